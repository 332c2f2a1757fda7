/*
 * Feeds the cells of a quiz grid from three parallel lists indexed by position: the cell text,
 * whether that text is shown, and whether a right-or-wrong image should flash. Tapping a cell's
 * text hands its string and position back to OrderQuizActivity through getQueClick. The lists are
 * kept as the caller's own objects, so edits the caller makes to them show on the next redraw.
 */
package adapters;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvavel.marathi_alphabet_doodle_paint.OrderQuizActivity;
import com.solvavel.marathi_alphabet_doodle_paint.R;

import java.util.ArrayList;

public class OrderQuesAdapter extends BaseAdapter {

    OrderQuizActivity context;
    /**
     * Static, so it is shared by all instances and reset by each constructor.
     */
    private static LayoutInflater inflater = null;
    ArrayList<String> list = new ArrayList<>();
    ArrayList<Boolean> visibility_list = new ArrayList<>();
    ArrayList<Boolean> img_visibility_list = new ArrayList<>();
    String[] type;

    /**
     * Both flag lists must hold at least list.size() entries, since getView reads them at every
     * position getCount allows.
     */
    public OrderQuesAdapter(OrderQuizActivity mainActivity, ArrayList<String> list, ArrayList<Boolean> visibility, ArrayList<Boolean> img_visibility) {
        context = mainActivity;
        this.list = list;
        visibility_list = visibility;
        img_visibility_list = img_visibility;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        type = context.getResources().getStringArray(R.array.type);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the string stored at it.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.maths_grid_item, null);
            holder = new ViewHolder();
            holder.tv = (TextView) convertView.findViewById(R.id.grid_text);
            holder.img = (ImageView) convertView.findViewById(R.id.imageView);
            holder.img_right_wrong = (ImageView) convertView.findViewById(R.id.right_wrong_img);
            convertView.setTag(holder);
        } else {
            // view already defined, retrieve view holder
            holder = (ViewHolder) convertView.getTag();
        }

        // Text shows only when the flag is true; otherwise the cell is blanked, so a recycled cell
        // never keeps the text it showed before.
        if (visibility_list.get(position)) {
            holder.tv.setText(list.get(position));
        } else {
            holder.tv.setText("");
        }
        // The image flag is one-shot: it is cleared before notifyDataSetChanged redraws the grid,
        // so the redraw does not schedule a second hide, and a Handler on the calling thread hides
        // the image 1000 ms later.
        if (img_visibility_list.get(position)) {
            holder.img_right_wrong.setVisibility(View.VISIBLE);
            img_visibility_list.set(position, false);
            notifyDataSetChanged();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    holder.img_right_wrong.setVisibility(View.GONE);
                }
            }, 1000);
        }

        // Rebound on every call so a recycled cell reports the position it now shows.
        holder.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.getQueClick(list.get(position), position);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView tv;
        ImageView img;
        ImageView img_right_wrong;
    }
}
