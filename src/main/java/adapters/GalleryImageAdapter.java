package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.solvavel.marathi_alphabet_doodle_paint.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Saved paintings, one per cell, loaded from their files. The list is the activity's own, so
 * notifyDataSetChanged after a removal shows the change.
 */
public class GalleryImageAdapter extends BaseAdapter {

    Context context;
    LayoutInflater layoutInflater;
    ArrayList<String> imagePaths;

    public GalleryImageAdapter(Context context, ArrayList<String> imagePaths) {
        this.context = context;
        this.imagePaths = imagePaths;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return imagePaths.size();
    }

    @Override
    public Object getItem(int position) {
        return imagePaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.gallery_image_item, parent, false);
            holder = new ViewHolder();
            holder.img = (ImageView) convertView.findViewById(R.id.gallery_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Scaled down to a thumbnail, so a grid of full-size paintings fits in memory.
        Picasso.with(context).load(new File(imagePaths.get(position))).resize(300, 300).centerCrop().into(holder.img);
        return convertView;
    }

    static class ViewHolder {
        ImageView img;
    }
}
