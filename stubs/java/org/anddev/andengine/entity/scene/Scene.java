// Stand-in for AndEngine (org.anddev.andengine), not the engine: the root entity; its touch areas are tried from the
// last registered to the first, and the first one whose bounds hold the touch and whose onAreaTouched returns
// true takes it.
package org.anddev.andengine.entity.scene;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;

import java.util.ArrayList;

public class Scene extends Entity {

    private final ArrayList<Sprite> mTouchAreas = new ArrayList<Sprite>();

    public Scene() {
        super(0, 0);
    }

    public void registerTouchArea(Sprite pTouchArea) {
        mTouchAreas.add(pTouchArea);
    }

    public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
        for (int i = mTouchAreas.size() - 1; i >= 0; i--) {
            if (mTouchAreas.get(i).onSceneTouch(pSceneTouchEvent)) {
                return true;
            }
        }
        return false;
    }
}
