// Stand-in for AndEngine (org.anddev.andengine), not the engine: runs update handlers, the scene and the HUD
// for each tick BaseGameActivity gives it, and hands touches to the HUD, then to the scene. Nothing is drawn.
package org.anddev.andengine.engine;

import org.anddev.andengine.audio.music.MusicManager;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.TextureManager;

import java.util.ArrayList;

public class Engine {

    private final EngineOptions mEngineOptions;
    private final MusicManager mMusicManager = new MusicManager();
    private final TextureManager mTextureManager = new TextureManager();
    private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
    private Scene mScene;

    public Engine(EngineOptions pEngineOptions) {
        mEngineOptions = pEngineOptions;
    }

    public EngineOptions getEngineOptions() {
        return mEngineOptions;
    }

    /**
     * The manager always exists in this stub, unlike AndEngine, whose getMusicManager throws
     * IllegalStateException unless the options asked for music.
     */
    public MusicManager getMusicManager() {
        return mMusicManager;
    }

    public TextureManager getTextureManager() {
        return mTextureManager;
    }

    public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
        mUpdateHandlers.add(pUpdateHandler);
    }

    public void setScene(Scene pScene) {
        mScene = pScene;
    }

    /**
     * This stub has no update thread of its own and the caller drives every tick, unlike
     * AndEngine, whose engine runs its own update thread.
     */
    public void onUpdate(float pSecondsElapsed) {
        for (IUpdateHandler handler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) {
            handler.onUpdate(pSecondsElapsed);
        }
        if (mScene != null) {
            mScene.onUpdate(pSecondsElapsed);
        }
        HUD hud = mEngineOptions.getCamera().getHUD();
        if (hud != null) {
            hud.onUpdate(pSecondsElapsed);
        }
    }

    /** pCameraX, pCameraY: the touch in camera units, relative to the camera's corner. */
    public void onTouch(int pAction, float pCameraX, float pCameraY) {
        Camera camera = mEngineOptions.getCamera();
        HUD hud = camera.getHUD();
        if (hud != null && hud.onSceneTouchEvent(new TouchEvent(pAction, pCameraX, pCameraY))) {
            return;
        }
        if (mScene != null) {
            mScene.onSceneTouchEvent(new TouchEvent(pAction, camera.getMinX() + pCameraX, camera.getMinY() + pCameraY));
        }
    }
}
