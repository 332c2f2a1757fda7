// Stand-in for AndEngine (org.anddev.andengine), not the engine: the age at which a particle goes (kept, not applied).
package org.anddev.andengine.entity.particle.modifier;

public class ExpireModifier implements IParticleModifier {

    private final float mLifeTime;

    public ExpireModifier(float pLifeTime) {
        mLifeTime = pLifeTime;
    }
}
