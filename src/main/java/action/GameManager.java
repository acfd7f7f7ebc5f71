package action;

import actors.ActorDefinition;
import actors.GroupDefinition;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.XmlReader;

/**
 * Reads UI layout files into definitions. A key ending in ".xml" is a file path
 * ("ui/dialog/quit_game_dialog.xml"); any other key is a template name ("levelHead"), read from
 * ui/template/&lt;name&gt;.xml. The file format is described in app.util.UiBinder.
 */
public class GameManager {

    /** Returns null when the layout file does not exist. */
    public static GroupDefinition load(String key) {
        // A key ending in ".xml" is used as given; "levelHead" becomes
        // "ui/template/levelHead.xml".
        String path = key.endsWith(".xml") ? key : "ui/template/" + key + ".xml";
        FileHandle file = Gdx.files.internal(path);
        if (!file.exists()) {
            return null;
        }
        // The root element has no parent, so read always makes it a GroupDefinition and the cast
        // below holds.
        XmlReader.Element root = new XmlReader().parse(file);
        return (GroupDefinition) read(root);
    }

    /** The root element and every element with children become GroupDefinitions. */
    private static ActorDefinition read(XmlReader.Element element) {
        boolean isRoot = element.getParent() == null;
        // Only the root, even when empty, and elements with children get a GroupDefinition, so the
        // cast in the child loop only runs on one.
        ActorDefinition definition = isRoot || element.getChildCount() > 0 ? new GroupDefinition() : new ActorDefinition();
        definition.type = element.getName();
        ObjectMap<String, String> attributes = element.getAttributes();
        if (attributes != null) {
            for (ObjectMap.Entry<String, String> entry : attributes) {
                definition.attributes.put(entry.key, entry.value);
            }
        }
        // The name comes from the "name" attribute and stays null when that is absent.
        definition.name = definition.attributes.get("name");
        for (int i = 0; i < element.getChildCount(); i++) {
            ((GroupDefinition) definition).actors.add(read(element.getChild(i)));
        }
        return definition;
    }
}
