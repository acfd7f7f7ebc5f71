package app.resource;

/**
 * The TrueType file and size scale of one language (freefonts.xml, FontMappings element).
 */
public class FontMappingDefine {
    /** Language code, e.g. "en". */
    public String locale;
    public String ttfFilePath;
    /**
     * The default of 1.0 keeps the size that the font defines.
     */
    public float scale = 1.0F;
}
