/*
 * Builds a singleton index of restaurant levels that is read from level/level_restaurant.xml on
 * the first getInstance call. load parses the text returned by i_2.z with libGDX XmlReader. Each
 * root child becomes a LevelItems section, and each of that section's children becomes a LevelItem
 * with an id, a path, its section id and a mode taken from the path.
 */
package restaurant;

import androidx.appcompat.widget.i_2;

import cn.lorrolix.choosePuzzle.entity.LevelItem;
import cn.lorrolix.choosePuzzle.entity.LevelItems;
import cn.lorrolix.choosePuzzle.entity.LevelMode;

import com.badlogic.gdx.utils.XmlReader;

import java.util.ArrayList;
import java.util.List;

public class LevelRepository {
    public static LevelRepository instance;

    public List<LevelItems> levelItems;
    public XmlReader.Element rootElement;

    public LevelRepository() {
        // The XmlReader created here is discarded, because load creates its own.
        new XmlReader();
    }

    public static synchronized LevelRepository getInstance() {
        if (instance == null) {
            instance = new LevelRepository();
            // getInstance is synchronized, so concurrent first calls load the file only once.
            instance.load("level/level_restaurant.xml");
        }
        return instance;
    }

    public final void load(String levelFile) {
        String s = i_2.z(levelFile);
        List<LevelItems> levelsItemList = new ArrayList<>();
        rootElement = new XmlReader().parse(s);
        int levelCount = rootElement.getChildCount();
        for (int i = 0; i < levelCount; i++) {
            XmlReader.Element levelElement = rootElement.getChild(i);
            List<LevelItem> levelItemList = new ArrayList<>();
            // Sections and levels with no id attribute get id 1.
            int section = levelElement.getIntAttribute("id", 1);
            int subLevelCount = levelElement.getChildCount();
            for (int j = 0; j < subLevelCount; j++) {
                XmlReader.Element subLeveElement = levelElement.getChild(j);
                int id = subLeveElement.getIntAttribute("id", 1);
                String path = subLeveElement.getAttribute("path", "");
                // Polygon is the default. The checks run in the order polygon, tile, mosaic,
                // jigsaw, so the first type name found in the path wins.
                String mode = LevelMode.polygon.getType();
                if (path.contains(LevelMode.polygon.getType())) {
                    mode = LevelMode.polygon.getType();
                } else if (path.contains(LevelMode.tile.getType())) {
                    mode = LevelMode.tile.getType();
                } else if (path.contains(LevelMode.mosaic.getType())) {
                    mode = LevelMode.mosaic.getType();
                } else if (path.contains(LevelMode.jigsaw.getType())) {
                    mode = LevelMode.jigsaw.getType();
                }
                LevelItem levelItem = new LevelItem();
                levelItem.setId(id);
                levelItem.setMode(mode);
                levelItem.setPath(path);
                levelItem.setSectionId(section);
                levelItemList.add(levelItem);
            }
            LevelItems levelItems = new LevelItems();
            levelItems.setList(levelItemList);
            levelItems.setId(section);
            levelsItemList.add(levelItems);
        }

        // levelItems is replaced only after every element has been read, so a parse that throws
        // leaves the earlier list in place.
        this.levelItems = levelsItemList;
    }
}
