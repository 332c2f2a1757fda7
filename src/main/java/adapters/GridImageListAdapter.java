/*
 * Fills a grid with picture thumbnails from an array of drawable resource ids. Each cell is
 * inflated once and keeps its ImageView in a holder on the view's tag; every bind sets the
 * drawable at that position.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.solvavel.marathi_alphabet_doodle_paint.R;

/**
 * Thumbnails of the colouring pictures, one drawable per cell. Taps are read by the grid's
 * OnItemClickListener.
 */
public class GridImageListAdapter extends BaseAdapter {

    Context context;
    LayoutInflater layoutInflater;
    int[] drawables;

    public GridImageListAdapter(Context context, int[] drawables) {
        this.context = context;
        this.drawables = drawables;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return drawables.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the resource id, boxed as an Integer.
        return drawables[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // attachToRoot is false; the grid adds the cell itself.
            convertView = layoutInflater.inflate(R.layout.painting_thumb_item, parent, false);
            holder = new ViewHolder();
            holder.img = (ImageView) convertView.findViewById(R.id.painting_thumb_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Set on every bind, since a recycled cell still shows the picture of its last position.
        holder.img.setImageResource(drawables[position]);
        return convertView;
    }

    static class ViewHolder {
        ImageView img;
    }
}
