package xml;

import com.badlogic.gdx.utils.XmlReader;

/**
 * Parses the game's XML data files.
 */
public class XmlLoader {

    /**
     * Parses XML text (not a path) and returns its root element.
     */
    public static XmlReader.Element parse(String xmlText) {
        // A new reader on each call, so callers share no parser state.
        return new XmlReader().parse(xmlText);
    }
}
