package app.asset;

import com.badlogic.gdx.utils.XmlReader;

/**
 * An action definition file (type "Action" in resources.xml): its name and its parsed XML.
 */
public class ActionData {
    public String name;
    public XmlReader.Element root;

    /**
     * Stores the name and tree as given; nothing is checked here.
     */
    public ActionData(String name, XmlReader.Element root) {
        this.name = name;
        this.root = root;
    }
}
