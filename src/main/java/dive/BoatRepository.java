/*
 * Builds the list of dive boats from an XML file once and keeps it in a lazily created shared
 * instance, where each child element of the root becomes one Metadata entry.
 */
package dive;

import androidx.appcompat.widget.i_2;

import com.badlogic.gdx.utils.XmlReader;

import java.util.ArrayList;
import java.util.List;

import xml.XmlLoader;

import model.Metadata;

public class BoatRepository {

    public static BoatRepository instance;

    public List<Metadata> boats;

    public synchronized static BoatRepository getInstance() {
        if (instance == null) {
            instance = new BoatRepository();
            // The list is read only on the first call, under the class lock, so later calls return
            // the same boats without reading the file again.
            instance.boats = instance.loadBoats("dive_boats.xml");
        }
        return instance;
    }

    //读取潜水船列表
    public final List<Metadata> loadBoats(String file) {
        String filePath = i_2.z(file);
        List<Metadata> result = new ArrayList();
        XmlReader.Element xml = XmlLoader.parse(filePath);
        int size = xml.getChildCount();
        for (int i = 0; i < size; i++) {
            XmlReader.Element child = xml.getChild(i);
            // Missing attributes fall back to id 1, price 0, skin "A" and an empty name and icon;
            // id goes to rank, icon to summary, price to total and skin to tag.
            int id = child.getIntAttribute("id", 1);
            String name = child.getAttribute("name", "");
            String icon = child.getAttribute("icon", "");
            int price = child.getIntAttribute("price", 0);
            String skin = child.getAttribute("skin", "A");
            Metadata compare = new Metadata();
            compare.rank = id;
            compare.title = name;
            compare.summary = icon;
            compare.total = price;
            compare.tag = skin;
            result.add(compare);
        }
        return result;
    }
}
