package actors;

import java.util.HashMap;
import java.util.Map;

/**
 * One actor of a UI layout: its type (the element name in the layout file), its name and the
 * attributes as written in the file.
 */
public class ActorDefinition {
    public String type;
    public String name;
    /**
     * Never null; keys and values are the attribute names and values as read.
     */
    public Map<String, String> attributes = new HashMap<String, String>();

    public String get(String key, String defaultValue) {
        String value = attributes.get(key);
        return value != null ? value : defaultValue;
    }

    public float getFloat(String key, float defaultValue) {
        String value = attributes.get(key);
        // A value that is not a number makes Float.parseFloat throw NumberFormatException.
        return value != null ? Float.parseFloat(value) : defaultValue;
    }
}
