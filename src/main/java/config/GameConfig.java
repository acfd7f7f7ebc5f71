package config;

/**
 * Game constants and global switches.
 */
public class GameConfig {
    /** Size of the stage the layouts are drawn for. */
    public static float width = 480;
    /**
     * Stage height; with width 480 the layouts assume a portrait 480 by 800 stage.
     */
    public static float height = 800;
    public static boolean debug;
    /**
     * testModeOn and testModeSnapshot are the copies the settings dialog keeps equal to this
     * switch.
     */
    public static boolean testMode;
    /** Copies of testMode that the settings dialog keeps equal to it. */
    public static boolean testModeOn;
    public static boolean testModeSnapshot;
    /** Prefix of every preferences file name of the game. */
    public static String prefsPrefix = "puzzle";
    /**
     * Inset of the bottom bars from the bottom of the stage when no banner is shown (also the gap
     * kept under the top bag); 0 puts them at the edge.
     */
    public static float bottomOffset = 0;
    /** Whether game screens show the level label in every mode. */
    public static boolean showLevelLabel;
    /** Name of the part of the game the player is in ("main", "story", "dive", "pk", "shop"...). */
    public static String currentModule;
}
