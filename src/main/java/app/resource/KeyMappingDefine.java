package app.resource;

/**
 * The text keys whose characters one font must hold (freefonts.xml, KeyMappings element).
 */
public class KeyMappingDefine {
    public String font;
    /** Comma-separated "bundle/key" names. */
    public String keys;
}
