package tripledata;

import com.badlogic.gdx.Gdx;

import json.JsonMapper;

/**
 * A triple level, read from level/triple/level_<n>.json: its time limit (seconds, 0 for none), the
 * speed of the bullets three bombs fire, and its tiles.
 */
public class TripleLevelData {

    /** One tile of the board: where it stands, how many matches its covering takes, its elements. */
    public static class TileData {
        public String name;
        public float x;
        public float y;
        /** Matches that wear the covering away; 0 for no covering. */
        public int covering;
        /** The elements, each "type,layer,slot[,score]" (e.g. "ele3,0,1"), prefixed "lock:" when locked. */
        public String[] elements = new String[0];
    }

    public int level;
    public int timeLimit;
    public float bulletSpeed = 1;
    public TileData[] tiles = new TileData[0];

    /** Reads level n. */
    public static TripleLevelData load(int level) {
        // Level 12 reads "level/triple/level_12.json" from internal files as UTF-8; libGDX's
        // readString throws if the file is missing.
        String text = Gdx.files.internal("level/triple/level_" + level + ".json").readString("UTF-8");
        TripleLevelData data = new JsonMapper().fromJson(text, TripleLevelData.class);
        // The level number always comes from the argument, not from the file.
        data.level = level;
        return data;
    }
}
