// Stand-in for AndEngine (org.anddev.andengine), not the engine: keeps its emitter, rate, texture, blend function,
// initializers and modifiers; it makes and draws no particles.
package org.anddev.andengine.entity.particle;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.particle.emitter.PointParticleEmitter;
import org.anddev.andengine.entity.particle.initializer.IParticleInitializer;
import org.anddev.andengine.entity.particle.modifier.IParticleModifier;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

import java.util.ArrayList;

public class ParticleSystem extends Entity {

    private final PointParticleEmitter mParticleEmitter;
    private final float mRateMinimum;
    private final float mRateMaximum;
    private final int mParticlesMaximum;
    private final TextureRegion mTextureRegion;
    private int mSourceBlendFunction;
    private int mDestinationBlendFunction;
    private final ArrayList<IParticleInitializer> mParticleInitializers = new ArrayList<IParticleInitializer>();
    private final ArrayList<IParticleModifier> mParticleModifiers = new ArrayList<IParticleModifier>();

    /**
     * The rates and maximum are only stored here, whereas AndEngine spawns particles on each
     * update at a random rate between the two, up to the maximum.
     */
    public ParticleSystem(PointParticleEmitter pParticleEmitter, float pRateMinimum, float pRateMaximum,
            int pParticlesMaximum, TextureRegion pTextureRegion) {
        super(0, 0);
        mParticleEmitter = pParticleEmitter;
        mRateMinimum = pRateMinimum;
        mRateMaximum = pRateMaximum;
        mParticlesMaximum = pParticlesMaximum;
        mTextureRegion = pTextureRegion;
    }

    public void setBlendFunction(int pSourceBlendFunction, int pDestinationBlendFunction) {
        mSourceBlendFunction = pSourceBlendFunction;
        mDestinationBlendFunction = pDestinationBlendFunction;
    }

    public void addParticleInitializer(IParticleInitializer pParticleInitializer) {
        mParticleInitializers.add(pParticleInitializer);
    }

    public void addParticleModifier(IParticleModifier pParticleModifier) {
        mParticleModifiers.add(pParticleModifier);
    }
}
