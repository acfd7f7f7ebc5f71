package group;

import java.util.List;

/**
 * A numbered group of level entries, as the grouped level lists (level_pre files) hold them.
 */
public class LevelGroup<T> {

    public final int kind;
    public int id;
    public List<T> levels;

    public LevelGroup(int kind) {
        // kind is fixed at creation. id and levels are set afterwards, and levels starts null.
        this.kind = kind;
    }
}
