package cn.lorrolix.frame;

/**
 * A screen shown while the resources of {@link #targetScreen} load.
 */
public class VLoadingScreen extends VScreen {
    public VScreen targetScreen;

    public VLoadingScreen(VGame game) {
        super(game);
    }
}
