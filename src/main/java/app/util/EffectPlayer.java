package app.util;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.lorrolix.common.LorroLix;

import app.asset.EncryptedParticleEffect;

/**
 * Plays the loaded particle effects on a stage.
 */
public class EffectPlayer {

    /** The folder of the particle effects (resource type ParticleEffect in resources.xml). */
    public static final String EFFECT_DIR = "particle/effect/";

    /**
     * Plays a copy of the particle effect loaded under name (e.g. "fireworks", the file in
     * EFFECT_DIR) once at (x, y) in stage coordinates; the actor that draws it removes itself when
     * the effect ends. Nothing is shown when the effect is not loaded.
     */
    public static void play(String name, float x, float y, Stage stage) {
        EncryptedParticleEffect loaded = LorroLix.resourceLoader.getAsset(EFFECT_DIR + name, EncryptedParticleEffect.class);
        if (loaded == null) {
            Logger.info("EffectPlayer.play() - not loaded: " + name);
            return;
        }
        // A copy, so each play gets its own particles and the loaded effect stays fresh for later
        // plays.
        ParticleEffect effect = new ParticleEffect(loaded);
        effect.setPosition(x, y);
        effect.start();
        // The actor sits on the stage root. The effect draws at its own stage position, and the
        // actor's position is never read.
        stage.addActor(new EffectActor(effect));
    }

    /** Draws an effect until it is complete. */
    static class EffectActor extends Actor {
        final ParticleEffect effect;

        EffectActor(ParticleEffect effect) {
            this.effect = effect;
            // Disabled, so the effect never takes touches from the actors beneath it.
            setTouchable(Touchable.disabled);
        }

        @Override
        public void act(float delta) {
            super.act(delta);
            // The effect is updated before the completion check. An effect with a continuous
            // emitter never completes, so its actor stays.
            effect.update(delta);
            if (effect.isComplete()) {
                remove();
            }
        }

        @Override
        public void draw(Batch batch, float parentAlpha) {
            // parentAlpha is not applied; the effect draws with its own colours.
            effect.draw(batch);
        }
    }
}
