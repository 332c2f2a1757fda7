/*
 * Supplies grid tiles that each hold a ViewFlipper and show an image loaded with Picasso. For each
 * position, gameImages gives an index into imgContainer, whose entry is the path to load, so
 * position p shows imgContainer.get(gameImages.get(p)). The four slide animations are loaded once
 * and shared by every tile. getView only chooses which pair of animations the flipper uses next.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import com.squareup.picasso.Picasso;
import com.solvavel.marathi_alphabet_doodle_paint.R;

import java.util.ArrayList;

public class CustomGridAdapter extends BaseAdapter {

    Context context;
    LayoutInflater layoutInflater;
    Animation animation1,animation2,animation3,animation4;
    /**
     * Indices into imgContainer; each must be below imgContainer.size(), or getView throws
     * IndexOutOfBoundsException.
     */
    ArrayList<Integer>gameImages;
    /**
     * Pixel height applied to each tile's container and to its first image.
     */
    int height;
    ArrayList<String> imgContainer;

    /*Constructor*/
    public CustomGridAdapter(Context context,ArrayList<Integer> gameImages,int height,ArrayList<String>imgContainer) {

        this.context=context;
        this.gameImages=gameImages;
        this.height=height;
        animation1 = AnimationUtils.loadAnimation(context, R.anim.slide_in_right);
        animation2 = AnimationUtils.loadAnimation(context, R.anim.slide_out_to_left);
        animation3 = AnimationUtils.loadAnimation(context, R.anim.slide_in_left);
        animation4 = AnimationUtils.loadAnimation(context, R.anim.slide_out_from_right);
        layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.imgContainer=imgContainer;

    }





    @Override
    public int getCount()
    {
        return gameImages.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {


        ViewHolder viewHolder;

        // A tile is inflated and sized only when no recycled view is passed in; recycled tiles
        // keep the sizes and holder set here.
        if (convertView == null)
        {
            convertView = layoutInflater.inflate(R.layout.custom_adapter_layout, null);

            viewHolder = new ViewHolder();
            viewHolder.flipper = (ViewFlipper) convertView.findViewById(R.id.flipper1);
            viewHolder.imageContainer=(RelativeLayout)convertView.findViewById(R.id.imageContainer);
            viewHolder.imageContainer.setLayoutParams(new FrameLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,height));
            viewHolder.imageContainer.setPadding(5, 5, 5, 5);
            viewHolder.imageView1 = (ImageView) convertView.findViewById(R.id.imageView1);
            viewHolder.imageView2 = (ImageView) convertView.findViewById(R.id.imageView2);
            viewHolder.imageView1.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,height));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The pair depends on the child shown now: any child but 0 gets slide_in_left and
        // slide_out_from_right, and child 0 gets slide_in_right and slide_out_to_left.
        if(viewHolder.flipper.getDisplayedChild()!= 0) {
            viewHolder.flipper.setInAnimation(this.animation3);
            viewHolder.flipper.setOutAnimation(this.animation4);
        } else {
            viewHolder.flipper.setInAnimation(this.animation1);
            viewHolder.flipper.setOutAnimation(this.animation2);
        }
        // Only imageView2 is loaded on each call; imageView1 is sized above but not filled here.
        Picasso.with(context).load(imgContainer.get(gameImages.get(position))).into(viewHolder.imageView2);
        return convertView;
    }



    /**
     * Caches one tile's views so that recycled tiles skip findViewById.
     */
    static class ViewHolder {
        ViewFlipper flipper;
        ImageView imageView1,imageView2;
        RelativeLayout imageContainer;
    }
}
