/*
 * Reads a grouped level list from an XML string in which each root child is a group whose children
 * are individual levels. Each level's attributes are copied into a LevelInfo, which is collected
 * under a LevelGroup with the group's id. The root field holds the parsed tree after a call.
 */
package app.level;

import com.badlogic.gdx.utils.XmlReader;

import java.util.ArrayList;
import java.util.List;

import app.grid.LevelInfo;
import group.LevelGroup;

public class GroupedLevelReader {
	public static GroupedLevelReader instance;

    public XmlReader.Element root;

    public GroupedLevelReader() {
        new XmlReader();
    }

	public final void parseLevels(String xml) {
		List<LevelGroup<LevelInfo>> levelGroups = new ArrayList<>();
	
		// 解析XML字符串
		root = new XmlReader().parse(xml);
		int count = root.getChildCount();
	
		for (int i = 0; i < count; i++) {
			XmlReader.Element groupElement = root.getChild(i);
			List<LevelInfo> levels = new ArrayList<LevelInfo>();
	
			// 获取levels组的id
			int groupId = groupElement.getIntAttribute("id", 1);
	
			// 遍历levels组的子节点，即每个level的定义
			int levelCount = groupElement.getChildCount();
			for (int j = 0; j < levelCount; j++) {
				XmlReader.Element levelElement = groupElement.getChild(j);
	
				// 获取属性
				int id = levelElement.getIntAttribute("id", 1);
				String mode = levelElement.getAttribute("mode", "");
				String image = levelElement.getAttribute("image", "");
				// A present but non-numeric value makes getIntAttribute throw
				// NumberFormatException, which aborts the whole parse. A missing value falls back
				// to the default shown.
				int pieceNum = levelElement.getIntAttribute("pieceNum", 3);
				int sizeX = levelElement.getIntAttribute("sizeX", 3);
				int sizeY = levelElement.getIntAttribute("sizeY", 3);
				int candidates = levelElement.getIntAttribute("candidates", 3);
				int difficulty = levelElement.getIntAttribute("difficulty", 0);
	
				// 创建并填充LevelInfo对象
				LevelInfo definition = new LevelInfo();
				definition.levelNumber = id;
				definition.label = mode;
				definition.par = pieceNum;
				definition.bonus = sizeX;
				definition.reward = sizeY;
				definition.maxMoves = candidates;
				definition.difficulty = difficulty;
	
				levels.add(definition);
			}
	
			// 创建并填充LevelGroup对象
			LevelGroup<LevelInfo> levelGroup = new LevelGroup<>(1);
			levelGroup.levels = levels;
			levelGroup.id = groupId;
	
			levelGroups.add(levelGroup);
		}
	}
}
