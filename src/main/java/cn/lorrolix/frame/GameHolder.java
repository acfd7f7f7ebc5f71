package cn.lorrolix.frame;

/**
 * Static access to the running game.
 */
public class GameHolder {
    /**
     * Set by the VGame constructor. It is null until a game exists, and the game created last
     * replaces any earlier one.
     */
    static VGame game;

    public static VGame get() {
        return game;
    }
}
