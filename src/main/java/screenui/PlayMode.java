package screenui;

/**
 * The mode being played ("story", "pk", "triple"), set by the mode screens when they open.
 */
public class PlayMode {
    public static String current;
}
