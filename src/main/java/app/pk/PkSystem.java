/*
 * Lazily created singleton holding a preferences store named from the configured prefix plus
 * "_PKSystem", with static helpers that turn a rank or score into a medal asset path.
 */
package app.pk;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.MathUtils;

import app.antique.PreferencesHelper;
import config.GameConfig;

public class PkSystem {
    public static PkSystem instance;
    public Preferences preferences;
    public static int[] scoreThresholds={0,100,200,400,800,1200,1600,2000,2500,3000,3600,4200,5000,6200,7600,9000};
    public PkSystem() {
        preferences = PreferencesHelper.getPreferences(new StringBuilder(), GameConfig.prefsPrefix, "_PKSystem", Gdx.app);
    }

    public static synchronized PkSystem getInstance() {
        if (instance == null) {
            instance = new PkSystem();
        }
        return instance;
    }
    public static String getMedalPath(int rank) {
        // Out-of-range ranks are clamped, e.g. 0 gives "pk/medal1" and 20 gives "pk/medal16".
        return "pk/medal"+ MathUtils.clamp(rank,1,16);
    }
    public static String getMedalPathForScore(int s) {
        int rank = 1;
        // Scans from the highest threshold down and stops at the first one the score reaches.
        // Index 0 is skipped, so scores under 100 keep rank 1. For example, s=450 first matches
        // 400 at i=3, which gives rank 4 and "pk/medal4".
        for (int i = scoreThresholds.length-1; i >0; i--) {
            if (s>=scoreThresholds[i]) {
                rank = 1+i;
                break;
            }
        }
        return getMedalPath(rank);
    }
}
