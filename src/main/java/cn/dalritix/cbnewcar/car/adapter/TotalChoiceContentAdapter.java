/*
 * Shows checkable options for a filter panel and allows at most max of them to be checked at once.
 * Each tap edits the isCheck flags in the shared list directly. It then posts that whole list on
 * the default EventBus so the filter bar can react, and redraws. The checked count is recomputed
 * from the flags on every tap rather than being tracked.
 */
package cn.dalritix.cbnewcar.car.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.adapter.vlayout.BaseVLayoutAdapter;
import cn.dalritix.cbnewcar.car.adapter.vlayout.MainViewHolder;
import cn.dalritix.cbnewcar.car.bean.EventbusTotalChoiceContentBean;
import cn.dalritix.cbnewcar.car.bean.TotalChoiceContentBean;

import com.alibaba.android.vlayout.LayoutHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TotalChoiceContentAdapter extends BaseVLayoutAdapter {
    public static final String TAG = TotalChoiceContentAdapter.class.getSimpleName();
    private List<TotalChoiceContentBean> mList;
    private int max;


    /**
     * The list is kept by reference, so the caller sees every flag change. Positions given to
     * onBindViewHolder must be valid indexes into it.
     */
    public TotalChoiceContentAdapter(Context context, LayoutHelper layoutHelper, int count, List<TotalChoiceContentBean> list, int max) {
        super(context, layoutHelper, count);
        this.mList = list;
        this.max = max;

    }

    @Override
    protected int layoutId() {
        return R.layout.vlayout_item;
    }

    @Override
    public void onBindViewHolder(final MainViewHolder holder, final int position) {
        final CheckBox checkBox = holder.itemView.findViewById(R.id.tv_brand);
        checkBox.setText(mList.get(position).title);
        checkBox.setChecked(mList.get(position).isCheck);
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In single-choice mode all flags are cleared before counting. The count is then
                // 0, so the tapped item always ends up checked, even if it was checked before.
                if (max == 1) {//单选
                    reset();
                }
                int nowCheckCount = getNowCheckCount();

                // With max 3 and three checked, tapping an unchecked item shows the toast and
                // leaves it unchecked, and no event is posted. A checked item toggles off.
                if (nowCheckCount >= max && !mList.get(position).isCheck) {
                    Toast.makeText(checkBox.getContext(), "超过最大选择限制！", Toast.LENGTH_SHORT).show();
                    mList.get(position).isCheck = false;
                    notifyDataSetChanged();
                } else {
                    mList.get(position).isCheck = !mList.get(position).isCheck;
                    EventBus.getDefault().post(new EventbusTotalChoiceContentBean(mList));//通知筛选栏做出反应
                    notifyDataSetChanged();
                }


            }

            private void reset() {
                for (TotalChoiceContentBean tabBean : mList)
                    tabBean.isCheck = false;
            }
        });
    }

    /**
     * Scans the whole list for checked entries and returns 0 for an empty list.
     */
    public int getNowCheckCount() {
        int counts = 0;
        for (TotalChoiceContentBean tabBean : mList) {
            if (tabBean.isCheck) {
                counts++;
            }
        }
        return counts;

    }

    /**
     * Only redraws. Unlike the click handler's own reset, it leaves every isCheck flag as it is.
     */
    public void reset() {

        notifyDataSetChanged();
    }
}
