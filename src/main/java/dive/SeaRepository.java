/*
 * Loads the sea areas from an XML file once into a lazily created shared instance and finds a sea
 * by its id.
 */
package dive;

import androidx.appcompat.widget.i_2;

import com.badlogic.gdx.utils.XmlReader;

import java.util.ArrayList;
import java.util.List;

import xml.XmlLoader;

import model.Record;

/**
 * 读取海域信息
 */
public class SeaRepository {

    public static SeaRepository instance;

    public List<Record> seas;

    public synchronized static SeaRepository getInstance() {
        if (instance == null) {
            instance = new SeaRepository();
            instance.seas = instance.loadSeas("dive_seas.xml");
        }
        return instance;
    }

    /**
     * Matches on position, which holds the XML id, and returns the first match or null.
     */
    public Record findSea(int position) {
        for (Record record : seas) {
            if (record.position == position) {
                return record;
            }
        }
        return null;
    }

    public final List<Record> loadSeas(String file) {
        String filePath = i_2.z(file);
        List<Record> result = new ArrayList();
        XmlReader.Element xml = XmlLoader.parse(filePath);
        int size = xml.getChildCount();
        for (int i = 0; i < size; i++) {
            XmlReader.Element child = xml.getChild(i);
            // Missing attributes default to id 1, prestige 0 and an empty icon; icon is stored in
            // key and prestige in length.
            int id = child.getIntAttribute("id", 1);
            String icon = child.getAttribute("icon", "");
            int prestige = child.getIntAttribute("prestige", 0);
            Record sea = new Record();
            sea.position = id;
            sea.key = icon;
            sea.length = prestige;
            result.add(sea);
        }
        return result;
    }
}
