package app.level;

import androidx.appcompat.widget.i_2;

import cn.lorrolix.choosePuzzle.entity.LevelItem;
import cn.lorrolix.choosePuzzle.entity.LevelItems;
import cn.lorrolix.choosePuzzle.entity.LevelMode;

import com.badlogic.gdx.utils.XmlReader;

import java.util.ArrayList;
import java.util.List;

/**
 * The story levels by chapter (level/level_story.xml): each root child is a chapter with an id,
 * and its children are levels with an id and a map path; the mode is read from the path.
 * Callers create the instance and call loadConfig themselves.
 */
public class StoryLevelRepository {

    public static StoryLevelRepository instance;

    public List<LevelItems> chapterItems;

    /**
     * chapterItems is replaced whole, and only after every chapter is read, so a parse error
     * leaves the old list in place.
     */
    public final void loadConfig(String xmlPath) {
        XmlReader.Element root = new XmlReader().parse(i_2.z(xmlPath));
        List<LevelItems> chapters = new ArrayList<LevelItems>();
        for (int i = 0; i < root.getChildCount(); i++) {
            XmlReader.Element chapterElement = root.getChild(i);
            // A missing id, for a chapter or a level, becomes 1, so several entries can share id
            // 1.
            int chapterId = chapterElement.getIntAttribute("id", 1);
            List<LevelItem> items = new ArrayList<LevelItem>();
            for (int j = 0; j < chapterElement.getChildCount(); j++) {
                XmlReader.Element levelElement = chapterElement.getChild(j);
                // A missing path is read as empty, and then gets the polygon mode.
                String path = levelElement.getAttribute("path", "");
                LevelItem item = new LevelItem();
                item.setId(levelElement.getIntAttribute("id", 1));
                item.setMode(modeOf(path));
                item.setPath(path);
                item.setSectionId(chapterId);
                items.add(item);
            }
            LevelItems chapter = new LevelItems();
            chapter.setId(chapterId);
            chapter.setList(items);
            chapters.add(chapter);
        }
        chapterItems = chapters;
    }

    /**
     * The first mode whose name the path contains (polygon, tile, mosaic, jigsaw), else polygon.
     */
    private static String modeOf(String path) {
        for (LevelMode mode : LevelMode.values()) {
            // Matched anywhere in the path, without the slashes BasicLevelRepository needs; the
            // order of LevelMode values decides between several matches.
            if (path.contains(mode.getType())) {
                return mode.getType();
            }
        }
        return LevelMode.polygon.getType();
    }
}
