package adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvavel.marathi_alphabet_doodle_paint.GoodHabit;
import com.solvavel.marathi_alphabet_doodle_paint.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Pager adapter that shows one GoodHabit per page, with a button that flips the page image in two
 * animated halves. It listens to its own animations to chain the halves.
 */
public class ViewPagerAdapterGoodHabit extends PagerAdapter implements Animation.AnimationListener {
	// Declare Variables
	Context context;
	ArrayList<GoodHabit> goodhabit;
	int val_pos;
	GoodHabit goodhabit_data;
	String[] img_name;
	ImageView img,flip;
	

	LayoutInflater inflater;  // create layout for viewpager element
	ArrayList<String> images = new ArrayList<String>();
	ArrayList<String> images_b = new ArrayList<String>();
	Drawable drawable1 = null ;
	Drawable drawable2 = null;
	SharedPreferences sp; //declaring object of shareprefrences

	/*
	 * Animation Parameters
	 * */
	private boolean isBackOfCardShowing = true;
	private Animation animation1;
	private Animation animation2;

	public ViewPagerAdapterGoodHabit(Context context,ArrayList<GoodHabit> data,int pos) {  // Constructor
		this.context = context;  
		this.goodhabit=data;
		this.val_pos=pos;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The key returned by instantiateItem is the inflated root view itself, so an identity
		// check is enough. The cast assumes the layout's root is a RelativeLayout.
		return view == ((RelativeLayout) object);
	}

	@Override
	public int getCount() {
		return goodhabit.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {

     // position must be a valid index into goodhabit.
     goodhabit_data=goodhabit.get(position);
     
		sp = context.getSharedPreferences("FAVS", Context.MODE_PRIVATE); //shared prefrence

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


		View itemView = inflater.inflate(R.layout.viewpager_item_goodhabit, container,false);
		img = (ImageView) itemView.findViewById(R.id.back_img);
		flip = (ImageView)itemView.findViewById(R.id.flip_btn);
		TextView text=(TextView) itemView.findViewById(R.id.img_text);
		text.setText(goodhabit_data.getHabit());
		// The page shows its good picture (goodhabit/) first; a flip turns it to the bad one (goodhabit_b/).
		Drawable good = null, bad = null;
		try (InputStream in_good = context.getAssets().open("goodhabit/" + goodhabit_data.getImgGood());
			 InputStream in_bad = context.getAssets().open("goodhabit_b/" + goodhabit_data.getImgBad())) {
			good = Drawable.createFromStream(in_good, null);
			bad = Drawable.createFromStream(in_bad, null);
		} catch (IOException e) {
		}
		img.setImageDrawable(good);
		final ImageView page_img = img;
		final Drawable page_good = good, page_bad = bad;

		// img, flip, animation1 and animation2 are shared fields, overwritten by each
		// instantiateItem call; a tap points img and flip back at the tapped page, so
		// onAnimationEnd acts on the page whose button was tapped last.
		animation1 = AnimationUtils.loadAnimation(context, R.anim.to_middle);
		animation1.setAnimationListener(this);
		animation2 = AnimationUtils.loadAnimation(context, R.anim.from_middle);
		animation2.setAnimationListener(this);







		// Add viewpager_item_goodhabit.xml to ViewPager
		((ViewPager) container).addView(itemView);

		flip.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// start the animation
				// disable the button until the animation is finished
				view.setEnabled(false);
				img = page_img;
				flip = (ImageView) view;
				drawable1 = page_bad;
				drawable2 = page_good;
				isBackOfCardShowing = img.getDrawable() != page_bad;
				// Clear any running animation first so the new one starts cleanly. The button
				// stays disabled until animation2 ends.
				img.clearAnimation();
				img.setAnimation(animation1);
				img.startAnimation(animation1);
			}
		});






		return itemView;
	}

	@Override
	public void onAnimationEnd(Animation anim) {
		// The image is swapped only after the first half ends, and then the second half plays. The
		// flag and the button change only after the second half.
		if (anim == animation1)
		{
			// The tap set isBackOfCardShowing true while the page shows its good side, so the
			// flip shows drawable1 (bad) then, and drawable2 (good) otherwise.
			if (isBackOfCardShowing)
				img.setImageDrawable(drawable1);
			else
				img.setImageDrawable(drawable2);

			img.clearAnimation();
			img.setAnimation(animation2);
			img.startAnimation(animation2);
		}
		else
		{
			// Toggle the flag
			isBackOfCardShowing = !isBackOfCardShowing;

			// re-enable the button
			flip.setEnabled(true);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	/**
	 * object is the same root view that instantiateItem added and returned.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Remove viewpager_item_goodhabit.xml from ViewPager
		((ViewPager) container).removeView((RelativeLayout) object);

	}
}
