// Stand-in for AndEngine (org.anddev.andengine), not the engine: maps the share of a duration passed to the share of the change made.
package org.anddev.andengine.util.modifier.ease;

public interface IEaseFunction {

    float getPercentage(float pPercentage);
}
