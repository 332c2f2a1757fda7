/*
 * Runs a subtraction game on a grid of nine number tiles. The text view asks one question at a
 * time, and tapping the tile at the expected position hides that tile and moves on to the next
 * question. generateGameBoard takes the next of five parallel rows from questionArray, ansArray,
 * ansGridPosition and backImgArray, and onItemClick checks each tap against that row. Once all
 * nine tiles are cleared, a delayed call to showCongratsAnimation plays a sound and shows
 * CongratsDialog. Two seconds later it builds the next board, and handler carries both delays
 * until onDestroyView clears it.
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

public class SubstractionFragment extends Fragment implements AdapterView.OnItemClickListener{

    private GridView gridView;
    private LinearLayout linearGrid;
    private TextView textViewQuestion;
    private CustomMathsOpsGridAdapter customMathsOpsGridAdapter;
    Handler handler;
    /**
     * These three refer to the rows that generateGameBoard picked from the arrays below; they are
     * not copies.
     */
    private String singleQuestionArraySet[];
    private int singleAnsArraySet[];
    private int singleAnsGridPositionSet[];
    private String questionArray[][]={
            {"13 - 3 = ?","22 - 4 = ?","16 - 13 = ?","5 - 3 = ?","20 - 14 = ?","8 - 1 = ?","30 - 9 = ?","28 - 3 = ?","7 - 2 = ?"},
            {"13 - 3 = ?","24 - 7 = ?","19 - 12 = ?","9 - 1 = ?","22 - 17 = ?","5 - 2 = ?","13 - 9 = ?","11 - 5 = ?","10 - 1 = ?"},
            {"10 - 5 = ?","24 - 13 = ?","27 - 12 = ?","23 - 9 = ?","22 - 14 = ?","4 - 3 = ?","21 - 9 = ?","26 - 7 = ?","17 - 8 = ?"},
            {"17 - 5 = ?","21 - 7 = ?","15 - 12 = ?","19 - 9 = ?","30 - 17 = ?","23 - 2 = ?","8 - 2 = ?","11 - 4 = ?","19 - 1 = ?"},
            {"5 - 2 = ?","10 - 8 = ?","9 - 4 = ?","23 - 6 = ?","13 - 2 = ?","20 - 5 = ?","19 - 1 = ?","17 - 9 = ?","24 - 11 = ?"}
    };

    private int ansArray[][]={
            {6,7,25,2,5,10,21,18,3},
            {6,3,10,9,8,7,5,4,17},
            {19,1,5,9,14,15,8,12,11},
            {3,21,7,10,12,18,6,14,13},
            {15,8,13,2,17,11,18,3,5}
    };

    /**
     * Row r of the three arrays describes one board. ansGridPosition[r][k] is the grid position of
     * the correct tile for question k, and that tile shows ansArray[r][position]. For set 0,
     * question 0 expects position 5, whose tile shows ansArray[0][5], which is 10.
     */
    private int ansGridPosition[][]={
            {5,7,8,3,0,1,6,2,4},
            {2,8,5,4,6,1,7,0,3},
            {2,8,5,4,6,1,7,0,3},
            {4,7,0,3,8,1,6,2,5},
            {7,3,8,4,5,0,6,1,2}
    };

    private int backImgArray[]={R.drawable.jigsaw1320,R.drawable.jigsaw2320,R.drawable.jigsaw3320,R.drawable.jigsaw4320,R.drawable.jigsaw5320};

    /**
     * clickCount counts correct taps on this board. questionCounter indexes the question shown,
     * setCounter the current row (-1 before the first board), and height is one tile row in
     * pixels.
     */
    private int clickCount,height,setCounter,questionCounter;
    private CongratsDialog congrats_dialog;
    FragmentManager manager;
    private MediaPlayer mp2;
    private String good_sound[]={"khup_chaan","are_wa","apratim"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //inflate layout for this fragment
        View view=inflater.inflate(R.layout.fragment_substraction,null);
        handler=new Handler();

        DisplayMetrics displayMetrics=new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Tile height is (screen height / 2 + 200) / 3 with integer division. A 1920-pixel screen
        // gives (960 + 200) / 3 = 386, and both the grid and its container are then set to 3 × 386
        // = 1158 pixels tall.
        height=displayMetrics.heightPixels;
        height=height/2;
        // Starts at -1 so that the first generateGameBoard call moves it to set 0.
        setCounter=-1;
        height=height+200;
        height=height/3;

        linearGrid=(LinearLayout)view.findViewById(R.id.linearGrid);
        gridView=(GridView)view.findViewById(R.id.gridView1);

        LinearLayout.LayoutParams gridParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,height*3);
        gridView.setLayoutParams(gridParams);
        LinearLayout.LayoutParams linearParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,height*3);
        linearParams.setMargins(10,10,10,10);
        linearGrid.setLayoutParams(linearParams);
        linearGrid.setPadding(5,5,2,5);

        textViewQuestion=(TextView)view.findViewById(R.id.questionText);
        Log.e("gridHeight",""+height);
        generateGameBoard();

        return view;
    }

    private void generateGameBoard() {

        /* chose the sets of questionarray and answer array on by one */
        if(setCounter<questionArray.length-1){
            setCounter++;}
        else
        {
            setCounter=0;
        }
        questionCounter=0;
        clickCount=0;
        gridView.setBackgroundResource(backImgArray[setCounter]);
        singleAnsArraySet=ansArray[setCounter];
        singleAnsGridPositionSet=ansGridPosition[setCounter];
        singleQuestionArraySet=questionArray[setCounter];
        customMathsOpsGridAdapter=new CustomMathsOpsGridAdapter(getActivity(),singleAnsArraySet,height);
        gridView.setAdapter(customMathsOpsGridAdapter);
        gridView.setOnItemClickListener(this);
        setQuestion();
    }

    private void setQuestion(){

        textViewQuestion.setText(singleQuestionArraySet[questionCounter]);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(mp2!=null){
            mp2.release();
        }
        mp2 = MediaPlayer.create(getActivity(), R.raw.button);
        mp2.start();
        // Only the tile at the expected position counts; a wrong tap plays the click sound and
        // changes nothing else.
        if(position==singleAnsGridPositionSet[questionCounter]){
            view.setVisibility(View.GONE);
            clickCount++;
            // Stops advancing at the last question. Once questionCounter reaches 8, the ninth
            // correct tap raises clickCount to 9 without reading index 9.
            if(questionCounter<=7){
                questionCounter++;
                setQuestion();
            }
        }
        // Nine correct taps clear the board: the question text is emptied and the congrats step
        // runs 500 ms later through handler.
        if(clickCount==9){
            textViewQuestion.setText("");
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showCongratsAnimation();
                }
            }, 500);
        }
    }
    private void showCongratsAnimation()
    {
        Random random = new Random();
        // q is 0, 1 or 2 and picks both the sound name in good_sound and the text in right_ans, so
        // right_ans needs at least three entries.
        int q = random.nextInt(3 - 0) + 0;
        String right_ans[] = getResources().getStringArray(R.array.right_ans);
        int soundId = getResources().getIdentifier(good_sound[q], "raw", getActivity().getPackageName());

        MediaPlayer mMediaPlayer;
        mMediaPlayer = MediaPlayer.create(getActivity(), soundId);
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
        mMediaPlayer.start();

        manager = getActivity().getFragmentManager();
        congrats_dialog = new CongratsDialog();
        manager.beginTransaction().add(congrats_dialog, "dialog").commitAllowingStateLoss();
        // The dialog cannot be dismissed by the user; it closes only through the delayed dismiss
        // below, which also loads the next set.
        congrats_dialog.setCancelable(false);
        congrats_dialog.strText = right_ans[q];
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                congrats_dialog.dismissAllowingStateLoss();
                generateGameBoard();
            }
        }, 2000);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops any pending congrats or next-board callbacks so that they do not run after the
        // view is gone.
        handler.removeCallbacksAndMessages(null);
        if(mp2!=null){
            mp2.release();
        }
    }

}
