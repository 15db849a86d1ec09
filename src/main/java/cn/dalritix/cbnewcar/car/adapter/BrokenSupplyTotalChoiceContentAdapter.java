/*
 * Shows each TotalChoiceContentBean as a CheckBox whose text and checked state come from the bean,
 * and caps how many may be checked at once at max. A tap either checks the tapped option and posts
 * the whole list on the default EventBus, or, when the cap is reached, shows a toast and leaves it
 * unchecked. A max of 1 makes it a single choice.
 */
package cn.dalritix.cbnewcar.car.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.adapter.vlayout.BaseVLayoutAdapter;
import cn.dalritix.cbnewcar.car.adapter.vlayout.MainViewHolder;
import cn.dalritix.cbnewcar.car.bean.EventbusBrokenSupplyTotalChoiceContentBean;
import cn.dalritix.cbnewcar.car.bean.TotalChoiceContentBean;

import com.alibaba.android.vlayout.LayoutHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BrokenSupplyTotalChoiceContentAdapter extends BaseVLayoutAdapter {
    public static final String TAG = BrokenSupplyTotalChoiceContentAdapter.class.getSimpleName();
    private List<TotalChoiceContentBean> mList;
    private int max;

    public BrokenSupplyTotalChoiceContentAdapter(Context context, LayoutHelper layoutHelper, int count, List<TotalChoiceContentBean> list,int max) {
        super(context, layoutHelper, count);
        mList = list;
        this.max=max;
    }

    @Override
    protected int layoutId() {
        return R.layout.vlayout_item;
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, final int position) {
        final CheckBox checkBox = holder.itemView.findViewById(R.id.tv_brand);
        checkBox.setText(mList.get(position).title);
        checkBox.setChecked(mList.get(position).isCheck);
        checkBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With max 1 all flags are cleared first, so the count below is 0 and the tapped
                // item becomes the only checked one.
                if(max==1){
                    reset();
                }
                int nowCheckCount = getNowCheckCount();
                // Example with max 3: with two checked, tapping a third gives 2 < 3 and checks it;
                // tapping a fourth gives 3 and is refused. The count includes the tapped item if
                // already checked, so it is unchecked only when the cap is full.
                if(nowCheckCount >= max){
                    Toast.makeText(checkBox.getContext(),"超过最大选择限制！",Toast.LENGTH_SHORT).show();
                    // The CheckBox has already toggled itself on click, so the flag is forced
                    // false and the redraw puts the view back in line with it.
                    mList.get(position).isCheck = false;
                    notifyDataSetChanged();
                }else{
                    mList.get(position).isCheck = true;
                    EventBus.getDefault().post(new EventbusBrokenSupplyTotalChoiceContentBean(mList));
                    notifyDataSetChanged();
                }
            }

            private void reset() {
                for (TotalChoiceContentBean tabBean : mList) {
                    tabBean.isCheck = false;
                }
            }
        });
    }

    public int getNowCheckCount(){
        int count = 0;
        for (TotalChoiceContentBean tabBean : mList) {
            if(tabBean.isCheck){
                count++;
            }
        }
        return count;
    }

    /**
     * Only redraws rows from their current flags; clearing the flags is done by the private reset
     * inside the click listener.
     */
    public void reset() {
        notifyDataSetChanged();
    }
}
