package app.level;

import app.antique.LevelRepository;

/**
 * The master levels listed in level/level_master.xml, read as the antique levels are: each root child gives a
 * level's id and map path, and the mode is read from the path.
 */
public class MasterLevelRepository extends LevelRepository {

    public static MasterLevelRepository instance;

    /**
     * Builds and loads the list on the first call only; synchronized so it is loaded once.
     */
    public static synchronized MasterLevelRepository getInstance() {
        if (instance == null) {
            instance = new MasterLevelRepository();
            instance.loadLevels("level/level_master.xml");
        }
        return instance;
    }
}
