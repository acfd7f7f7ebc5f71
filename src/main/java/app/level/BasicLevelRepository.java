package app.level;

import app.antique.LevelRepository;

/**
 * The basic levels listed in level/level_basic.xml, read as the antique levels are: each root child gives a
 * level's id and map path, and the mode is read from the path.
 */
public class BasicLevelRepository extends LevelRepository {

    public static BasicLevelRepository instance;

    public static synchronized BasicLevelRepository getInstance() {
        if (instance == null) {
            instance = new BasicLevelRepository();
            instance.loadLevels("level/level_basic.xml");
        }
        return instance;
    }
}
