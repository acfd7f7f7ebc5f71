package ai;

import com.badlogic.gdx.math.MathUtils;

import puzzle.LevelContext;
import view.PlayerInfoView;

/**
 * The PK opponent: while enabled, the screen adds the frame time to elapsed and, each time it
 * reaches interval, moves the opponent one piece on (PlayerInfoView) and calls scheduleNext.
 * Opponents with more prestige place their pieces faster.
 */
public class PlayerAI {
    /** Seconds per piece of the slowest and the fastest opponent. */
    public static final float MAX_INTERVAL = 6f;
    public static final float MIN_INTERVAL = 2.5f;

    public PlayerInfoView playerInfoView;
    public LevelContext model;
    public boolean enabled;
    public float elapsed;
    public float interval;

    public PlayerAI(PlayerInfoView playerInfoView) {
        this.playerInfoView = playerInfoView;
        this.model = playerInfoView.model;
    }

    /** Starts the wait for the opponent's next piece. */
    public void scheduleNext() {
        elapsed = 0;
        Integer prestige = model.tileSet.user.getPkPrestige();
        // A missing prestige counts as 0, the slowest opponent.
        prestige = prestige == null ? 0 : prestige;
        // skill is 0 at prestige 0 and 1 from 9000 on.
        float skill = MathUtils.clamp(prestige / 9000f, 0f, 1f);
        // Prestige 4500 gives skill 0.5 and base 6 - 3.5 * 0.5 = 4.25 s.
        float base = MAX_INTERVAL - (MAX_INTERVAL - MIN_INTERVAL) * skill;
        // Plus or minus 30%, so intervals range from 1.75 s to 7.8 s overall.
        interval = base * MathUtils.random(0.7f, 1.3f);
    }
}
