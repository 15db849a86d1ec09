/*
 * Lists provinces, each row holding its own nested grid of that province's cities. Each bind sets
 * the province name, then gives the row's inner RecyclerView a fresh three-column vertical
 * GridLayoutManager and a new CityAdapter built from the province's cities and the activity passed
 * in.
 */
package cn.dalritix.cbnewcar.car.adapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.bean.PositionChoiceBean;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PositionChoiceAdapter extends com.dalrerix.widgetlibrary.adapter.BaseRecyclerViewAdapter<PositionChoiceBean.ResultBean> {

    private Activity mActivity;

    public PositionChoiceAdapter(List<PositionChoiceBean.ResultBean> data, Activity activity) {
        super(R.layout.item_recyview, data);
        mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, PositionChoiceBean.ResultBean item) {
        final TextView title = (TextView) helper.getView(R.id.tv_country);
        title.setText(item.getProvince());
        RecyclerView positionChoice = (RecyclerView) helper.getView(R.id.rv_position);
        // With three columns, a province with 7 cities fills three rows of 3, 3 and 1.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(title.getContext(), 3);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        positionChoice.setLayoutManager(gridLayoutManager);
        CityAdapter cityAdapter = new CityAdapter(item.getCitys(), mActivity);
        positionChoice.setAdapter(cityAdapter);
    }
}
