/*
 * Feeds a grid with one text tile per int in answerList; each tile shows the number and is sized
 * to the given pixel height.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvavel.marathi_alphabet_doodle_paint.R;

public class CustomMathsOpsGridAdapter extends BaseAdapter{

    Context context;
    LayoutInflater layoutInflater;
    int answerList[],height;



    public CustomMathsOpsGridAdapter(Context context,int[] answerList,int height){

        this.context=context;
        // Keeps the caller's array rather than a copy, so getCount and the tile texts follow its
        // current contents.
        this.answerList=answerList;
        layoutInflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.height=height;

    }
    @Override
    public int getCount() {
        return answerList.length;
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
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        // Inflation and sizing happen only for new tiles; recycled tiles reuse the holder stored
        // in their tag.
        if (convertView == null)
        {
            convertView = layoutInflater.inflate(R.layout.custom_mathsops_adapter_layout, null);
            viewHolder = new ViewHolder();
            viewHolder.textView=(TextView)convertView.findViewById(R.id.textAnswer);
            viewHolder.textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,height));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The text is set on every call, because a recycled tile may still show another position's
        // number.
        viewHolder.textView.setText(String.valueOf(answerList[position]));

        return convertView;
    }

    static class ViewHolder{
        TextView textView;
    }
}
