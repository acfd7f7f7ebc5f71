/*
 * A scene2d ClickListener that, on each click, calls owner.onButtonClicked with the button fixed
 * at construction, ignoring the event and click coordinates.
 */
package widgets;

import cn.lorrolix.ui.actors.ButtonActions;
import cn.lorrolix.ui.actors.MultiStateButton;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class ButtonClickListener extends ClickListener {

        public final ButtonActions owner;
        public final MultiStateButton button;

        public ButtonClickListener(ButtonActions owner, MultiStateButton button) {
            this.owner = owner;
            this.button = button;
        }

        @Override
        public void clicked(InputEvent event, float x, float y) {
            owner.onButtonClicked(button);
        }
}
