package cn.lorrolix.choosePuzzle.entity;

/**
 * The kinds of level; the type string names them in level files, saved settings and the backend.
 */
public enum LevelType {
    basic("basic"), master("master"), story("story"), dive("dive"), restaurant("restaurant"), antique("antique"),
    pk("pk"), triple("triple"), refuge("refuge");

    /**
     * This string equals the constant's name for every type, so name() and getType() match.
     */
    private final String type;

    LevelType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
