package app.asset;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;

/**
 * A particle effect resource (type "ParticleEffect" in resources.xml): a libGDX particle effect file whose
 * images come from the particle atlas.
 */
public class EncryptedParticleEffect extends ParticleEffect {
}
