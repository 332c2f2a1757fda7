// Stand-in for AndEngine (org.anddev.andengine), not the engine: an Activity that loads the game from onCreate,
// shows one plain View filling the window whose touches (stretched onto the camera) go to the engine, and
// ticks the engine on the main looper while resumed. No OpenGL, nothing is drawn.
package org.anddev.andengine.ui.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;

public abstract class BaseGameActivity extends Activity {

    private static final long TICK_MS = 20;

    protected Engine mEngine;
    protected View mRenderSurfaceView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private long mLastTickMs;

    /**
     * AndEngine runs updates on its own update thread; this stub instead ticks the engine on the
     * main looper every TICK_MS while resumed.
     */
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            mEngine.onUpdate((now - mLastTickMs) / 1000f);
            mLastTickMs = now;
            mHandler.postDelayed(this, TICK_MS);
        }
    };

    public abstract Engine onLoadEngine();

    public abstract void onLoadResources();

    public abstract Scene onLoadScene();

    public abstract void onLoadComplete();

    public void onPauseGame() {
    }

    public void onResumeGame() {
    }

    public void onUnloadResources() {
    }

    public Engine getEngine() {
        return mEngine;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mEngine = onLoadEngine();
        EngineOptions options = mEngine.getEngineOptions();
        if (options.isFullscreen()) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (options.getScreenOrientation() == EngineOptions.ScreenOrientation.PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        mRenderSurfaceView = new View(this);
        mRenderSurfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // FillResolutionPolicy: the camera is stretched over the whole view.
                Camera camera = mEngine.getEngineOptions().getCamera();
                mEngine.onTouch(event.getActionMasked(), event.getX() * camera.getWidth() / view.getWidth(),
                        event.getY() * camera.getHeight() / view.getHeight());
                return true;
            }
        });
        setContentView(mRenderSurfaceView);
        // AndEngine loads resources and the scene on the first resume once the window has focus;
        // this stub does it here in onCreate, before onResume.
        onLoadResources();
        mEngine.setScene(onLoadScene());
        onLoadComplete();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mLastTickMs = SystemClock.uptimeMillis();
        mHandler.postDelayed(mTick, TICK_MS);
        onResumeGame();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mHandler.removeCallbacks(mTick);
        onPauseGame();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        onUnloadResources();
    }
}
