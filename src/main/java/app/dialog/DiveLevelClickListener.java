/*
 * Handles taps on a sea level entry in the dive boat dialog. In state 2 it makes the entry's
 * position the current sea level, saves it and reloads the dive info into the dialog. It then
 * refreshes every sea item so each one reflects the new choice, and runs the dialog's onSelected
 * callback if it is set. State 0 shows a locked toast above the entry; other states only play the
 * click sound.
 */
package app.dialog;

import cn.lorrolix.bmob.entity.DiveInfo;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.dialog.DiveBoatDialog.SeaItem;
import app.util.AudioManager;
import dive.DiveBridge;
import model.Record;
import prefs.PrefsUtil;

public class DiveLevelClickListener extends ClickListener {
    public final SeaItem owner;

    public DiveLevelClickListener(SeaItem owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        AudioManager.playSound("common/sound.button.click");
        if (owner.state == 2) {
            Record data = owner.data;
            DiveBridge bridge = DiveBridge.getInstance();
            int level = data.position;
            DiveInfo info = bridge.getDiveInfo();
            info.setCurrSeaLevel(level);
            bridge.saveDiveInfo(info);
            owner.dialog.currentBoat = DiveBridge.getInstance().getDiveInfo();
            for (SeaItem item : owner.dialog.seaItems) {
                item.refresh();
            }
            Runnable runnable = owner.dialog.onSelected;
            if (runnable != null) {
                runnable.run();
            }
        } else if (owner.state == 0) {
            Vector2 pos = owner.localToStageCoordinates(new Vector2(owner.getWidth() / 2, owner.getHeight() / 2 + 30));
            PrefsUtil.showToast("vstring/msg_locked", pos.x, pos.y, 2, owner.getStage());
        }
    }
}
