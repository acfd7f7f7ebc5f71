/*
 * Confirms an antique sale by showing the price on a count label built with an "x" prefix. The
 * close button closes the dialog and hands onClose to hide, so the caller's follow-up runs as the
 * dialog goes away.
 */
package app.dialog;

import cn.lorrolix.frame.BaseDialog;
import cn.lorrolix.screens.LabelValueUpdater;

import app.ui2.DiscardUi;
import app.util.UiBinder;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.util.AudioManager;

public class AntiqueSellConfirmDialog extends BaseDialog {
    public long price;
    public Runnable onClose;
    public DiscardUi layout = new DiscardUi(0);

    public AntiqueSellConfirmDialog(long price) {
        this.price = price;
    }

    @Override
    public void bindListeners() {
        this.layout.closeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AudioManager.playSound("common/sound.button.click");
                AntiqueSellConfirmDialog.this.hide(AntiqueSellConfirmDialog.this.onClose);
            }
        });
    }

    @Override
    public void bindUI() {
        UiBinder.bind(this, "ui/dialog/antique_confirm_sell_dialog.xml");
        // The layout's actors are bound straight after the XML that defines them is loaded, inside
        // bindUI rather than initUI.
        this.layout.bindActors(this);
    }

    @Override
    public void initUI() {
        Label countLabel = this.layout.countLabel;
        // The prefix builder starts as "x". A price of 250, for example, is passed to updateLabel
        // together with that "x" prefix and the count label.
        LabelValueUpdater.updateLabel(this.price, (new StringBuilder("x")), countLabel);
    }
}
