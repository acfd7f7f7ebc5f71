/*
 * Loads the dive puzzle levels from an XML file into a lazily created shared instance and looks
 * levels up by id. Each child of the root becomes a LevelItem whose mode is read from its path,
 * and the parsed root stays in a field.
 */
package dive;

import androidx.appcompat.widget.i_2;

import cn.lorrolix.choosePuzzle.entity.LevelItem;
import cn.lorrolix.choosePuzzle.entity.LevelMode;

import com.badlogic.gdx.utils.XmlReader;

import java.util.ArrayList;
import java.util.List;

public class LevelRepository {

    public static LevelRepository instance;

    public List<LevelItem> levels;

    public XmlReader.Element root;

    public LevelRepository() {
        new XmlReader();
    }

    public static synchronized LevelRepository getInstance() {
        if (instance == null) {
            instance = new LevelRepository();
            // Levels are read once, on the first call, under the class lock.
            instance.loadLevels("level/level_dive.xml");
        }
        return instance;
    }

    //按id查找
    public LevelItem findLevel(int id) {
        // Linear scan returning the first match or null, so with duplicate ids, such as several
        // children lacking an id and defaulting to 1, the later ones are never found.
        for (LevelItem lvlItem : levels) {
            if (id == lvlItem.getId()) {
                return lvlItem;
            }
        }
        return null;
    }

    //读取level信息
    public final void loadLevels(String file) {
        String filePath = i_2.z(file);
        List<LevelItem> result = new ArrayList();
        root = (new XmlReader()).parse(filePath);
        int size = root.getChildCount();
        for (int i = 0; i < size; ++i) {
            XmlReader.Element child = root.getChild(i);
            int id = child.getIntAttribute("id", 1);
            String path = child.getAttribute("path", "");
            // Polygon is both the default and the first check, so a path naming no mode, or naming
            // polygon together with another mode, becomes polygon; after that tile wins over
            // mosaic, and mosaic over jigsaw.
            String mode = LevelMode.polygon.getType();
            if (path.contains(LevelMode.polygon.getType())) {
                mode = LevelMode.polygon.getType();
            } else if (path.contains(LevelMode.tile.getType())) {
                mode = LevelMode.tile.getType();
            } else if (path.contains(LevelMode.mosaic.getType())) {
                mode = LevelMode.mosaic.getType();
            } else if (path.contains(LevelMode.jigsaw.getType())) {
                mode = LevelMode.jigsaw.getType();
            }
            LevelItem data = new LevelItem();
            data.setId(id);
            data.setMode(mode);
            data.setPath(path);
            result.add(data);
        }

        levels = result;
    }
}
