package cn.lorrolix.choosePuzzle.entity;

import java.util.List;

/**
 * A chapter (story chapter or restaurant) and its levels, as listed in a level file.
 */
public class LevelItems {

    private int id;
    /**
     * Stays null until setList runs, so callers must handle a chapter whose list was never set.
     */
    private List<LevelItem> list;

    public int getId() {
        return id;
    }

    public List<LevelItem> getList() {
        return list;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setList(List<LevelItem> list) {
        this.list = list;
    }
}
