package app.level;

import app.antique.LevelRepository;
import app.game.TaggedHolder;

import cn.lorrolix.choosePuzzle.entity.LevelItem;
import cn.lorrolix.choosePuzzle.entity.LevelMode;

/**
 * The basic levels listed in level/level_basic.xml, read as the antique levels are: each root child gives a
 * level's id and map path, and the mode is read from the path.
 */
public class BasicLevelRepository extends LevelRepository {

    public static BasicLevelRepository instance;

    /**
     * Loads the list on the first call only; synchronized so two threads cannot both load it.
     */
    public static synchronized BasicLevelRepository getInstance() {
        if (instance == null) {
            instance = new BasicLevelRepository();
            instance.loadLevels("level/level_basic.xml");
        }
        return instance;
    }

    /**
     * The listed level, or a copy with the map path that TaggedHolder gives for "basic_level_<id>" (the mode picked
     * in BasicLevelChooseModeScreen while local_first is on, else the remote basic_level_paths) and that path's mode.
     */
    @Override
    public LevelItem getLevelById(int id) {
        LevelItem item = super.getLevelById(id);
        String path = TaggedHolder.getInstance().getBasicLevelPath(id);
        // An unknown id, or no override path, gives the listed item itself rather than a copy.
        if (item == null || path == null) {
            return item;
        }
        // Copied so that the listed item keeps its own path and mode.
        LevelItem picked = new LevelItem(item);
        picked.setPath(path);
        // The loop does not stop at a match: the last mode found in the path wins, and no match
        // keeps the listed mode.
        for (LevelMode mode : LevelMode.values()) {
            if (path.contains("/" + mode.getType() + "/")) {
                picked.setMode(mode.getType());
            }
        }
        return picked;
    }
}
