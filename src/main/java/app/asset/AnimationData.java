package app.asset;

import com.badlogic.gdx.utils.XmlReader;

/**
 * An animation definition file (type "Animation" in resources.xml): its name and its parsed XML.
 */
public class AnimationData {
    public String name;
    public XmlReader.Element root;

    /**
     * Stores the name and tree as given; nothing is checked here.
     */
    public AnimationData(String name, XmlReader.Element root) {
        this.name = name;
        this.root = root;
    }
}
