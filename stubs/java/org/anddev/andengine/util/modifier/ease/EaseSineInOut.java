// Stand-in for AndEngine (org.anddev.andengine), not the engine: slow at the start and at the end, along a half cosine.
package org.anddev.andengine.util.modifier.ease;

public class EaseSineInOut implements IEaseFunction {

    private static EaseSineInOut sInstance;

    public static EaseSineInOut getInstance() {
        if (sInstance == null) {
            sInstance = new EaseSineInOut();
        }
        return sInstance;
    }

    @Override
    public float getPercentage(float pPercentage) {
        return (float) (0.5 - 0.5 * Math.cos(Math.PI * pPercentage));
    }
}
