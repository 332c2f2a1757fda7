package com.solvavel.marathi_alphabet_doodle_paint;

import adapters.OrderAnsAdapter;
import adapters.OrderQuesAdapter;

import android.app.FragmentManager;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import dialogs.CongratsDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

/**
 * Ordering quiz: four distinct digits are shown in random order, and the child taps them into
 * ascending or descending order.
 */
public class OrderQuizActivity extends AppCompatActivity {


    GridView gridView_ans;
    GridView gridView_que;
    private ArrayList<String> new_numbers_marathi_asc;
    private ArrayList<Boolean> visibility_ans;
    private ArrayList<Boolean> visibility_que;
    private ArrayList<Boolean> visibility_img;
    int count = 0, quiz_count = 1;
    private ArrayList<Integer> new_numbers_asc;
    TextView title;
    Boolean order_type = true;
    private String[] good_sound;
    private CongratsDialog congrats_dialog;
    FragmentManager manager;
    private ArrayList<Integer> numbers_asc;
    Handler handler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.maths_order_quiz_activity);
        good_sound = new String[]{"khup_chaan", "are_wa", "apratim"};
        gridView_ans = (GridView) findViewById(R.id.grid_ans);
        gridView_que = (GridView) findViewById(R.id.grid_que);
        title = (TextView) findViewById(R.id.title);
        setGridAdapter();
    }

    /**
     * numbers_asc keeps draw order for the question grid. new_numbers_asc is a sorted copy for the
     * answer grid, e.g. [7, 2, 9, 4] becomes [2, 4, 7, 9]. Values must be distinct so each tile
     * fits exactly one slot.
     */
    public void acendingOrder() {
        int n;
        numbers_asc = new ArrayList<>();
        new_numbers_asc = new ArrayList<>();
        while (numbers_asc.size() < 4) {
            int random = generateRandomNumber();
            if (!numbers_asc.contains(random)) {
                numbers_asc.add(random);
            }

        }
        new_numbers_asc.addAll(numbers_asc);
        n = new_numbers_asc.size();
        for (int i = 0; i < n; i++) {
            for (int j = i + 1; j < n; j++) {
                if (new_numbers_asc.get(i) > new_numbers_asc.get(j)) {
                    int temp = new_numbers_asc.get(i);
                    new_numbers_asc.set(i, new_numbers_asc.get(j));
                    new_numbers_asc.set(j, temp);
                }
            }
        }
    }

    public void descendingOrder() {
        int n;
        numbers_asc = new ArrayList<>();
        new_numbers_asc = new ArrayList<>();
        while (numbers_asc.size() < 4) {
            int random = generateRandomNumber();
            if (!numbers_asc.contains(random)) {
                numbers_asc.add(random);
            }

        }
        // Same draw as acendingOrder, sorted high to low: [7, 2, 9, 4] becomes [9, 7, 4, 2].
        new_numbers_asc.addAll(numbers_asc);
        n = new_numbers_asc.size();
        for (int i = 0; i < n; i++) {
            for (int j = i + 1; j < n; j++) {
                if (new_numbers_asc.get(i) < new_numbers_asc.get(j)) {
                    int temp = new_numbers_asc.get(i);
                    new_numbers_asc.set(i, new_numbers_asc.get(j));
                    new_numbers_asc.set(j, temp);
                }
            }
        }
    }

    /**
     * Only the last draw is returned, always in 1..9, so each number is a single digit and maps to
     * one Marathi character.
     */
    public int generateRandomNumber() {
        int randomNum = 0;
        int minimum = 1;
        Random rand = new Random();
        for (int i = minimum; i < 4; i++) {
            randomNum = minimum + rand.nextInt(9);
        }
        return randomNum;
    }

    private ArrayList<String> setNumbersInMarathi(ArrayList<Integer> number) {
        String english_numbers;
        String english_unicodes[] = getResources().getStringArray(R.array.english_numbers);
        String marathi_unicodes[] = getResources().getStringArray(R.array.marathi_numbers);
        ArrayList<String> marathi_numbers = new ArrayList<>();
        for (int p = 0; p < number.size(); p++) {

            english_numbers = Integer.toString(number.get(p));
            int mIndex = Arrays.asList(english_unicodes).indexOf(english_numbers);
            marathi_numbers.add(marathi_unicodes[mIndex]);
        }
        return marathi_numbers;
    }

    /**
     * count is the answer slot expected next. A correct tap fills that slot and hides the tile. A
     * wrong tap marks the tile and vibrates for 100 ms.
     */
    public void getQueClick(String que_char, int position) {
        if (quiz_count <= 10) {
            if (new_numbers_marathi_asc.get(count).equals(que_char)) {
                System.out.println("EqUAL");
                visibility_ans.set(count, true);
                visibility_que.set(position, false);
                setAnswerAdapter();
                setQuestionAdapter();
                // The fourth correct tap ends the round. Praise plays after 500 ms, and a new
                // round starts after 3000 ms.
                if (count == 3) {
                    count = 0;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Random r = new Random();
                            int index = r.nextInt(3 - 0) + 0;
                            String[] right_ans = getResources().getStringArray(R.array.right_ans);
                            int audio = getResources().getIdentifier(good_sound[index], "raw", getPackageName());
                            MediaPlayer mMediaPlayer;
                            mMediaPlayer = MediaPlayer.create(OrderQuizActivity.this, audio);
                            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                            mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                            mMediaPlayer.start();

                            manager = getFragmentManager();
                            congrats_dialog = new CongratsDialog();
                            manager.beginTransaction().add(congrats_dialog, "dialog").commitAllowingStateLoss();
                            congrats_dialog.setCancelable(false);
                            congrats_dialog.strText = right_ans[index];
                        }
                    }, 500);

                    // The dismiss relies on congrats_dialog, which the 500 ms runnable set first.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            congrats_dialog.dismissAllowingStateLoss();
                            setGridAdapter();
                        }
                    }, 3000);
                    quiz_count++;
                } else {
                    count++;
                }

            } else {
                visibility_img.set(position, true);
                setQuestionAdapter();
                Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                v.vibrate(100);
            }
        }
        // quiz_count counts finished rounds and wraps to 0 when it reaches 11.
        if (quiz_count == 11) {
            quiz_count = 0;
        }
    }

    void setGridAdapter() {

        if (order_type) {
            acendingOrder();
            title.setText(getResources().getString(R.string.asc_order));
        } else {
            descendingOrder();
            title.setText(getResources().getString(R.string.desc_order));
        }
        setNumbersInMarathi(new_numbers_asc);
        // Four slots per round: answers hidden, questions shown, no wrong-tap marks.
        visibility_ans = new ArrayList<>();
        visibility_que = new ArrayList<>();
        visibility_img = new ArrayList<>();
        new_numbers_marathi_asc = new ArrayList<>();
        for (int i = 0; i < new_numbers_asc.size(); i++) {
            visibility_ans.add(false);
            visibility_que.add(true);
            visibility_img.add(false);
        }
        setQuestionAdapter();
        setAnswerAdapter();
        // Filled after the adapters are set. It must be in place before the first tap, which reads
        // it in getQueClick.
        new_numbers_marathi_asc.addAll(setNumbersInMarathi(new_numbers_asc));
    }

    // set question adapter
    void setQuestionAdapter() {
        gridView_que.setAdapter(new OrderQuesAdapter(OrderQuizActivity.this, setNumbersInMarathi(numbers_asc), visibility_que, visibility_img));
    }

    //set answer adapter
    void setAnswerAdapter() {
        gridView_ans.setAdapter(new OrderAnsAdapter(OrderQuizActivity.this, setNumbersInMarathi(new_numbers_asc), visibility_ans));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Changing the order resets both counters and deals a new round straight away.
     */
    public void orderTypeClick(View view) {
        switch (view.getId()) {
            case R.id.btn_asc:
                order_type = true;
                quiz_count = 0;
                count = 0;
                setGridAdapter();
                break;
            case R.id.btn_desc:
                order_type = false;
                quiz_count = 0;
                count = 0;
                setGridAdapter();
                break;

        }
    }

}
