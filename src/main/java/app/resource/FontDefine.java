package app.resource;

/**
 * A font of the font file (freefonts.xml, Fonts element).
 */
public class FontDefine {
    public String name;
    /** Hex colour, e.g. "ffffff". */
    public String color;
    public int textSize;
    public boolean isBold;
    /** The font follows the language: its TrueType file and scale come from the FontMappings. */
    public boolean isLocalization;
    /** Use the TrueType file of the language's mapping. */
    public boolean useMappingTtf;
    public String ttfFilePath;
}
