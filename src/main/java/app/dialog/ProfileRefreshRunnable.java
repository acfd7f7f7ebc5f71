/*
 * Reloads a profile dialog's head picture when run. ProfileDialog sets it as the head picker's
 * onClose.
 */
package app.dialog;

public class ProfileRefreshRunnable implements Runnable {
    public final ProfileDialog dialog;

    public ProfileRefreshRunnable(ProfileDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.loadHeadPic();
    }
}
