package cn.lorrolix.choosePuzzle.entity;

/**
 * The kinds of puzzle board; the type string names them in level paths ("map/basic/tile/basic_3.tmx")
 * and in a level's mode.
 */
public enum LevelMode {
    polygon("polygon"), tile("tile"), mosaic("mosaic"), jigsaw("jigsaw");

    /**
     * This string equals the constant's name for every mode.
     */
    private final String type;

    LevelMode(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
