package loader;

import cn.lorrolix.choosePuzzle.entity.BaseLevelDataDefinition;
import cn.lorrolix.choosePuzzle.entity.TiledMapDefinition;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;

import java.util.Map;

/**
 * Base of the level-file parsers, one per puzzle mode (androidx.appcompat.widget.i_2.k picks it):
 * loadLevel reads a level map into a level definition.
 */
public abstract class AssetLevelLoaderBase {

    /** The loader kind; the level loaders pass 1. */
    public final int kind;

    public AssetLevelLoaderBase(int kind) {
        this.kind = kind;
    }

    /**
     * Reads the level map at path (a ".tmx" path; the file read is its ".bat" form).
     */
    public abstract BaseLevelDataDefinition loadLevel(String path, FileHandleResolver resolver);

    /**
     * The resource name of a level image: the map's image source without folders and extension
     * ("../../texture/cat_01.png" gives "cat_01"). Null stays null.
     */
    public String resolveImagePath(String source) {
        if (source == null) {
            return null;
        }
        // Backslashes count as separators only when finding the last one. With no separator,
        // lastIndexOf gives -1 and the whole string is kept.
        String name = source.substring(source.replace('\\', '/').lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        // dot > 0 keeps a name that starts with a dot, such as ".png", whole. A name with no dot
        // is also kept whole.
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /**
     * Copies the level settings that the editors write as map properties ("candidates",
     * "difficulty") onto the definition; absent ones keep the definition's defaults.
     */
    public void applyProperties(TiledMapDefinition map, BaseLevelDataDefinition definition) {
        Map<String, String> properties = map.getPropertyMap();
        // A map with no properties keeps every default.
        if (properties == null) {
            return;
        }
        if (properties.get("candidates") != null) {
            // Surrounding spaces are allowed. A non-numeric value throws NumberFormatException.
            definition.setCandidates(Integer.parseInt(properties.get("candidates").trim()));
        }
        if (properties.get("difficulty") != null) {
            definition.setDifficulty(Integer.parseInt(properties.get("difficulty").trim()));
        }
    }
}
