/*
 * Binds digit slots for the number order lesson from a digit list and a parallel list of flags
 * kept as strings. Every bind sets the text first and then shows or hides the view by its flag. A
 * hidden slot therefore already holds its digit for when its flag turns on.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solvavel.marathi_alphabet_doodle_paint.R;

import java.util.ArrayList;

/**
 * Number order introduction: one slot per digit; digit i shows where visibility entry i is
 * "true", otherwise the slot stays empty.
 */
public class OrderIntroductionAdapter extends BaseAdapter {

    Context context;
    LayoutInflater layoutInflater;
    ArrayList<String> list = new ArrayList<>();
    /**
     * Compared with equals("true"), which is case-sensitive, so any other value hides the slot. A
     * null entry throws.
     */
    ArrayList<String> visibility_list = new ArrayList<>();

    public OrderIntroductionAdapter(Context context, ArrayList<String> list, ArrayList<String> visibility) {
        this.context = context;
        this.list = list;
        visibility_list = visibility;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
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
            convertView = layoutInflater.inflate(R.layout.order_intro_item, parent, false);
            holder = new ViewHolder();
            holder.tv = (TextView) convertView.findViewById(R.id.order_intro_digit);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv.setText(list.get(position));
        if (visibility_list.get(position).equals("true")) {
            holder.tv.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the slot's space, so the other digits stay in their
            // cells. This branch also undoes a VISIBLE left on a recycled view.
            holder.tv.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    static class ViewHolder {
        TextView tv;
    }
}
