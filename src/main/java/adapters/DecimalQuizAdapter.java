/*
 * Shows the quiz number's digits in a grid and marks one of them as the question. The constructor
 * picks that digit once through the activity's generateRandomNumber and reports it with setAnswer,
 * so each new adapter is a new question. getView only compares positions against that stored
 * index.
 */
package adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solvavel.marathi_alphabet_doodle_paint.DecimalQuizActivity;
import com.solvavel.marathi_alphabet_doodle_paint.R;

import java.util.ArrayList;

/**
 * The quiz number, one digit per cell, with one digit marked. The marked digit's index is handed
 * to the activity with setAnswer; type_quiz entry i names the place of digit i.
 */
public class DecimalQuizAdapter extends BaseAdapter {

    DecimalQuizActivity context;
    /**
     * Static, so every instance shares it and each new adapter's constructor replaces it.
     */
    private static LayoutInflater inflater = null;
    ArrayList<String> list = new ArrayList<>();
    int random;

    public DecimalQuizAdapter(DecimalQuizActivity mainActivity, ArrayList<String> list) {
        context = mainActivity;
        this.list = list;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 0..3, one of the four digits.
        random = context.generateRandomNumber();
        // Runs before any cell is drawn, so the activity already holds the answer index while the
        // marked digit is on screen.
        context.setAnswer(random);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the digit text.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.decimal_quiz_item, parent, false);
            holder = new ViewHolder();
            holder.tv = (TextView) convertView.findViewById(R.id.decimal_quiz_digit);
            holder.mark = convertView.findViewById(R.id.decimal_quiz_mark);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv.setText(list.get(position));
        // Both branches set colour and visibility because a recycled cell may still carry another
        // digit's marking. If random is past the last digit, no cell is marked.
        if (position == random) {
            holder.tv.setTextColor(Color.RED);
            holder.mark.setVisibility(View.VISIBLE);
        } else {
            holder.tv.setTextColor(Color.BLACK);
            holder.mark.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    static class ViewHolder {
        TextView tv;
        View mark;
    }
}
