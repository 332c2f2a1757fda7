/*
 * Lets a child trace one Marathi letter group on a DrawView. onCreate reads the intent "id" and
 * showLater loads that group's letters from DatabaseAccess plus a matching asset sound folder;
 * these fill a horizontal RecyclerView. Tapping a letter shows it in dottedImg, plays its sound on
 * player and clears the drawing. The toolbar handlers change the DrawView, log Flurry and Firebase
 * events and play a click on mp2, while the animal handlers play raw clips on mp. barakhadi_list,
 * file, sounds and grid_position are shared between the adapter, startSound and onResume, so
 * showLater must run before any of them.
 */
package com.solvavel.marathi_alphabet_doodle_paint;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.flurry.android.FlurryAgent;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.IOException;
import java.util.ArrayList;

public class CanvasMainActivity extends AppCompatActivity {
    /**
     * Holds the current letter as text: the group's first row from showLater, then whichever
     * letter was tapped last.
     */
    TextView dottedImg;
    DrawView drawView;
    private MediaPlayer player;
    /**
     * Index of the last tapped letter, used for both barakhadi_list and sounds; it starts at 0, so
     * onResume plays the first letter's sound before any tap.
     */
    int grid_position;
    /**
     * Asset folder prefix with a trailing slash, such as "aaa/"; showLater sets it and startSound
     * prepends it to a name from sounds.
     */
    String file;
    DatabaseAccess databaseAccess;
    /**
     * Static, so one field is shared by every instance of the activity; initViews reassigns it on
     * each onCreate.
     */
    private static RecyclerView recyclerView;
    ArrayList<String> barakhadi_list;
    /**
     * Plays the dog, cat and cow clips; each press releases it and replaces it with a newly
     * created player.
     */
    private MediaPlayer mp = new MediaPlayer();
    private MediaPlayer mp1 = new MediaPlayer();
    /**
     * Plays the button click for the toolbar handlers and is replaced the same way on every tap.
     */
    private MediaPlayer mp2 = new MediaPlayer();
    /**
     * File names listed from the selected asset folder; startSound picks one by the tapped
     * letter's index.
     */
    private String[] sounds;
    private SeekBar seekBar;
    /**
     * Starting color of the picker dialog; nothing in this class assigns it again, so the dialog
     * opens at white each time.
     */
    int currentcolor = Color.WHITE;
    /**
     * Intent extra "id", 0 when the extra is absent; showLater compares it with every index of
     * barakhadi.
     */
    int position;
    /**
     * Set live by the picker as the wheel moves; the OK button uses its own selectedColor argument
     * instead.
     */
    int selected_color;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Holds 35 entries, as barakhadi does; the trailing comma in the initializer adds no element.
     */
    public String[] barakhadi1 = {"अ", "क", "ख", "ग", "घ", "च", "छ",
            "ज", "झ", "ट", "ठ", "ड", "ढ", "ण",
            "त", "थ", "द", "ध", "न",            "प", "फ", "ब", "भ","म",            "य", "र", "ल", "व",

            "श", "ष", "स", "ह", "ळ", "क्ष", "ज्ञ",};
    /**
     * Asset folder names, 35 of them; the index is the intent id, so this length also bounds the
     * ids showLater accepts.
     */
    public String[] barakhadi = {"aaa", "a", "b", "c", "d1", "e", "f",
            "g", "h", "i1", "j", "k", "l", "m",
            "n", "o", "p", "q", "r", "s",
            "t", "u", "v1", "w", "x", "y", "z",

            "aa", "bb", "cc", "dd", "ee", "ff", "gg", "hh",};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_canvas);
        drawView = findViewById(R.id.signature_canvas);
        player = new MediaPlayer();
        // Read before showLater, which selects the letter group from this value.
        position = getIntent().getIntExtra("id", 0);
        dottedImg = findViewById(R.id.dotted_img);
        seekBar = findViewById(R.id.seekBar1);
        databaseAccess = DatabaseAccess.getInstance(CanvasMainActivity.this);
        barakhadi_list = new ArrayList<>();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Order matters: showLater replaces barakhadi_list and sets file and sounds, initViews
        // creates recyclerView, and populatRecyclerView hands that same list to the adapter. Reordering
        // would bind the empty starting list or use recyclerView before it is assigned.
        showLater();
        initViews();
        populatRecyclerView();
        // Set before the listener is attached, so this starting 35 does not reach drawView; the
        // brush size changes only once the bar moves.
        seekBar.setProgress(35);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Only mirrors the latest value; nothing else reads it.
            int progress = 35;


            public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
                progress = progresValue;
                // Runs on every change, whether by finger or by code, since fromUser is not
                // checked; the view is redrawn after each step.
                drawView.setBrush_size(progress);
                drawView.brush();
                drawView.invalidate();
            }

            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                // Lifting the finger hides the bar again; brush_size is what makes it visible.
                seekBar.setVisibility(View.GONE);

            }
        });
    }

    private void initViews() {
        recyclerView = findViewById(R.id.recycler_view);
        // The row height does not depend on the items, so RecyclerView can skip relayout when the
        // adapter changes.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    }


    //RecyclerView_Adapter
    public class RecyclerView_Adapter extends RecyclerView.Adapter<RecyclerViewHolder> {
        private Context context;
        private ArrayList<String> arrayList;

        /**
         * Keeps the list reference it is given; populatRecyclerView passes barakhadi_list, so the
         * click handler's lookups in that field read the same list.
         */
        public RecyclerView_Adapter(Context context, ArrayList<String> arrayList) {
            this.context = context;
            this.arrayList = arrayList;
        }

        @Override
        public int getItemCount() {
            // A null list shows no items instead of throwing.
            return (null != arrayList ? arrayList.size() : 0);
        }

        @Override
        public void onBindViewHolder(RecyclerViewHolder holder, final int position) {
            holder.title.setText(arrayList.get(position));
            holder.title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the bind-time index captured as final; it becomes the shared
                    // index for the sound and for onResume. The letter is shown, its sound started
                    // and the drawing cleared in that order.
                    grid_position = position;
                    dottedImg.setText(barakhadi_list.get(position));
                    startSound(file, grid_position);
                    drawView.clear();
                    drawView.invalidate();
                }
            });

        }

        @Override
        public RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Inflated with the parent for layout params but not attached, since RecyclerView
            // attaches item views itself.
            ViewGroup mainGroup = (ViewGroup) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.small_grid_item, viewGroup, false);
            return new RecyclerViewHolder(mainGroup);
        }

    }

    //RecyclerView ViewHolder
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public ImageView imageview;

        public RecyclerViewHolder(View view) {
            super(view);

            // Only title is looked up; the click listener is attached to it in onBindViewHolder.
            this.title = view.findViewById(R.id.barakhadi_text);

        }

    }

    /**
     * Only an intent id from 0 to barakhadi.length - 1 (0..34) matches. Any other id leaves
     * barakhadi_list empty and file and sounds null, and startSound relies on both. Id p reads
     * database group p + 1 and asset folder barakhadi[p], so id 0 gives group 1 and folder "aaa/".
     */
    void showLater() {
        // At most one index matches position, so the body runs once at most.
        for (int pos = 0; pos < barakhadi.length; pos++) {
            if (position == pos) {
                try {
                    // The database is opened just for this query and closed right after.
                    databaseAccess.open();
                    barakhadi_list = databaseAccess.getBarakhadi(pos + 1);
                    databaseAccess.close();
                    // sounds is indexed by the same tapped position as barakhadi_list. The folder
                    // listing must follow the database row order and hold at least as many files
                    // as there are rows.
                    sounds = getAssets().list(barakhadi[pos]);
                    file = barakhadi[pos] + "/";
                    // Shows the first row before any tap, matching grid_position 0. An empty group
                    // throws IndexOutOfBoundsException here, which the IOException catch does not
                    // handle.
                    dottedImg.setText(barakhadi_list.get(0));

                } catch (IOException e) {

                }
            }
        }
    }

    private void populatRecyclerView() {

        // The adapter receives the list that showLater produced, which is why onCreate calls
        // showLater first.
        RecyclerView_Adapter adapter = new RecyclerView_Adapter(CanvasMainActivity.this, barakhadi_list);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Example: file "aaa/" and grid_position 2 open "aaa/" plus sounds[2]. A file that cannot be
     * opened or prepared is printed as a stack trace, and nothing plays.
     */
    private void startSound(String file, int grid_position) {
        try {
            AssetFileDescriptor afd;
            // file already ends with "/", so this builds paths such as "aaa/" + sounds[0].
            afd = getAssets().openFd(file + sounds[grid_position]);
            if (player.isPlaying()) { // stop the sound that is still playing first
                player.stop();
                player.reset();
                player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),
                        afd.getLength());
                player.prepare();
                player.start();

            } else {
                // reset returns the player to the idle state, which setDataSource requires, even
                // after an earlier clip has finished.
                player.reset();
                player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),
                        afd.getLength());
                player.prepare();
                player.start();
            }
            afd.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void dog_sing(View view) {
        // The same string resource is the Flurry event name and the Firebase event name, parameter
        // key and value.
        FlurryAgent.logEvent(getResources().getString(R.string.dogsound));
        Bundle bundle = new Bundle();
        bundle.putString(getResources().getString(R.string.dogsound), getResources().getString(R.string.dogsound));
        mFirebaseAnalytics.logEvent(getResources().getString(R.string.dogsound), bundle);
        Animation animation_btn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.back_to_front_animation);
        animation_btn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {


                // The sound starts when the button animation ends, not on tap. A clip that is
                // still playing is reset, and the old player released, before mp is replaced by
                // a newly created player.
                if (mp.isPlaying()) {

                    mp.reset();
                }
                // Released whether or not it was playing, so each press frees the previous player
                // before create allocates a new one.
                mp.release();
                mp = MediaPlayer.create(getApplicationContext(), R.raw.dog); // create method will set the player in prepared state
                mp.start();

            }


            @Override
            public void onAnimationRepeat(Animation animation) {


            }
        });

        /* call of animation**/
        view.startAnimation(animation_btn);
    }

    /**
     * Same steps as dog_sing, using the catsound event name and the R.raw.cat clip.
     */
    public void cat_sing(View view) {
        FlurryAgent.logEvent(getResources().getString(R.string.catsound));
        Bundle bundle = new Bundle();
        bundle.putString(getResources().getString(R.string.catsound), getResources().getString(R.string.catsound));
        mFirebaseAnalytics.logEvent(getResources().getString(R.string.catsound), bundle);
        Animation animation_btn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.back_to_front_animation);
        animation_btn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {


                if (mp.isPlaying()) {

                    mp.reset();
                }
                mp.release();
                mp = MediaPlayer.create(getApplicationContext(), R.raw.cat); // create method will set the player in prepared state
                mp.start();

            }


            @Override
            public void onAnimationRepeat(Animation animation) {


            }
        });

        /* call of animation**/
        view.startAnimation(animation_btn);
    }

    /**
     * Same steps as dog_sing, using the cowsound event name and the R.raw.cow_new clip.
     */
    public void cow_sing(View view) {
        FlurryAgent.logEvent(getResources().getString(R.string.cowsound));
        Bundle bundle = new Bundle();
        bundle.putString(getResources().getString(R.string.cowsound), getResources().getString(R.string.cowsound));
        mFirebaseAnalytics.logEvent(getResources().getString(R.string.cowsound), bundle);
        Animation animation_btn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.back_to_front_animation);
        animation_btn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {


                if (mp.isPlaying()) {

                    mp.reset();
                }
                mp.release();
                mp = MediaPlayer.create(getApplicationContext(), R.raw.cow_new); // create method will set the player in prepared state
                mp.start();

            }


            @Override
            public void onAnimationRepeat(Animation animation) {


            }
        });

        /* call of animation**/
        view.startAnimation(animation_btn);
    }

    @Override
    public void onBackPressed() {
        // super runs first; mp1 is stopped afterwards and finish is called again.
        super.onBackPressed();
        if (mp1.isPlaying())
            mp1.stop();
        this.finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mp1.isPlaying())
            mp1.stop();
        // Every pause finishes the activity, so leaving the screen ends it and onDestroy releases
        // the players.
        this.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs right after onCreate, so the screen opens by playing the current letter's sound,
        // which is sounds[0] before any tap.
        startSound(file, grid_position);
    }

    /**
     * Frees all four players; each create call above replaces mp and mp2, so the release here
     * reaches only the latest ones.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        player.release();
        mp.release();
        mp1.release();
        mp2.release();
    }

    /**
     * Every toolbar handler starts by hiding the seek bar, animating the button and playing the
     * click; this one then clears the drawing before calling brush and redrawing.
     */
    public void clear_canvas(View view) {
        seekBar.setVisibility(View.GONE);
        Animation animation_btn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.back_to_front_animation);
        view.startAnimation(animation_btn);
        FlurryAgent.logEvent(getResources().getString(R.string.clear_canvas));
        Bundle bundle = new Bundle();
        bundle.putString(getResources().getString(R.string.clear_canvas), getResources().getString(R.string.clear_canvas));
        mFirebaseAnalytics.logEvent(getResources().getString(R.string.clear_canvas), bundle);
        mp2.release();
        mp2 = MediaPlayer.create(getApplicationContext(), R.raw.button);
        mp2.start();
        drawView.clear();
        // Follows the same brush and redraw steps as the brush handler, after clear.
        drawView.brush();
        drawView.invalidate();
    }

    public void brush(View view) {
        seekBar.setVisibility(View.GONE);
        Animation animation_btn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.back_to_front_animation);
        view.startAnimation(animation_btn);
        FlurryAgent.logEvent(getResources().getString(R.string.brush));
        Bundle bundle = new Bundle();
        bundle.putString(getResources().getString(R.string.brush), getResources().getString(R.string.brush));
        mFirebaseAnalytics.logEvent(getResources().getString(R.string.brush), bundle);
        mp2.release();
        mp2 = MediaPlayer.create(getApplicationContext(), R.raw.button);
        mp2.start();
        drawView.brush();
        drawView.invalidate();
    }

    /**
     * Hides the bar like the other handlers, then shows it at the end, so the net effect is a
     * visible bar.
     */
    public void brush_size(View view) {
        seekBar.setVisibility(View.GONE);
        Animation animation_btn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.back_to_front_animation);
        view.startAnimation(animation_btn);
        FlurryAgent.logEvent(getResources().getString(R.string.brush_size));
        Bundle bundle = new Bundle();
        bundle.putString(getResources().getString(R.string.brush_size), getResources().getString(R.string.brush_size));
        mFirebaseAnalytics.logEvent(getResources().getString(R.string.brush_size), bundle);
        mp2.release();
        mp2 = MediaPlayer.create(getApplicationContext(), R.raw.button);
        mp2.start();
        seekBar.setVisibility(View.VISIBLE);

    }

    /**
     * Plays the click before logging, unlike the other handlers, and hands the redraw to
     * eraser_method without calling invalidate here.
     */
    public void Eraser(View view) {
        seekBar.setVisibility(View.GONE);
        Animation animation_btn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.back_to_front_animation);
        view.startAnimation(animation_btn);
        mp2.release();
        mp2 = MediaPlayer.create(getApplicationContext(), R.raw.button);
        mp2.start();
        FlurryAgent.logEvent(getResources().getString(R.string.eraser_click));
        Bundle bundle = new Bundle();
        bundle.putString(getResources().getString(R.string.eraser_click), getResources().getString(R.string.eraser_click));
        mFirebaseAnalytics.logEvent(getResources().getString(R.string.eraser_click), bundle);
        drawView.eraser_method();

    }

    public void color_picker(View view) {
        seekBar.setVisibility(View.GONE);
        Animation animation_btn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.back_to_front_animation);
        view.startAnimation(animation_btn);
        FlurryAgent.logEvent(getResources().getString(R.string.select_color));
        Bundle bundle = new Bundle();
        bundle.putString(getResources().getString(R.string.select_color), getResources().getString(R.string.select_color));
        mFirebaseAnalytics.logEvent(getResources().getString(R.string.select_color), bundle);
        mp2.release();
        mp2 = MediaPlayer.create(getApplicationContext(), R.raw.button);
        mp2.start();
        // Flower wheel with density 15; the dialog always starts at currentcolor.
        ColorPickerDialogBuilder
                .with(this)
                .setTitle("Choose color")
                .initialColor(currentcolor)
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(15)
                .setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {
                        selected_color = selectedColor;
                    }
                })
                .setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        // Applies the selectedColor the picker hands to OK. Cancel leaves the
                        // current color unchanged.
                        drawView.setColor(selectedColor);
                        // After the new color, brush and invalidate run in the same order as in
                        // the brush handler.
                        drawView.brush();
                        drawView.invalidate();

                        // Each non-null entry adds a line such as "#FFFF0000" for red, since
                        // Integer.toHexString(0xFFFF0000) gives "ffff0000" before upper-casing; sb
                        // stays null when every entry is null.
                        if (allColors != null) {
                            StringBuilder sb = null;
                            for (Integer color : allColors) {
                                if (color != null) {
                                    if (sb == null) {
                                        sb = new StringBuilder("Color List:");
                                    }
                                    sb.append("\r\n#" + Integer.toHexString(color).toUpperCase());
                                }
                            }

                        }
                    }
                })
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .build()
                .show();
    }
}
