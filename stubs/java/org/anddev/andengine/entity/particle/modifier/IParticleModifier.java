// Stand-in for AndEngine (org.anddev.andengine), not the engine: a change to particles over their life (kept, not applied).
package org.anddev.andengine.entity.particle.modifier;

public interface IParticleModifier {
}
