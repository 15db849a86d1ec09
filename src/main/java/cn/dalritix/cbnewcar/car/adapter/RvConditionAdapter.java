/*
 * Turns a list of RvConditionBean into tags for a FlowLayout. Each tag is an inflated item view
 * that shows the bean's brandOrPay text, and its position is logged.
 */
package cn.dalritix.cbnewcar.car.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.dalritix.cbnewcar.R;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class RvConditionAdapter extends TagAdapter<RvConditionBean> {
    Context context;

    public RvConditionAdapter(List<RvConditionBean> datas, Context context) {
        super(datas);
        // Keeps the same list reference that is handed to the base class.
        data = datas;
        this.context = context;
    }

    private List<RvConditionBean> data;

    public static final String TAG = RvConditionAdapter.class.getSimpleName();

    @Override
    public View getView(FlowLayout parent, int position, RvConditionBean item) {
        // Inflating against the parent without attaching gives the tag the parent's layout params,
        // and the FlowLayout adds the view itself.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_condition, parent, false);
        TextView tv = root.findViewById(R.id.tv_content);
        tv.setText(item.getBrandOrPay());
        Log.i(TAG, "position: " + position);

        return root;
    }

}
