/*
 * Shows one pager page per image name, loading each picture with Picasso from the asset folder of
 * the category chosen by val_pos and arraytype and captioning it with the matching entry of
 * img_name. Each time a page is built it also lists the asset folder named by file into sounds.
 * The image list and caption array are parallel, so img_name needs an entry for every index below
 * images.size().
 */
package adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.solvavel.marathi_alphabet_doodle_paint.R;
import com.solvavel.marathi_alphabet_doodle_paint.SharedPreferenceManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class ViewPagerAdapter extends PagerAdapter {
    Context context;
    LayoutInflater inflater;
    ArrayList<String> images = new ArrayList<>();
    String[] img_name;
    /**
     * arraytype 0 picks the folder name from this list and arraytype 1 from the next, both indexed
     * by val_pos.
     */
    private String[] Category_Names1 = {"barakhadi", "number","color","shape","animal","bird"};
    private String[] Category_Names2 = {"flower", "fruit","vehicle","vegetable","goodhabit"};
    private String[] sounds;
    String Category;
    int val_pos; // value position
    int view_pos; // viewpager position
    SharedPreferenceManager sp;
    int arraytype;
    private MediaPlayer player;
    private boolean enabled;
    String file;


    public ViewPagerAdapter(Context context, ArrayList<String> imgs, String[] images_name,int pos,String file,int view_pos,int arraytype) {
        this.context = context;
        this.images = imgs;
        this.img_name = images_name;
        this.val_pos=pos;
        this.file=file;
        this.view_pos=view_pos;
        this.arraytype=arraytype;
        player  = new MediaPlayer();
    }

    @Override
    public int getCount() {
        // One page per image name.
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((RelativeLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.viewpager_item, container, false);
        ImageView img = (ImageView) itemView.findViewById(R.id.back_img);
        TextView text = (TextView) itemView.findViewById(R.id.img_text);
        InputStream inputstream = null;
        try {
            // The loops set Category to the entry at val_pos, e.g. arraytype 1 with val_pos 2
            // gives vehicle; an out-of-range val_pos or another arraytype leaves Category as it
            // was, which is null before any match.
            if(arraytype==0) {
                for(int i=0;i<Category_Names1.length;i++){
                    if(val_pos==i){
                        Category=Category_Names1[i];
                    }
                }
            }
            else if(arraytype==1){
                for(int i=0;i<Category_Names2.length;i++){
                    if(val_pos==i){
                        Category=Category_Names2[i];
                    }
                }
            }
            Drawable.createFromStream(inputstream, null);
            Picasso.with(context).load("file:///android_asset/" + Category + "/" + images.get(position)).into(img);

            // AssetManager.list can throw IOException; it is caught and ignored here.
            sounds = context.getAssets().list(file);
            System.out.println("*** SOUND FILE ***" + images.get(position));
        } catch (IOException e) {
        }
        // Set outside the try, so every page gets its caption even if listing the sound folder
        // failed.
        text.setText(img_name[position]);
        ((ViewPager) container).addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((RelativeLayout) object);
    }
}
