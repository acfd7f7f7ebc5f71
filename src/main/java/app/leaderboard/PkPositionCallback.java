package app.leaderboard;

import com.badlogic.gdx.Gdx;

import bmob.ResultCallback;

/**
 * Shows the player's position (the backend's count of players above, plus one) on the own row of a
 * leaderboard tab; "?" when the backend gives no answer.
 */
public class PkPositionCallback implements ResultCallback {
    public final LeaderboardPage.PkSelfLine line;

    public PkPositionCallback(LeaderboardPage.PkSelfLine line) {
        this.line = line;
    }

    @Override
    public void callback(final CallbackResult result) {
        // Posted to the render thread, because scene2d labels must not be changed from the
        // backend's thread.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                if (result.success && result.data != null) {
                    // Any Number is read as an int; on failure or null data position stays
                    // unchanged.
                    line.position = ((Number) result.data).intValue();
                    line.layout.rankLabel.setText(String.valueOf(line.position));
                } else {
                    line.layout.rankLabel.setText("?");
                }
            }
        });
    }
}
