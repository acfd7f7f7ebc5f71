package app.asset;

import com.badlogic.gdx.utils.XmlReader;

/**
 * A UI layout file: its parsed XML.
 */
public class UiData {
    public XmlReader.Element root;

    /**
     * Holds the parsed layout tree as given; nothing is checked here.
     */
    public UiData(XmlReader.Element root) {
        this.root = root;
    }
}
