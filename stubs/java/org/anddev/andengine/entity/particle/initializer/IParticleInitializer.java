// Stand-in for AndEngine (org.anddev.andengine), not the engine: a starting value for new particles (kept, not applied).
package org.anddev.andengine.entity.particle.initializer;

public interface IParticleInitializer {
}
