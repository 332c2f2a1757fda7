/*
 * Runs a multiplication quiz on a nine-cell grid. Each board draws a set of nine questions, their
 * answer values, the grid position of each correct answer and a background image from parallel
 * tables indexed by setCounter. Taps go through onItemClick, which counts only the expected cell,
 * hides it and shows the next question. Once all nine are found, the handler runs
 * showCongratsAnimation after 500 ms. That method plays a random praise sound and shows a dialog,
 * then closes it after two seconds and builds the next board. onDestroyView drops queued handler
 * steps and frees the click sound player.
 */
package Fragments;

import adapters.CustomMathsOpsGridAdapter;

import android.app.FragmentManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvavel.marathi_alphabet_doodle_paint.R;

import dialogs.CongratsDialog;

import java.util.Random;

public class MultiplicationFragment extends Fragment implements AdapterView.OnItemClickListener {
    private TextView textViewQuestion;
    private GridView gridView;
    private LinearLayout linearGrid;
    private CustomMathsOpsGridAdapter customMathsOpsGridAdapter;
    private int height;
    private int clickCount;
    private MediaPlayer mp2;
    private int setCounter;
    /**
     * Four sets of nine questions, asked in order within each set. The number of rows limits
     * setCounter for all four tables.
     */
    private String[][] questionArray = {{"3 * 5 = ?", "4 * 2 = ?", "10 * 2= ?", "11 * 4 = ?", "7 * 4 = ?", "9 * 3 = ?", "12 * 5 = ?", "6 * 4 = ?", "8 * 5 = ?"},
                                        {"2 * 7 = ?", "4 * 9 = ?", "10 * 5= ?", "13 * 3 = ?", "4 * 4 = ?", "8 * 9 = ?", "9 * 7 = ?", "15 * 6 = ?", "9 * 5 = ?"},
                                        {"2 * 2 = ?", "5 * 3 = ?", "10 * 2= ?", "3 * 4 = ?", "7 * 4 = ?", "5 * 1 = ?", "9 * 5 = ?", "6 * 4 = ?", "8 * 5 = ?"},
                                        {"4 * 10 = ?", "2 * 9 = ?", "16 * 4= ?", "7 * 5 = ?", "4 * 8 = ?", "9 * 9 = ?", "12 * 4 = ?", "4 * 9 = ?", "7 * 6 = ?"}};
    /**
     * Answers as they appear across the grid cells. The order of questions does not follow this
     * row.
     */
    private int[][] ansArray = {{24, 27, 15, 40, 44, 20, 28, 60, 8},{50,72, 90,39, 14,45,63,36,16},{20,5,24,12, 4,40,45,15,28}, {81,36,42,18,35,32,48,40,64}};
    /**
     * Grid position of the correct answer for each question. In set 0, "3 * 5 = ?" expects
     * position 2, and ansArray[0][2] is 15.
     */
    private int[][] ansGridPosition = {{2, 8, 5, 4, 6, 1, 7,0,3},{4,7,0,3,8,1,6,2,5},{4,7,0,3,8,1,6,2,5},{7,3,8,4,5,0,6,1,2},};
    private int[]backImgArray={R.drawable.jigsaw2320,R.drawable.jigsaw3320,R.drawable.jigsaw4320,R.drawable.jigsaw1320,};
    private int[] singleAnsArraySet;
    private int[] singleAnsGridPositionSet;
    private String[] singleQuestionArraySet;
    private int questionCounter;
    private CongratsDialog congrats_dialog;
    FragmentManager manager;
    Handler handler;
    /**
     * Raw resource names chosen by the same random index as the right_ans text.
     */
    private String[] good_sound={"khup_chaan","are_wa","apratim"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_multiplication, null);
        handler=new Handler();
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        height = displaymetrics.heightPixels;
        // A 2400 pixel screen gives (1200 + 200) / 3 = 466 with integer division, and the grid and
        // its frame get 1398 pixels.
        height=height/2;
        // Set to -1 so the first board built is set 0.
        setCounter=-1;
        height=height+200;
        height=height/3;
        linearGrid=(LinearLayout) view.findViewById(R.id.linearGrid);
        gridView=(GridView)view.findViewById(R.id.gridView1);
        LinearLayout.LayoutParams gridParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, height*3);
        gridView.setLayoutParams(gridParams);
        LinearLayout.LayoutParams linearParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, height*3);
        linearParams.setMargins(10,10,10,10);
        linearGrid.setLayoutParams(linearParams);
        linearGrid.setPadding(5,5,2,5);
        textViewQuestion=(TextView)view.findViewById(R.id.questionText);
        Log.e("gridHeight", "" + height);
        generateGameBoard();
        return view;
    }
    private void generateGameBoard(){
        // Advances through the four sets and wraps back to the first after the last.
        if(setCounter<questionArray.length-1){
            setCounter++;
        }else{
            setCounter=0;
        }
        questionCounter=0;
        clickCount=0;
        gridView.setBackgroundResource(backImgArray[setCounter]);
        singleAnsArraySet=ansArray[setCounter];
        singleAnsGridPositionSet=ansGridPosition[setCounter];
        singleQuestionArraySet=questionArray[setCounter];
        // A new adapter per board, fed with the set's answers and the cell height.
        customMathsOpsGridAdapter=new CustomMathsOpsGridAdapter(getActivity(), singleAnsArraySet, height);
        gridView.setAdapter(customMathsOpsGridAdapter);
        gridView.setOnItemClickListener(this);

        setQuestion();

    }
    private void setQuestion(){
        textViewQuestion.setText(singleQuestionArraySet[questionCounter]);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Frees the previous click player first, keeping only one alive at a time.
        if(mp2!=null){
            mp2.release();
        }
        mp2 = MediaPlayer.create(getActivity(), R.raw.button);
        mp2.start();
        // Only the listed position for the current question counts as correct. Other taps play the
        // sound and nothing more.
        if(position==singleAnsGridPositionSet[questionCounter]){
            view.setVisibility(View.GONE);
            clickCount++;
            // Keeps questionCounter at most 8, the final index, so the ninth correct answer does
            // not push setQuestion past the row.
            if(questionCounter<=7){
                questionCounter++;
                setQuestion();
            }

        }
        // Nine correct answers complete the board. The prompt is cleared and praise follows after
        // half a second.
        if(clickCount==9){
            textViewQuestion.setText("");
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showCongratsAnimation();
                }
            },500);
        }


    }
    //For congrats anim and sound
    private void showCongratsAnimation() {
        Random rand = new Random();
        // n in 0 to 2 picks both the sound name and the right_ans string, so right_ans needs three
        // entries or more.
        int n = rand.nextInt(3) + 0;
        String[] right_ans = getResources().getStringArray(R.array.right_ans);
        int resID = getResources().getIdentifier(good_sound[n], "raw", getActivity().getPackageName());
        MediaPlayer mMediaPlayer;
        mMediaPlayer = MediaPlayer.create(getActivity() , resID);
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // Playback completion releases this local player.
        mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
        mMediaPlayer.start();
        manager = getActivity().getFragmentManager();
        congrats_dialog = new CongratsDialog();
        manager.beginTransaction().add(congrats_dialog, "dialog").commitAllowingStateLoss();
        congrats_dialog.setCancelable(false);
        congrats_dialog.strText=right_ans[n];
        // After two seconds the dialog goes away and generateGameBoard loads the next set.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                congrats_dialog.dismissAllowingStateLoss();
                generateGameBoard();
            }
        },2000);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes every pending callback, so no board is rebuilt and no dialog is shown once the
        // view is destroyed.
        handler.removeCallbacksAndMessages(null);
        if(mp2!=null){
            mp2.release();
        }
    }
}
