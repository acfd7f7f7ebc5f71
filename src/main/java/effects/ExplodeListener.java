package effects;

/**
 * Runs when a bullet finished exploding: it leaves the stage.
 */
public class ExplodeListener implements Runnable {
    public final Bullet bullet;

    public ExplodeListener(Bullet bullet) {
        this.bullet = bullet;
    }

    @Override
    public void run() {
        // Removes the bullet group, with the spine inside it, from its parent.
        bullet.remove();
    }
}
