/*
 * Provides a lazily created shared reader that, on first request, parses a fixed master level XML
 * file into LevelInfo objects, one per child element of its root. getInstance builds the instance
 * and calls parseLevels once, after which the parsed tree is available through root.
 */
package app.level;

import com.badlogic.gdx.utils.XmlReader;

import java.util.ArrayList;
import java.util.List;

import app.grid.LevelInfo;
import prefs.PrefsUtil;

public class MasterLevelReader {
    public static MasterLevelReader instance;

    public XmlReader.Element root;

    public MasterLevelReader() {
        new XmlReader();
    }

    /**
     * The method is synchronized so that concurrent first calls create and parse only once. Any
     * exception from reading or parsing is printed and swallowed. The instance is still cached and
     * returned, with root null after a failed first parse, and later calls do not retry.
     */
    public static synchronized MasterLevelReader getInstance() {
        if (instance == null) {
            instance = new MasterLevelReader();
            // 加载XML数据
            try {
                instance.parseLevels(PrefsUtil.readText("level_pre/level_master.xml"));
            } catch (Exception e) {
                // 输出异常栈
                e.printStackTrace();
            }
        }
        return instance;
    }

    public final void parseLevels(String xml) {
        List<LevelInfo> definitions = new ArrayList<LevelInfo>();
        // 解析XML字符串
        root = new XmlReader().parse(xml);
        int count = root.getChildCount();
        for (int i = 0; i < count; i++) {
            XmlReader.Element element = root.getChild(i);
            // 获取属性
            int id = element.getIntAttribute("id", 1);
            String mode = element.getAttribute("mode", "");
            String image = element.getAttribute("image", "");
            // Unset numeric attributes default to 3, and difficulty to 0.
            int pieceNum = element.getIntAttribute("pieceNum", 3);
            int sizeX = element.getIntAttribute("sizeX", 3);
            int sizeY = element.getIntAttribute("sizeY", 3);
            int candidates = element.getIntAttribute("candidates", 3);
            int difficulty = element.getIntAttribute("difficulty", 0);

            // 创建并填充LevelInfo对象
            LevelInfo definition = new LevelInfo();
            definition.levelNumber = id;
            definition.label = mode;
            definition.par = pieceNum;
            definition.bonus = sizeX;
            definition.reward = sizeY;
            definition.maxMoves = candidates;
            definition.difficulty = difficulty;

            definitions.add(definition);
        }
    }
}
