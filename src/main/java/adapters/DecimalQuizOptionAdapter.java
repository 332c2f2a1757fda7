/*
 * Shows one button per Quiz in list, labelled with its type name, and on a tap asks
 * DecimalQuizActivity.checkAnswer whether that label is right. A wrong answer rotates the button
 * and shows the wrong_maths image for one second. A right answer plays the click animation and
 * leaves the right_maths image in place. The constructor also reads the type string array and a
 * number from the activity's generateRandomNumber.
 */
package adapters;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvavel.marathi_alphabet_doodle_paint.DecimalQuizActivity;
import com.solvavel.marathi_alphabet_doodle_paint.R;

import java.util.ArrayList;

import pojo.Quiz;

public class DecimalQuizOptionAdapter extends BaseAdapter {

    /**
     * Static, so all instances share it, and each constructor call replaces it with the newest
     * activity's inflater.
     */
    private static LayoutInflater inflater=null;
    ArrayList<Quiz> list = new ArrayList<>();

    String type[];

    DecimalQuizActivity context;


    int random;
    public DecimalQuizOptionAdapter(DecimalQuizActivity mainActivity, ArrayList<Quiz> list) {
        context=mainActivity;
        this.list=list;
        inflater = ( LayoutInflater )context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        type=context.getResources().getStringArray(R.array.type);
        random=context.generateRandomNumber();

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the Quiz.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView==null)
        {
            convertView = inflater.inflate(R.layout.maths_option_item, null);
            holder=new ViewHolder();
            holder.btn_type=(TextView)convertView.findViewById(R.id.btn_type);
            holder.img=(ImageView)convertView.findViewById(R.id.img_right_wrong);
            convertView.setTag(holder);
        }
        else
        {
            holder=(ViewHolder)convertView.getTag();
        }


        holder.btn_type.setText(list.get(position).getType_name());
        // The listener is set again on every getView and reads the label set just above, so a
        // recycled button answers with its current item's text.
        holder.btn_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The answer is judged by the visible text, so options with the same label are
                // treated alike.
                Boolean answer=context.checkAnswer(holder.btn_type.getText().toString());

                if (!answer)
                {
                    Animation animation1 = AnimationUtils.loadAnimation(context, R.anim.clockwise);
                    holder.btn_type.startAnimation(animation1);
                    holder.img.setImageResource(R.drawable.wrong_maths);
                    // The image is cleared 1000 ms later by a Handler created on the UI thread,
                    // where the click runs.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            holder.img.setImageResource(0);
                        }
                    },1000);
                }
                else {
                    Animation animation = AnimationUtils.loadAnimation(context, R.anim.btn_click_anim);
                    holder.btn_type.startAnimation(animation);
                    holder.img.setImageResource(R.drawable.right_maths);
                }
            }
        });

        return convertView;
    }


    static class ViewHolder
    {
        TextView btn_type;
        ImageView img;
    }
}
