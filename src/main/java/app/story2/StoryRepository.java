/*
 * Lazily loads story entries from an XML file into a shared list of StoryItemDefine objects, one
 * per child element of the root, reading id, image, filePath and stars.
 */
package app.story2;

import androidx.appcompat.widget.i_2;

import cn.lorrolix.choosePuzzle.entity.StoryItemDefine;

import com.badlogic.gdx.utils.XmlReader;

import java.util.ArrayList;
import java.util.List;

import xml.XmlLoader;

/**
 * 从 storys.xml 加载 StoryItemDefine 列表的单例仓库。
 */
public class StoryRepository {
    public static StoryRepository instance;
    public List<StoryItemDefine> stories;

    /**
     * The method is synchronized so only one thread builds the instance. Because the instance is
     * assigned before parsing, a throwing parseStories leaves later calls returning the cached
     * instance with stories still null instead of retrying.
     */
    public static synchronized StoryRepository getInstance() {
        if (instance == null) {
            instance = new StoryRepository();
            instance.stories = instance.parseStories("storys.xml");
        }
        return instance;
    }

    public final List<StoryItemDefine> parseStories(String path) {
        String relativePath = i_2.z(path);
        List<StoryItemDefine> definitions = new ArrayList<>();
        XmlReader.Element root = XmlLoader.parse(relativePath);
        int count = root.getChildCount();
        for (int i = 0; i < count; i++) {
            XmlReader.Element element = root.getChild(i);
            // Missing attributes default to id 1, empty strings for image and filePath, and 0
            // stars.
            int id = element.getIntAttribute("id", 1);
            String image = element.getAttribute("image", "");
            String filePath = element.getAttribute("filePath", "");
            int stars = element.getIntAttribute("stars", 0);

            StoryItemDefine def = new StoryItemDefine();
            def.setId(id);
            def.setImage(image);
            def.setFilePath(filePath);
            def.setStars(stars);
            definitions.add(def);
        }
        return definitions;
    }
}
