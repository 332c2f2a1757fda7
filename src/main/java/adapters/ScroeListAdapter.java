/*
 * Lists saved quiz scores, one row per Score, showing a 1-based row number, the score's date, and
 * the score over its question count.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.solvavel.marathi_alphabet_doodle_paint.DatabaseAccess;
import com.solvavel.marathi_alphabet_doodle_paint.R;
import com.solvavel.marathi_alphabet_doodle_paint.Score;

import java.util.ArrayList;

public class ScroeListAdapter extends ArrayAdapter<Score>{
    Context context;
    ArrayList<Score> list;
    int count;
    DatabaseAccess databaseAccess;

    public ScroeListAdapter(Context context, ArrayList<Score> list,int count) {
        // Resource id 0 is passed because getView inflates its own row layout instead of letting
        // ArrayAdapter do it.
        super(context, 0, list);
        this.context=context;
        this.list=list;
        this.count=count;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Score data = list.get(position);
        if (convertView == null) {
            // Inflation happens only for a new row; a recycled row is reused and only its three
            // texts are reset.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.score_list_item_layout, parent, false);
        }
        TextView textNo = (TextView) convertView.findViewById(R.id.text_No);
        TextView textDate = (TextView) convertView.findViewById(R.id.text_date);
        TextView textScore = (TextView) convertView.findViewById(R.id.textView2);

        // Row numbers start at 1, so position 0 reads 1.
        textNo.setText(Integer.toString(position+1)+".");
        textDate.setText(data.getDate());
        // A Score of 7 with question 10 reads 7/10.
        textScore.setText(Integer.toString(data.getScore())+"/"+Integer.toString(data.question));

        return convertView;
    }
}
