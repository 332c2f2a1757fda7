/*
 * Binds digit cells for the place value lesson. Each bind sets the digit text and a fresh click
 * listener for that position. The place names are loaded once into type, and the listeners index
 * it by the same position as the digit list.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solvavel.marathi_alphabet_doodle_paint.DecimalIntroductionActivity;
import com.solvavel.marathi_alphabet_doodle_paint.R;

import java.util.ArrayList;

/**
 * Place value introduction: one cell per digit. A tap on digit i names its place, type_quiz entry
 * i (thousands first), through the activity's setText, so context must be a
 * DecimalIntroductionActivity.
 */
public class IntroductionAdapter extends BaseAdapter {

    Context context;
    LayoutInflater layoutInflater;
    /**
     * Kept by reference, so the caller's later changes to the list show on the next redraw.
     */
    ArrayList<String> list = new ArrayList<>();
    String[] type;

    public IntroductionAdapter(Context context, ArrayList<String> list) {
        this.context = context;
        this.list = list;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Read once here. If the digit list is longer than this array, tapping a cell past its end
        // throws.
        type = context.getResources().getStringArray(R.array.type_quiz);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.decimal_intro_item, parent, false);
            holder = new ViewHolder();
            holder.tv = (TextView) convertView.findViewById(R.id.decimal_intro_digit);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv.setText(list.get(position));
        // Replaced on each bind so a recycled cell answers for its current position, which the
        // listener captures from the final parameter.
        holder.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((DecimalIntroductionActivity) context).setText(type[position]);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView tv;
    }
}
