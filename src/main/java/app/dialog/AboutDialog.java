/*
 * Shows the about dialog. bindUI loads the layout and looks up the version label and the two link
 * buttons. initUI fills in the version text, and bindListeners gives each button a LinkListener.
 * initUI and bindListeners read fields that only bindUI sets, so bindUI has to run before them.
 */
package app.dialog;

import cn.lorrolix.frame.BaseDialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.LorroLix;

import app.util.AudioManager;
import app.util.ConfigManager;
import app.util.StringUtils;
import app.util.UiBinder;
import platform.PlatformService;

/**
 * About the game, opened from the settings: the version, and the privacy policy and terms of use links
 * (config.properties privacy_policy_url, terms_of_use_url).
 */
public class AboutDialog extends BaseDialog {
    public Label versionLabel;
    public Actor privacyPolicyButton;
    public Actor termsOfUseButton;

    @Override
    public void bindUI() {
        UiBinder.bind(this, "ui/dialog/about_dialog.xml");
        versionLabel = findActor("version");
        privacyPolicyButton = findActor("privacyPolicy");
        termsOfUseButton = findActor("termsOfUse");
    }

    @Override
    public void initUI() {
        // The version name comes from the platform service, cast to PlatformService, and is
        // inserted into the localized vstring/label_version text.
        String version = ((PlatformService) LorroLix.platformService).getVersionName();
        versionLabel.setText(LorroLix.localization.format("vstring/label_version", version));
    }

    @Override
    public void bindListeners() {
        privacyPolicyButton.addListener(new LinkListener("privacy_policy_url"));
        termsOfUseButton.addListener(new LinkListener("terms_of_use_url"));
    }

    /** Opens the link of a config.properties key. */
    public static class LinkListener extends ClickListener {
        public final String urlKey;

        public LinkListener(String urlKey) {
            this.urlKey = urlKey;
        }

        @Override
        public void clicked(InputEvent event, float x, float y) {
            AudioManager.playSound("common/sound.button.click");
            // The URL is read from the loaded config properties at click time. A missing or empty
            // value means the click only plays the sound.
            String url = ConfigManager.getInstance().properties.getProperty(urlKey);
            if (StringUtils.isNotEmpty(url)) {
                Gdx.net.openURI(url);
            }
        }
    }
}
