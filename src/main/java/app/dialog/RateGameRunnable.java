/*
 * Runnable for the rate dialog. It hides the dialog, then on platforms other than iOS opens the
 * store address read from the gp_url config property.
 */
package app.dialog;

import app.game.StoreLauncher;
import platform.PlatformService;
import app.util.ConfigManager;

import com.lorrolix.common.LorroLix;

import java.util.Objects;

public class RateGameRunnable implements Runnable {
    public final RateDialog dialog;

    public RateGameRunnable(RateDialog rateDialog) {
        dialog = rateDialog;
    }

    @Override
    public void run() {
        dialog.hide(null);
        if (LorroLix.platform == LorroLix.Platform.ios) {
            PlatformService psvc = LorroLix.platformService;
            if (psvc != null) {
                Objects.requireNonNull(psvc);
            }
        } else {
            String url = (String) ConfigManager.getInstance().properties.get("gp_url");
            // Nothing opens when the property is missing or empty.
            if (url != null && !"".equals(url)) {
                StoreLauncher.openUrl(url);
            }
        }
    }
}
