/*
 * Builds a two-page pager whose pages each hold a grid: page 0 shows an ImageAdapter over the
 * first dataset and page 1 one over the second, with 0 or 1 passed as the adapter's third
 * argument. The datasets are kept by reference from the constructor, so their contents when a page
 * is built decide what its grid shows. Each page comes from the subcat_viewpager_item layout and
 * is added to the pager directly before being returned.
 */
package adapters;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.InterstitialAd;
import com.solvavel.marathi_alphabet_doodle_paint.R;
import com.solvavel.marathi_alphabet_doodle_paint.SharedPreferenceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import pojo.ArraysObject;

public class SubCatViewPagerAdapter extends PagerAdapter {
    Activity context;
    private LayoutInflater inflater;
    String CategoryName;
    SharedPreferenceManager prefManager;
    ArrayList<ArraysObject> dataSetTwo = new ArrayList<>();
    ArrayList<ArraysObject> dataSetOne = new ArrayList<>();
    Animation animation_btn;
    private Handler handler;
    private InterstitialAd interstitial;
    private FragmentManager manager;
    ImageView imgView;
    String APP_PNAME = "com.solvavel.marathi_alphabet_doodle_paint";
    GridView gridview;
    int item_clicked_count;


    /**
     * Besides storing the two datasets, this creates a SharedPreferenceManager bound to the given
     * activity.
     */
    public SubCatViewPagerAdapter(Activity context, ArrayList<ArraysObject> dataset1, ArrayList<ArraysObject> dataset2) {
        this.context = context;
        this.prefManager = new SharedPreferenceManager(context);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        dataSetOne = dataset1;
        dataSetTwo = dataset2;
    }

    @Override
    public int getCount() {
        // Two pages, matching the two datasets; instantiateItem treats every position other than 0
        // as the second.
        return 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The object is the view instantiateItem returns, so this cast expects the root of
        // subcat_viewpager_item to be a RelativeLayout.
        return view == ((RelativeLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.subcat_viewpager_item, container, false);
        animation_btn = AnimationUtils.loadAnimation(context, R.anim.category_btn_anim);
        handler = new Handler();
        // The gridview field is overwritten by each page built, so afterwards it refers only to
        // the latest page's grid.
        gridview = (GridView) itemView.findViewById(R.id.gridview);
        if (position == 0) {
            gridview.setAdapter(new ImageAdapter(context, dataSetOne, 0));
        } else {
            gridview.setAdapter(new ImageAdapter(context, dataSetTwo, 1));
        }
        ((ViewPager) container).addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((RelativeLayout) object);
    }

    /**
     * Logs the same Main Categories event with a categories parameter that the main category pager
     * sends.
     */
    void flurry_track(String categories) {
        Map<String, String> articleParams = new HashMap<String, String>();
        articleParams.put("categories", categories);
        FlurryAgent.logEvent("Main Categories", articleParams);
    }
}
