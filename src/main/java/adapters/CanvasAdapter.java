/*
 * Feeds a grid with letter cells. getView inflates each cell once and keeps its TextView in a
 * holder stored as the view's tag. On every bind it sets the letter and the background resource
 * taken from the two arrays at the same position.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solvavel.marathi_alphabet_doodle_paint.R;

/**
 * Letter grid of the tracing screen: one cell per letter on the background at the same index.
 * Taps are read by the grid's OnItemClickListener.
 */
public class CanvasAdapter extends BaseAdapter {

    Context context;
    LayoutInflater layoutInflater;
    String[] letters;
    /**
     * Indexed by letter position, so it must hold at least as many entries as letters; a shorter
     * array throws in getView.
     */
    int[] backgrounds;

    public CanvasAdapter(Context context, String[] letters, int[] backgrounds) {
        this.context = context;
        this.letters = letters;
        this.backgrounds = backgrounds;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return letters.length;
    }

    @Override
    public Object getItem(int position) {
        return letters[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // attachToRoot is false because the grid adds the returned cell itself.
            convertView = layoutInflater.inflate(R.layout.canvas_grid_item, parent, false);
            holder = new ViewHolder();
            holder.tv = (TextView) convertView.findViewById(R.id.canvas_letter_text);
            convertView.setTag(holder);
        } else {
            // A recycled cell keeps its holder, so only the text and background below change.
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv.setText(letters[position]);
        holder.tv.setBackgroundResource(backgrounds[position]);
        return convertView;
    }

    static class ViewHolder {
        TextView tv;
    }
}
