/*
 * Binds the consent layout and wires two taps. Agreeing stores "acceptConsent" as true in the
 * settings preferences and hides the dialog with no callback. Tapping the privacy label opens the
 * URL held under "privacy_policy_url" in the config properties.
 */
package dialogs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.game.GameUserStore;
import app.util.AudioManager;
import app.util.ConfigManager;
import app.util.StringUtils;
import app.util.UiBinder;
import cn.lorrolix.frame.BaseDialog;
import prefs.PrefsUtil;

/**
 * Asks the player to accept the terms and the privacy policy; accepting stores "acceptConsent" in the settings, so
 * the menu stops asking.
 */
public class ConsentDialog extends BaseDialog {
    public Actor agreeButton;
    public Actor privacyPolicyLabel;

    @Override
    public void bindUI() {
        UiBinder.bind(this, "ui/dialog/consent_dialog.xml");
        agreeButton = findActor("agree");
        privacyPolicyLabel = findActor("privacyPolicy");
    }

    @Override
    public void bindListeners() {
        agreeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AudioManager.playSound("common/sound.button.click");
                // The flag goes into the shared settings preferences under the same key the menu
                // checks.
                PrefsUtil.putBoolean(GameUserStore.getInstance().settingsPrefs, "acceptConsent", true, true);
                hide(null);
            }
        });
        privacyPolicyLabel.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The cast assumes the property, when present, is a String.
                String url = (String) ConfigManager.getInstance().properties.get("privacy_policy_url");
                // A missing or empty URL makes the tap do nothing.
                if (StringUtils.isNotEmpty(url)) {
                    Gdx.net.openURI(url);
                }
            }
        });
    }
}
