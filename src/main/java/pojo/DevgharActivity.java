/*
 * Runs an AndEngine devotional scene in a portrait 480 by 800 camera: a stretched background, a
 * two-tile deity picture with a matching looping track, and a HUD of buttons for a bell, a shower
 * of falling flowers, a circling aarti plate, a dark overlay, mute and switching the picture.
 * AndEngine calls onLoadEngine, onLoadResources, onLoadScene and onLoadComplete in that order, so
 * textures and music exist before the scene uses them, and the HUD set on the camera in
 * onLoadScene is filled in onLoadComplete. The fields imageIndex, isDark, isFlowers, isAarti and
 * countFlowers are state shared by the touch handlers, the repeating flower timer and the aarti
 * path listener. The preference keys "image" and "music" keep the chosen picture and the mute
 * state across restarts, with music 0 meaning sound on.
 */
package pojo;

import android.media.MediaPlayer;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.solvavel.marathi_alphabet_doodle_paint.R;
import com.solvavel.marathi_alphabet_doodle_paint.SharedPreferenceManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.modifier.PathModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.particle.emitter.PointParticleEmitter;
import org.anddev.andengine.entity.particle.initializer.AccelerationInitializer;
import org.anddev.andengine.entity.particle.initializer.ColorInitializer;
import org.anddev.andengine.entity.particle.initializer.RotationInitializer;
import org.anddev.andengine.entity.particle.initializer.VelocityInitializer;
import org.anddev.andengine.entity.particle.modifier.AlphaModifier;
import org.anddev.andengine.entity.particle.modifier.ColorModifier;
import org.anddev.andengine.entity.particle.modifier.ExpireModifier;
import org.anddev.andengine.entity.particle.modifier.ScaleModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.Debug;
import org.anddev.andengine.util.modifier.ease.EaseSineInOut;

/**
 * Extends BaseGameActivity so AndEngine drives the life cycle; the touch handlers, the flower
 * timer and the aarti path listener all run on the engine's update thread, so they read and write
 * the fields below without locking.
 */
public class DevgharActivity extends BaseGameActivity
{

	/**
	 * Camera size in world units; FillResolutionPolicy stretches it over the whole screen, so
	 * every position in this class is in this 480 by 800 space on any device.
	 */
	private static final int CAMERA_WIDTH = 480;
	private static final int CAMERA_HEIGHT = 800;

	/**
	 * The first region is background.png; the second is light_layer.png, which the bulb button
	 * lays over the scene as the dark overlay.
	 */
	public TextureRegion backgroundTextureRegion, backgroundTextureRegion1;
	private Camera mCamera;
	private BitmapTextureAtlas mBitmapTextureAtlas, backgroundTextureAtlas, lightLayerTextureAtlas,
			mBitmapTextureAtlas1, mBitmapTextureAtlas2, mBitmapTextureAtlas3,
			mBitmapTextureAtlas4, mBitmapTextureAtlas5;
	private Scene mScene;
	private TextureRegion mFlowerTextureRegion,mSmokeTextureRegion,mBellTextureRegion,mFlowerBtnTextureRegion,mAartiTextureRegion,mDiyaTextureRegion,
	mIncenseTextureRegion,mPlayGameButtonTextureRegion,mKalashTextureRegion;
	private TiledTextureRegion bulbTexterRegion,muteTextureRegion;
	private TiledTextureRegion backTexterRegion,bellTextureRegion;
	private HUD hud;
	private Music backgroundMusic_ganpati,backgroundMusic_saraswati;
	private Sound bellSound;
	private TimerHandler spriteTimerHandler = null;
	/**
	 * -1 means no shower is running; the flower button sets it to 0, and the timer adds one flower
	 * on each tick while it is 0 to 14, so a shower ends with 15 flowers.
	 */
	private int countFlowers = -1;
	/**
	 * imageIndex is 0 or 1 and selects both the tile of the deity picture and which of the two
	 * tracks plays.
	 */
	int imageIndex, j = 0;
	/**
	 * isDark is true while the overlay is shown, isAarti blocks the diya while the plate is
	 * circling, and isFlowers blocks the flower button during a shower.
	 */
	private boolean isDark = false, isAarti = false, isFlowers = false;
	private AnimatedSprite back, bulb,muteSprite,mbell;
	private Sprite flowerBtn, bell, diya, playGame,incenseSticks,kalash;
	/**
	 * Holds the flowers of the current shower so the next tap of the flower button can detach them
	 * from the scene.
	 */
	private ArrayList<Sprite> flowerList = new ArrayList<Sprite>();
	private ArrayList<String> songsList = new ArrayList<String>();
	/**
	 * Counts finished passes of the aarti plate; it is 0 or 1 between passes and is reset to 0
	 * after the second.
	 */
	private int counter = 0;
	private boolean isPause = false;
	Sprite backGroundSprite,backGroundSprite1;
	/**
	 * The bell sound is loaded as Music rather than Sound so it can take a completion listener,
	 * which the bell button uses to remove the swinging bell.
	 */
	private Music mbellSound;
	/**
	 * Each read or write of a preference below is bracketed by connectDB and closeDB.
	 */
	private SharedPreferenceManager prefManager;
	InterstitialAd interstitial;
	public static final String SHARED_PREFS_NAME = "livewallpapertemplatesettings";
	@Override
	public Engine onLoadEngine()
	{
		System.out.println("in onLoadEngine..");
		mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		EngineOptions engineOptions = new EngineOptions(true, EngineOptions.ScreenOrientation.PORTRAIT,
				new FillResolutionPolicy(), mCamera).setNeedsSound(true).setNeedsMusic(true);
		// Touch callbacks run on the update thread, so handlers can attach and detach entities
		// without racing the game loop.
		engineOptions.getTouchOptions().setRunOnUpdateThread(true);
		songsList.add("ganesh_mantra.mp3");
		songsList.add("ganpati_stotram.mp3");
		songsList.add("ganapati_atharvshrish.mp3");
		songsList.add("ganapati_aarati.mp3");
		songsList.add("ganapati_aarati_marathi.mp3");
		songsList.add("shendur_laal.mp3");

		// Created here, in the first callback, because onLoadScene and the touch handlers use it
		// afterwards.
		prefManager = new SharedPreferenceManager(DevgharActivity.this);
		return new Engine(engineOptions);
	}

	@Override
	public void onLoadResources()
	{
		System.out.println("in onLoadResources..");
		try
		{

			// Region asset names below are looked up under assets/gfx/.
			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
			// Atlas sides are powers of two; each region is copied in at the given pixel offset,
			// so regions sharing an atlas must fit inside it and must not overlap.
			backgroundTextureAtlas = new BitmapTextureAtlas(1024, 1024, TextureOptions.DEFAULT);
			lightLayerTextureAtlas = new BitmapTextureAtlas(1024, 1024, TextureOptions.DEFAULT);
			mBitmapTextureAtlas5 = new BitmapTextureAtlas(1024, 1024, TextureOptions.DEFAULT);

			backgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(backgroundTextureAtlas, this, "background.png", 0, 0);
			backgroundTextureRegion1 = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(lightLayerTextureAtlas, this, "light_layer.png", 0, 0);

			mBitmapTextureAtlas = new BitmapTextureAtlas(2048, 2048, TextureOptions.DEFAULT);

			mBitmapTextureAtlas1 = new BitmapTextureAtlas(1024, 1024, TextureOptions.DEFAULT);

			mBitmapTextureAtlas2 = new BitmapTextureAtlas(1024, 1024, TextureOptions.DEFAULT);

			mBitmapTextureAtlas3 = new BitmapTextureAtlas(1024, 1024, TextureOptions.DEFAULT);

			mBitmapTextureAtlas4 = new BitmapTextureAtlas(1024, 1024, TextureOptions.DEFAULT);

			// ganapati.png is split into 2 columns and 1 row; tile 0 and tile 1 match imageIndex 0
			// and 1, and the picture gets the 2048 atlas to itself.
			backTexterRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
					mBitmapTextureAtlas, this, "ganapati.png", 0, 0, 2, 1);
			mFlowerTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
					mBitmapTextureAtlas1, this, "flowers.png", 0, 0);
			// bulb.png is 1 column of 2 tiles placed at y 65; tile 0 is shown while dark and tile
			// 1 while light.
			bulbTexterRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
					mBitmapTextureAtlas1, this, "bulb.png", 0,65, 1, 2);

			mFlowerBtnTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas1, this, "flower.png", 0, 335);
			mBellTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas1, this, "bell_btn.png", 0, 470);
			mDiyaTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas1, this, "lamp.png", 0, 605);
			mIncenseTextureRegion =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas1, this, "agarbatti.png",150, 0);
			mSmokeTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas1, this, "particle_fire.png", 0, 750);
			mAartiTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas1, this, "aarti.png", 0, 850);
			// speakers.png has 2 tiles: 0 shows sound on and 1 shows muted.
			muteTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlas1, this, "speakers.png", 300, 0, 1, 2);
			mPlayGameButtonTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas1, this, "play.png", 400, 0);
			mKalashTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas1, this, "kalash.png",500, 0);
			// bell.png holds four frames in a row, played in turn by mbell.animate.
			bellTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlas5, this, "bell.png", 0, 0, 4, 1);
			
		}
		catch (Exception e)
		{
			// Only the message is logged; any region after the one that failed stays null.
			System.out.println("onLoadResources" +e.getMessage());
		}
		SoundFactory.setAssetBasePath("");
		// Music files come from assets/gfx/, while the Sound base path is empty.
		MusicFactory.setAssetBasePath("gfx/");
		try
		{
			backgroundMusic_ganpati = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(),
					this, "ganesh.mp3");
			backgroundMusic_saraswati = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(),
					this, "saraswati.mp3");
			mbellSound = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this,	"bell.mp3");
			// Looping keeps each track playing until it is paused or stopped.
			backgroundMusic_ganpati.setLooping(true);
			backgroundMusic_saraswati.setLooping(true);
			System.out.println("TRY BLOCK");
		}
		catch (Exception e)
		{
			e.printStackTrace();
			System.out.println("CATCH BLOCK " + e);
		}

		// Registers all eight atlases with the texture manager, which uploads them to OpenGL for
		// drawing.
		getEngine().getTextureManager().loadTextures(mBitmapTextureAtlas, mBitmapTextureAtlas1, 
				mBitmapTextureAtlas2, mBitmapTextureAtlas3, mBitmapTextureAtlas4,
				backgroundTextureAtlas, lightLayerTextureAtlas, mBitmapTextureAtlas5);

	}

	@Override
	public Scene onLoadScene()
	{
		System.out.println("in onLoadScene..");
		try
		{
			// Logs the frame rate while the engine runs.
			this.mEngine.registerUpdateHandler(new FPSLogger());
		
			mScene = new Scene();
			hud = new HUD();
		
			// Stretched to the full camera, so the background fills 480 by 800 whatever the size
			// of background.png.
			backGroundSprite = new Sprite(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, backgroundTextureRegion);
			mScene.attachChild(backGroundSprite);
		
			back = new AnimatedSprite(50, 90,backTexterRegion);
			
			prefManager.connectDB();
			// Restores the saved picture; the same index later picks the track to start.
			imageIndex = prefManager.getInt("image");
			System.out.println("in onLoadScene i ="+prefManager.getInt("image"));
			prefManager.closeDB();
			back.setCurrentTileIndex(imageIndex);

			mScene.attachChild(back);
		
			// Registered now but idle until the flower button sets countFlowers to 0.
			this.createSpriteSpawnTimeHandler();
			
			prefManager.connectDB();
			// With music on, starts only the track that matches the restored picture.
			if(prefManager.getInt("music") == 0)
			{
				if (backgroundMusic_ganpati != null && imageIndex==0)
				{
					if (!backgroundMusic_ganpati.isPlaying())
					{
						backgroundMusic_ganpati.play();
					}
				}
				if (backgroundMusic_saraswati != null && imageIndex == 1)
				{
					if (!backgroundMusic_saraswati.isPlaying()) 
					{
						backgroundMusic_saraswati.play();
					}
				}
			}
			prefManager.closeDB();
		}
		catch (Exception e)
		{
			// Errors are logged and the scene is still returned with its HUD set, so the engine
			// always has something to draw.
			System.out.println("OnLoadScene" +e.getMessage());
		}
		mCamera.setHUD(hud);
		return mScene;
	}

	@Override
	public void onLoadComplete()
	{
		System.out.println("in onLoadComplete..");

		try
		{
			// Mute button at the left edge, y 215.
			muteSprite =new AnimatedSprite(0, 215, muteTextureRegion){
				@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
				{
					// Reacting only to the down action makes one tap toggle once rather than on
					// every move and up event.
					if (pSceneTouchEvent.isActionDown())
					{
						System.out.println("mute");
						prefManager.connectDB();
						int musicState= prefManager.getInt("music");
						prefManager.closeDB();
						// Flips the saved state: when on (0), pauses the track of the current
						// picture, shows tile 1 and saves 1; when off, resumes that track, shows
						// tile 0 and saves 0, with pause and resume keeping the play position.
						if (backgroundMusic_ganpati != null)
						{
							if (musicState==0)
							{
								if(imageIndex == 0)
								{
									if(backgroundMusic_ganpati.isPlaying())
									{
										backgroundMusic_ganpati.pause();
										muteSprite.setCurrentTileIndex(1);
									}
								}
								else if(imageIndex == 1)
								{
									if(backgroundMusic_saraswati.isPlaying())
									{
										backgroundMusic_saraswati.pause();
										muteSprite.setCurrentTileIndex(1);
									}
								}
								
								prefManager.connectDB();
								prefManager.setInt("music", 1);
								prefManager.closeDB();
							}
							else
							{
								if (!backgroundMusic_ganpati.isPlaying() && imageIndex==0)
								{
									backgroundMusic_ganpati.resume();
									muteSprite.setCurrentTileIndex(0);
								}
								else if (!backgroundMusic_saraswati.isPlaying() && imageIndex==1)
								{
									backgroundMusic_saraswati.resume();
									muteSprite.setCurrentTileIndex(0);
								}
								prefManager.connectDB();
								prefManager.setInt("music", 0);
								prefManager.closeDB();
							}
						}
					}
					return true;
				}
			};
			// The buttons are sized 65 by 80; later buttons are placed from these sizes, so each
			// size must be set before the sprites placed from it are built.
			muteSprite.setHeight(80f);
			muteSprite.setWidth(65f);
			
			// x is 480 - 65 = 415, at the mute button's y of 215, so it sits at the right edge
			// opposite the mute button.
			playGame =new Sprite(mCamera.getWidth()-muteSprite.getWidth(), muteSprite.getY(),mPlayGameButtonTextureRegion){
				@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
				{
					if (pSceneTouchEvent.isActionDown())
					{
						// imageIndex cycles 0, 1, 0. It is both the tile of ganapati.png (two tiles
						// side by side) and the track choice: 0 is ganesh.mp3 and 1 is
						// saraswati.mp3. It is saved as "image" so the choice survives a restart.
						imageIndex = imageIndex+1;
						if(imageIndex>1)
						{
							imageIndex = 0;
						}
						
						prefManager.connectDB();
						prefManager.setInt("image", imageIndex);
						System.out.println("in onLoadComplete i ="+prefManager.getInt("image"));
						// The picture changes at once, whether or not music is on.
						back.setCurrentTileIndex(imageIndex);
					
						// With music muted only the picture changes and the mute icon is left as
						// it is.
						if (prefManager.getInt("music") == 0)
						{
							if (backgroundMusic_ganpati.isPlaying())
							{
								backgroundMusic_ganpati.stop();
							}
							if (backgroundMusic_saraswati.isPlaying())
							{
								backgroundMusic_saraswati.stop();
							}
							// Both tracks are created again from their assets after stop(),
							// because an Android MediaPlayer cannot start again after stop()
							// without being prepared. Each old track is released just before its
							// new one is made, so an exception here leaves an old, released object
							// in place.
							try 
							{
								backgroundMusic_ganpati.release();
								backgroundMusic_ganpati = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), DevgharActivity.this, "ganesh.mp3");
								backgroundMusic_saraswati.release();
								backgroundMusic_saraswati = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), DevgharActivity.this, "saraswati.mp3");
								backgroundMusic_ganpati.setLooping(true);
								backgroundMusic_saraswati.setLooping(true);
							} 
							catch (IOException e) 
							{
								e.printStackTrace();
							}
							if (backgroundMusic_ganpati != null && imageIndex==0) 
							{
								backgroundMusic_ganpati.play();
								System.out.println("***position ganpati" + imageIndex);
							}
							else if(backgroundMusic_saraswati != null && imageIndex == 1)
							{
								System.out.println("***position saraswati" + imageIndex);
								backgroundMusic_saraswati.play();
							}
							// Playing again means the icon shows sound on.
							muteSprite.setCurrentTileIndex(0);
						}
						prefManager.closeDB();
						System.out.println("isDark" + isDark);						
					}
					return true;
				}
			};
			playGame.setHeight(80f);
			playGame.setWidth(65f);
			
			// Left edge at y 800 / 2 - 90 = 310.
			bell = new Sprite(0, mCamera.getHeight()/2 - 90, mBellTextureRegion){
				@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
						final float pTouchAreaLocalX, final float pTouchAreaLocalY)
						{
					if(pSceneTouchEvent.isActionDown())
					{
						System.out.println("Bell");
						// On a MediaPlayer that has finished, play starts the sound again from the
						// beginning.
						mbellSound.play();
						// Each tap sets a new listener, which detaches the swinging bell from the
						// HUD when the sound ends.
						mbellSound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						     @Override
						     public void onCompletion(MediaPlayer mediaPlayer) {
						    	 hud.detachChild(mbell);
						     }
						});
						// Detaching from any parent and attaching again makes the bell the last
						// HUD child, so it draws above the others and is never added twice.
						mbell.detachSelf();
						hud.attachChild(mbell);
						// Steps through the four bell frames every 70 ms, looping until the
						// completion listener detaches it.
						mbell.animate(70l);
					}
				return true;
						}
			};
			bell.setHeight(80f);
			bell.setWidth(65f);
			
			// y is 310 + 80 + 15 = 405, just below the bell button.
			flowerBtn = new Sprite(0, bell.getY()+ bell.getHeight()+15,mFlowerBtnTextureRegion){
				@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
						final float pTouchAreaLocalX, final float pTouchAreaLocalY)
						{
					// Taps while isFlowers is true are ignored, so a new shower can start only
					// after the timer has added all 15 flowers.
					if(pSceneTouchEvent.isActionDown() && isFlowers == false)
					{
						isFlowers = true;
						// add flowers //
						if(flowerList != null)
						{
							for(int i  = 0; i< flowerList.size(); i++)
							{
								mScene.detachChild(flowerList.get(i));
							}
						}	
						flowerList = new ArrayList<Sprite>();
						// Setting 0 wakes the timer, which adds one flower every half second.
						countFlowers =0;
					}
				return true;
						}
			};
			flowerBtn.setHeight(80f);
			flowerBtn.setWidth(65f);
			
			// x is 480 - 65 = 415 at the bell's y of 310, opposite the bell.
			diya =new Sprite(mCamera.getWidth()-flowerBtn.getWidth(), bell.getY(),mDiyaTextureRegion){
				@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
				{
					if (pSceneTouchEvent.isActionDown())
					{
						System.out.println("diya");
						// aarti runs two passes and clears isAarti itself in its path listener;
						// the flag is set right after the call, long before the first pass ends.
						if(!isAarti)
						{
							aarti();
							isAarti = true;
						}
					}
					return true;
				}
			};
			diya.setHeight(80f);
			diya.setWidth(65f);
			
			// At (415, 405), opposite the flower button.
			bulb =new AnimatedSprite(mCamera.getWidth()-flowerBtn.getWidth(), flowerBtn.getY(),bulbTexterRegion){
				@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
				{
					if (pSceneTouchEvent.isActionDown())
					{
						if(isDark)
						{
							isDark = false;
						}	
						else if(!isDark)
						{
							isDark = true;
						}
						if(isDark)
						{
							bulb.setCurrentTileIndex(0);
							/* adding the image of dark background on scene */
							backGroundSprite1=new Sprite(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT,backgroundTextureRegion1);
							mScene.attachChild(backGroundSprite1);
						}
						else if(!isDark)
						{
							bulb.setCurrentTileIndex(1);
							/* removing the image of dark background on scene */
							mScene.detachChild(backGroundSprite1);
						}
						System.out.println("isDark" + isDark);						
					}
					return true;
				}
			};
			bulb.setHeight(80f);
			bulb.setWidth(65f);
			
			/* set texture for mute */
			prefManager.connectDB();
			// Restores the mute icon from the saved state, so it matches what onLoadScene chose to
			// play.
			int musicState = prefManager.getInt("music");
			prefManager.closeDB();
			if(musicState == 0)
			{
				muteSprite.setCurrentTileIndex(0);
			}
			else
			{
				muteSprite.setCurrentTileIndex(1);
			}
			
			// Built here but attached only when the bell is tapped.
			mbell = new AnimatedSprite(320, 360, bellTextureRegion);
			// Placed at (95, 480) and scaled to three quarters of its size.
			incenseSticks = new Sprite(95, mCamera.getHeight()-320,mIncenseTextureRegion);
			incenseSticks.setScale(0.75f, 0.75f);
			
			// Centred across the camera: x is 240 minus half the pot width, 180 units above the
			// bottom edge.
			kalash = new Sprite(mCamera.getWidth()/2 - (mKalashTextureRegion.getWidth()/2), mCamera.getHeight()-mKalashTextureRegion.getHeight() - 180 ,mKalashTextureRegion);
			
			// Smoke from the incense: a point emitter at the sticks' position spawns 2 to 3
			// particles a second, at most 20 alive; the second and third systems copy it at one
			// third and two thirds of the sticks' width.
			ParticleSystem particleSystem = new ParticleSystem(
					new PointParticleEmitter(incenseSticks.getX(), incenseSticks.getY()), 2, 3, 20,
					mSmokeTextureRegion);

			// Source alpha with GL_ONE is additive blending, so overlapping smoke brightens
			// instead of hiding what is behind it.
			particleSystem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
			// Each puff starts moving right at 55 to 65 units a second and up at up to 10, while
			// the constant acceleration of -5 in x and -11 in y slows the drift and lifts it; at
			// 55 a second it travels about 55 * 6.5 - 0.5 * 5 * 6.5² ≈ 252 right and at least 0.5
			// * 11 * 6.5² ≈ 232 up before it expires.
			particleSystem.addParticleInitializer(new VelocityInitializer(55, 65, 0, -10));
			particleSystem.addParticleInitializer(new AccelerationInitializer(-5, -11));
			particleSystem.addParticleInitializer(new RotationInitializer(0.0f, 360.0f));
			particleSystem.addParticleInitializer(new ColorInitializer(1.0f, 1.0f, 1.0f));

			// Puffs grow from half to one and a half times over 5 seconds, fade from 2.5 to 6.5
			// seconds and are removed at 6.5, so each vanishes as it dies; at 3 a second about
			// 19.5 are alive, within the cap of 20.
			particleSystem.addParticleModifier(new ScaleModifier(0.5f, 1.5f, 0, 5));
			particleSystem.addParticleModifier(new ExpireModifier(6.5f));
			particleSystem.addParticleModifier(new ColorModifier(1, 1, 1, 1, 1, 1, 2.5f, 5.5f));
			particleSystem.addParticleModifier(new AlphaModifier(1, 0, 2.5f, 6.5f));
			hud.attachChild(particleSystem);
			
			
			ParticleSystem particleSystem1 = new ParticleSystem(
					new PointParticleEmitter((incenseSticks.getX()+incenseSticks.getWidth()/3), incenseSticks.getY()), 2, 3, 20,
					mSmokeTextureRegion);

			particleSystem1.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
			particleSystem1.addParticleInitializer(new VelocityInitializer(55, 65, 0, -10));
			particleSystem1.addParticleInitializer(new AccelerationInitializer(-5, -11));
			particleSystem1.addParticleInitializer(new RotationInitializer(0.0f, 360.0f));
			particleSystem1.addParticleInitializer(new ColorInitializer(1.0f, 1.0f, 1.0f));

			particleSystem1.addParticleModifier(new ScaleModifier(0.5f, 1.5f, 0, 5));
			particleSystem1.addParticleModifier(new ExpireModifier(6.5f));
			particleSystem1.addParticleModifier(new ColorModifier(1, 1, 1, 1, 1, 1, 2.5f, 5.5f));
			particleSystem1.addParticleModifier(new AlphaModifier(1, 0, 2.5f, 6.5f));
			hud.attachChild(particleSystem1);
			
			
			ParticleSystem particleSystem2 = new ParticleSystem(
					new PointParticleEmitter((float) (incenseSticks.getX()+(incenseSticks.getWidth()/1.5)), incenseSticks.getY()), 2, 3, 20,
					mSmokeTextureRegion);

			particleSystem2.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
			particleSystem2.addParticleInitializer(new VelocityInitializer(55, 65, 0, -10));
			particleSystem2.addParticleInitializer(new AccelerationInitializer(-5, -11));
			particleSystem2.addParticleInitializer(new RotationInitializer(0.0f, 360.0f));
			particleSystem2.addParticleInitializer(new ColorInitializer(1.0f, 1.0f, 1.0f));

			particleSystem2.addParticleModifier(new ScaleModifier(0.5f, 1.5f, 0, 5));
			particleSystem2.addParticleModifier(new ExpireModifier(6.5f));
			particleSystem2.addParticleModifier(new ColorModifier(1, 1, 1, 1, 1, 1, 2.5f, 5.5f));
			particleSystem2.addParticleModifier(new AlphaModifier(1, 0, 2.5f, 6.5f));
			hud.attachChild(particleSystem2);
			
			// isDark starts false, so the bulb first shows its light tile 1.
			if(isDark)
			{
				bulb.setCurrentTileIndex(0);
			}	
			else
			{
				bulb.setCurrentTileIndex(1);
			}

			// The six buttons are the touch areas registered here; the incense, kalash, smoke and
			// swinging bell are decoration only.
			hud.registerTouchArea(flowerBtn);
			hud.registerTouchArea(diya);
			hud.registerTouchArea(bell);
			hud.registerTouchArea(bulb);
			hud.registerTouchArea(muteSprite);
			hud.registerTouchArea(playGame);

			hud.attachChild(muteSprite);
			hud.attachChild(flowerBtn);
			hud.attachChild(diya);
			hud.attachChild(bell);
			hud.attachChild(bulb);
			hud.attachChild(incenseSticks);
			hud.attachChild(playGame);
			hud.attachChild(kalash);
		}
		catch (Exception e)
		{
			// An exception stops the setup at that point, so buttons after it are neither
			// registered nor attached.
			System.out.println("In Load Completed" + e.getMessage());
		}

	}

	@Override
	protected void onPause()
	{
		super.onPause();
		
		System.out.println("in onPause..");
		
		// Pauses whichever track is playing, only when music is on, so onResume can continue it; a
		// muted track is left as it is.
		if (backgroundMusic_ganpati != null) 
		{
			if(backgroundMusic_ganpati.isPlaying())
			{
				prefManager.connectDB();
				if(prefManager.getInt("music") == 0)
				{
					backgroundMusic_ganpati.pause();
				}	
			}
			else if(backgroundMusic_saraswati != null && backgroundMusic_saraswati.isPlaying())
			{
				prefManager.connectDB();
				if(prefManager.getInt("music") == 0)
				{
					backgroundMusic_saraswati.pause();
				}
			}
		}
		prefManager.closeDB();
		isPause = true;
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		System.out.println("in onresume..");
		prefManager.connectDB();
		System.out.println("in onresume music = "+prefManager.getInt("music"));
		prefManager.connectDB();
		// play() on a paused track continues it. Only the track matching imageIndex is started.
		if (prefManager.getInt("music") == 0) 
		{
			if (backgroundMusic_ganpati != null && imageIndex==0) 
			{
				if (!backgroundMusic_ganpati.isPlaying()) 
				{
					backgroundMusic_ganpati.play();
				}
			}
			else if (backgroundMusic_saraswati != null && imageIndex == 1) 
			{
				if (!backgroundMusic_saraswati.isPlaying()) 
				{
					backgroundMusic_saraswati.play();
				}
			}
		}
		prefManager.closeDB();
	}

	/**
	 * The engine's own pause and resume hooks only log; music is handled in onPause and onResume.
	 */
	@Override
	public void onPauseGame()
	{
		System.out.println("in onPauseGame..");
	}

	@Override
	public void onResumeGame()
	{
		System.out.println("in onResumeGame..");
	}

	@Override
	public void onUnloadResources()
	{
		System.out.println("in onUnloadResources..");
	}

	/**
	 * Drops one spinning flower at a random x; min and max keep it away from the side buttons, and
	 * for a 60-wide flower region x falls between 110 and 320.
	 */
	private void addFlowers()
	{
		int min = mFlowerTextureRegion.getWidth() + 50;
		int max = (int)mCamera.getWidth() - mFlowerTextureRegion.getWidth() - 100;

		Random random = new Random();
		// nextInt needs a positive bound, so max must be at least min, which holds for flower
		// regions narrower than (480 - 150) / 2 = 165.
		int x = random.nextInt(max - min + 1) + min;
		final Sprite flower = new Sprite(x, 0, mFlowerTextureRegion);
		mScene.attachChild(flower);
		flowerList.add(flower);
		countFlowers = countFlowers + 1;
		
		// Falls in 4 seconds from y 40 to 255 units above the point where its bottom would touch
		// the bottom of the camera.
		MoveYModifier mod = new MoveYModifier(4, 40, mCamera.getHeight() - flower.getHeight() - 255) {
	       	@Override
	       	protected void onModifierFinished(IEntity pItem) {
					super.onModifierFinished(pItem);
	        }
	        };
	        
		flower.registerEntityModifier(mod);
		
		// One full turn over the same 4 seconds as the fall, so the flower ends upright.
		final RotationModifier flowerRotationModifier = new RotationModifier(4, 0, 360);
		flower.registerEntityModifier(flowerRotationModifier);
	}
	
	private void createSpriteSpawnTimeHandler()
	{
		// A repeating half-second timer, so a shower of 15 flowers takes about 7.5 seconds.
		float mEffectSpawnDelay = 0.5f;
		spriteTimerHandler = new TimerHandler(mEffectSpawnDelay, true, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler)
			{
				if (countFlowers < 15 && countFlowers >=0)
				{
						addFlowers();
				}
				// countFlowers stays 15 until the next tap, so the timer adds nothing more and
				// keeps the flower button enabled.
				if(countFlowers == 15)
				{
					isFlowers = false;
				}
			}
		});
		getEngine().registerUpdateHandler(spriteTimerHandler);
	}

	// moves the aarti plate once around a circle, repeated twice per touch
	private void aarti()
	{	
		// Centre and radius of the circle in camera coordinates.
		final float centerX = 240;
		final float centerY = 500;
		final float r = 120;

		ArrayList<Float> xArrayList = new ArrayList<Float>();
		ArrayList<Float> yArrayList = new ArrayList<Float>();
		ArrayList<Float> yArrayListDown = new ArrayList<Float>();
		
		double y, y1;
		// step is (120 + 120) / 20 = 12, so the loop samples x = 120, 132, ..., 360: 21 points,
		// indices 0 to 20. The path below uses only indices 0 to 19 going out and 19 to 0 coming
		// back, which gives exactly the 40 waypoints passed to Path(40). Changing r, or the
		// divisor 20, changes the point count, and the hard-coded get() calls must change with it.
		int step = (int) ((r+r)/20);
		for(int i = (int) (centerX - r); i  <= centerX+r ; i=i+step)
		{
			// y is the point on the upper half of the circle and y1 on the lower half for this x;
			// at x 348 the root is √(14400 - 11664) ≈ 52.3, giving y ≈ 447.7 and y1 ≈ 552.3.
			y = (float) (centerY - Math.sqrt(r*r - (i-centerX)*(i-centerX)));
			y1 = (float) (centerY + Math.sqrt(r*r - (i-centerX)*(i-centerX)));
			// Path points set the sprite's top-left corner, so each point is shifted left by a
			// quarter of the plate width plus 15 and up by 80.
			xArrayList.add((float) (i - (mAartiTextureRegion.getWidth()/4) - 15));
			yArrayList.add((float) (y - 80));
			yArrayListDown.add((float) (y1 - 80));
		}
		// Each pass makes a new plate sprite, starting at the leftmost point of the upper arc.
		final Sprite aartiSprite = new Sprite(xArrayList.get(0), yArrayList.get(0),mAartiTextureRegion);
		hud.attachChild(aartiSprite);
		
		// Runs left to right along the upper arc, drops straight down at x 348 (index 19) to the
		// lower arc and runs back right to left, ending below its start.
		final PathModifier.Path path = new PathModifier.Path(40)
		.to(xArrayList.get(0), yArrayList.get(0))
		.to(xArrayList.get(1), yArrayList.get(1))
		.to(xArrayList.get(2), yArrayList.get(2))
		.to(xArrayList.get(3), yArrayList.get(3))
		.to(xArrayList.get(4), yArrayList.get(4))
		.to(xArrayList.get(5), yArrayList.get(5))
		.to(xArrayList.get(6), yArrayList.get(6))
		.to(xArrayList.get(7), yArrayList.get(7))
		.to(xArrayList.get(8), yArrayList.get(8))
		.to(xArrayList.get(9), yArrayList.get(9))
		.to(xArrayList.get(10), yArrayList.get(10))
		.to(xArrayList.get(11), yArrayList.get(11))
		.to(xArrayList.get(12), yArrayList.get(12))
		.to(xArrayList.get(13), yArrayList.get(13))
		.to(xArrayList.get(14), yArrayList.get(14))
		.to(xArrayList.get(15), yArrayList.get(15))
		.to(xArrayList.get(16), yArrayList.get(16))
		.to(xArrayList.get(17), yArrayList.get(17))
		.to(xArrayList.get(18), yArrayList.get(18))
		.to(xArrayList.get(19), yArrayList.get(19))
		.to(xArrayList.get(19), yArrayListDown.get(19))
		.to(xArrayList.get(18), yArrayListDown.get(18))
		.to(xArrayList.get(17), yArrayListDown.get(17))
		.to(xArrayList.get(16), yArrayListDown.get(16))
		.to(xArrayList.get(15), yArrayListDown.get(15))
		.to(xArrayList.get(14), yArrayListDown.get(14))
		.to(xArrayList.get(13), yArrayListDown.get(13))
		.to(xArrayList.get(12), yArrayListDown.get(12))
		.to(xArrayList.get(11), yArrayListDown.get(11))
		.to(xArrayList.get(10), yArrayListDown.get(10))
		.to(xArrayList.get(9), yArrayListDown.get(9))
		.to(xArrayList.get(8), yArrayListDown.get(8))
		.to(xArrayList.get(7), yArrayListDown.get(7))
		.to(xArrayList.get(6), yArrayListDown.get(6))
		.to(xArrayList.get(5), yArrayListDown.get(5))
		.to(xArrayList.get(4), yArrayListDown.get(4))
		.to(xArrayList.get(3), yArrayListDown.get(3))
		.to(xArrayList.get(2), yArrayListDown.get(2))
		.to(xArrayList.get(1), yArrayListDown.get(1))
		.to(xArrayList.get(0), yArrayListDown.get(0));
		// The whole loop takes 3 seconds, and the sine ease slows the plate at the start and end
		// of the loop.
		aartiSprite.registerEntityModifier(new PathModifier(3,path, null, new PathModifier.IPathModifierListener()
			{
				@Override
				public void onPathStarted(final PathModifier pPathModifier, final IEntity pEntity)
				{Debug.d("onPathStarted");}

				@Override
				public void onPathWaypointStarted(final PathModifier pPathModifier, final IEntity pEntity, final int pWaypointIndex)
				{Debug.d("onPathWaypointStarted:  " + pWaypointIndex);}

				@Override
				public void onPathWaypointFinished(final PathModifier pPathModifier, final IEntity pEntity, final int pWaypointIndex)
				{Debug.d("onPathWaypointFinished: " + pWaypointIndex);}

				@Override
				public void onPathFinished(final PathModifier pPathModifier, final IEntity pEntity)
				{	
					// The finished plate is hidden; the next pass uses a new sprite.
					aartiSprite.setVisible(false);
					counter = counter +1;
					// Starts the second pass after the first.
					if(counter < 2)
					{
						aarti();
					}
					else
					{
						// After two passes the counter is reset and the diya can start the aarti
						// again.
						counter = 0;
						isAarti = false;
					}
				}
				
			}, EaseSineInOut.getInstance()));
	}
	
	/**
	 * Builds an interstitial ad with the id from R.string.ad_unit_id, requests it, and the
	 * listener shows it as soon as it has loaded.
	 */
	public void interstitial_add()
	{
		interstitial = new InterstitialAd(getApplicationContext());
		interstitial.setAdUnitId(getString(R.string.ad_unit_id));
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded(){
				displayInterstitial();
			}
		});
			
	}
	
	/**
	 * Shows the ad only if it has loaded; otherwise the call does nothing.
	 */
	public void displayInterstitial(){
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}
}
