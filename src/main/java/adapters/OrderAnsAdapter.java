/*
 * Binds the order quiz's answer slots from two parallel lists: the digits, and whether each one
 * has been revealed. Both lists are the caller's own objects, not copies, so flipping an entry
 * there changes what the slot shows on the next bind. getView chooses per slot between the digit
 * and an empty string.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solvavel.marathi_alphabet_doodle_paint.OrderQuizActivity;
import com.solvavel.marathi_alphabet_doodle_paint.R;

import java.util.ArrayList;

/**
 * Answer slots of the order quiz, in the expected order; slot i shows its digit once visibility
 * entry i is true and is empty before that.
 */
public class OrderAnsAdapter extends BaseAdapter {

    OrderQuizActivity context;
    /**
     * Static, so every instance shares it and each constructor resets it.
     */
    private static LayoutInflater inflater = null;
    ArrayList<String> list = new ArrayList<>();
    ArrayList<Boolean> visibility_list = new ArrayList<>();

    public OrderAnsAdapter(OrderQuizActivity mainActivity, ArrayList<String> list, ArrayList<Boolean> visibility) {
        context = mainActivity;
        this.list = list;
        visibility_list = visibility;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the digit.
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
            convertView = inflater.inflate(R.layout.order_ans_item, parent, false);
            holder = new ViewHolder();
            holder.tv = (TextView) convertView.findViewById(R.id.order_ans_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both lists are read at the same position, so visibility must be at least as long as
        // list. A null entry throws when unboxed.
        if (visibility_list.get(position)) {
            holder.tv.setText(list.get(position));
        } else {
            // Cleared explicitly because a recycled slot could still hold another digit.
            holder.tv.setText("");
        }
        return convertView;
    }

    static class ViewHolder {
        TextView tv;
    }
}
