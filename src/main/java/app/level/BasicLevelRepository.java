package app.level;

import androidx.appcompat.widget.i_2;

import cn.lorrolix.choosePuzzle.entity.LevelItem;
import cn.lorrolix.choosePuzzle.entity.LevelMode;

import com.badlogic.gdx.utils.XmlReader;

import java.util.ArrayList;
import java.util.List;

/**
 * The basic levels listed in level/level_basic.xml: each root child gives a level's id and map path,
 * and the mode is read from the path, as in the other level repositories.
 */
public class BasicLevelRepository {

    public static BasicLevelRepository instance;

    public List<LevelItem> levels;

    public static synchronized BasicLevelRepository getInstance() {
        if (instance == null) {
            instance = new BasicLevelRepository();
            instance.loadLevels("level/level_basic.xml");
        }
        return instance;
    }

    /**
     * The level with this id, or null when the list has none.
     */
    public LevelItem getLevelById(int id) {
        for (LevelItem item : levels) {
            if (id == item.getId()) {
                return item;
            }
        }
        return null;
    }

    public final void loadLevels(String xmlPath) {
        XmlReader.Element root = new XmlReader().parse(i_2.z(xmlPath));
        List<LevelItem> result = new ArrayList<LevelItem>();
        for (int i = 0; i < root.getChildCount(); i++) {
            XmlReader.Element child = root.getChild(i);
            String path = child.getAttribute("path", "");
            LevelItem item = new LevelItem();
            item.setId(child.getIntAttribute("id", 1));
            item.setMode(modeOf(path));
            item.setPath(path);
            result.add(item);
        }
        levels = result;
    }

    /**
     * The first mode whose name the path contains (polygon, tile, mosaic, jigsaw), else polygon.
     */
    private static String modeOf(String path) {
        for (LevelMode mode : LevelMode.values()) {
            if (path.contains(mode.getType())) {
                return mode.getType();
            }
        }
        return LevelMode.polygon.getType();
    }
}
