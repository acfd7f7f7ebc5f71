package app.font;

/**
 * The game's FreeFontListener service, installed in LorroLix by the start.
 */
public interface FreeFontListener {
}
