/*
 * Stores a coin count delivered by a ResultCallback into the shared ShopState and redraws that
 * state's labels. Only a successful result with non-null data is used; any other result leaves
 * both the state and the view untouched.
 */
package app.leaderboard;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import bmob.ResultCallback;

public class CoinCountCallback implements ResultCallback {
    public final StatusLogger.ShopState shopState;

    public CoinCountCallback(StatusLogger.ShopState state) {
        this.shopState = state;
    }

    @Override
    public void callback(ResultCallback.CallbackResult result) {
        if(result.success && result.data != null) {
            this.shopState.coinCount = (Integer) result.data;
            // The label change is posted to the render thread because the result may arrive on
            // another thread. The count is written before posting, so the runnable reads the new
            // value.
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    StatusLogger.ShopState state = CoinCountCallback.this.shopState;
                    // counts above 500 are shown by the overflow label instead of the number
                    if(state.coinCount <= 500) {
                        ((Label) state.view.countLabel).setVisible(true);
                        ((Label) state.view.overflowLabel).setVisible(false);
                        ((Label) state.view.countLabel).setText(String.valueOf(state.coinCount));
                    } else {
                        ((Label) state.view.countLabel).setVisible(false);
                        ((Label) state.view.overflowLabel).setVisible(true);
                    }
                }
            });
        }
    }
}
