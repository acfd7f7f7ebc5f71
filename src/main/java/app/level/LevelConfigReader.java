/*
 * Parses a flat XML list in which every child of the root is one level, copying its attributes
 * into one LevelInfo per element. The parsed tree is left in the public root field.
 */
package app.level;

import com.badlogic.gdx.utils.XmlReader;

import java.util.ArrayList;
import java.util.List;

import app.grid.LevelInfo;

public class LevelConfigReader {
    public static LevelConfigReader instance;

    public XmlReader.Element root;

    public LevelConfigReader() {
        new XmlReader();
    }

    public final void parseLevels(String xml) {
        List<LevelInfo> definitions = new ArrayList<LevelInfo>();
        // 解析XML字符串
        root = new XmlReader().parse(xml);
        int count = root.getChildCount();
        // Elements are read by index in document order, so an empty root gives zero iterations and
        // an empty list.
        for (int i = 0; i < count; i++) {
            XmlReader.Element element = root.getChild(i);
            // 获取属性
            int id = element.getIntAttribute("id", 1);
            String mode = element.getAttribute("mode", "");
            String image = element.getAttribute("image", "");
            int pieceNum = element.getIntAttribute("pieceNum", 3);
            int sizeX = element.getIntAttribute("sizeX", 3);
            int sizeY = element.getIntAttribute("sizeY", 3);
            int candidates = element.getIntAttribute("candidates", 3);
            int difficulty = element.getIntAttribute("difficulty", 0);

            // 创建并填充LevelInfo对象
            LevelInfo definition = new LevelInfo();
            // Mode becomes label, while pieceNum, sizeX, sizeY and candidates go to par, bonus,
            // reward and maxMoves. Unset numbers default to 3 and difficulty to 0.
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
