/*
 * Shows a dialog whose single button opens a store link taken from configuration. bindUI loads the
 * layout, initUI attaches its actor to the holder, and bindListeners adds the click handler to
 * that actor, so the holder's value must already be bound when listeners are added.
 */
package app.dialog;

import app.game.StoreLauncher;
import app.game.TaggedHolder;
import app.ui.ButtonActor;
import app.util.AudioManager;
import app.util.ConfigManager;
import app.util.UiBinder;
import cn.lorrolix.frame.BaseDialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class ApkCrackDialog extends BaseDialog
{

    public TaggedHolder ui = new TaggedHolder(1);

    
    public void bindListeners()
    {
        ((ButtonActor) ui.value).addListener(new ClickListener() {

            public void clicked(InputEvent event, float x, float y)
            {
                AudioManager.playSound("common/sound.button.click");
                // The link comes from the shared configuration's properties under the key gp_url.
                String url = (String)ConfigManager.getInstance().properties.get("gp_url");
                // The link is opened only when gp_url is present and non-empty; otherwise a click
                // just plays the sound.
                if(url != null && !"".equals(url))
                    StoreLauncher.openUrl(url);
            }
        });
    }

    
    public void bindUI()
    {
        UiBinder.bind(this, "ui/dialog/apk_crack_dialog.xml");
    }

    
    public void initUI()
    {
        ui.bindActor(this);
    }
}
