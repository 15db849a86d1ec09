/*
 * Lists vehicle search results as rows labelled with brand, car type and name joined without
 * separators. Tapping a row's name does three things in order. It hands the vehicle id and that
 * label back to the calling activity as an OK result, then closes the activity. Last, it records
 * the label in a search history kept through SPUtils under the key "history". That history is
 * newest first, has no repeated labels and is trimmed to five entries.
 */
package cn.dalritix.cbnewcar.car.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.bean.ChoiceCarDataBean;
import cn.dalritix.cbnewcar.car.bean.HistoryBean;
import cn.dalritix.cbnewcar.car.util.SPUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrerix.widgetlibrary.adapter.BaseRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends BaseRecyclerViewAdapter<ChoiceCarDataBean.ResultBean.VehiclesBean> {

    Context context;

    List<ChoiceCarDataBean.ResultBean.VehiclesBean> data;

    /**
     * context must be an Activity, because the click handler casts it to set the result and
     * finish. data is the same list given to the base adapter, and clicks look up the vehicle id
     * in it.
     */
    public SearchResultAdapter(Context context, List<ChoiceCarDataBean.ResultBean.VehiclesBean> data) {
        super(R.layout.cp_item_search_result_listview, data);
        this.context = context;
        this.data = data;
    }


    @Override
    protected void convert(final BaseViewHolder helper, final ChoiceCarDataBean.ResultBean.VehiclesBean item) {
        helper.setText(R.id.tv_item_result_listview_name,item.getBrand()+item.getCarType()+item.getName());

        helper.setOnClickListener(R.id.tv_item_result_listview_name, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id is read from data at the row's current layout position, while the label
                // is built from the item bound to this holder.
                int position = helper.getLayoutPosition();
                ChoiceCarDataBean.ResultBean.VehiclesBean vehiclesBean = data.get(position);
                String vehicleid = String.valueOf(vehiclesBean.getVehicleId());
                String vehicle = item.getBrand() + item.getCarType() + item.getName();
                Intent intent = new Intent();
                intent.putExtra("vehicleId", vehicleid);
                intent.putExtra("vehicle", vehicle);
                ((Activity)context).setResult(Activity.RESULT_OK,intent);
                ((Activity)context).finish();
                //将搜索内容传进保存方法里进行保存
                saveSearchHistory(vehicle,vehicleid);

            }
        });
    }
    /**
     * 保存搜索历史记录
     */

    private void saveSearchHistory(String inputText,String vehicleid) {
        if(!TextUtils.isEmpty(inputText)){
            List<HistoryBean> historyData = SPUtils.getInstance().getList("history", HistoryBean.class);
            // A missing or empty stored list becomes a new empty list, which takes the else branch
            // and is saved holding only the new entry.
            if(historyData == null || historyData.size() == 0){
                historyData = new ArrayList<>();
            }
            // With five stored labels and a new one, the new entry goes to index 0, the size
            // becomes 6 and the last, oldest entry is dropped. If the label was already at index
            // 3, that entry is removed first, so the list stays at five with the label moved to
            // the front.
            if(historyData.size() > 0){
                for(int i = 0; i < historyData.size(); i++){
                    if(inputText.equals(historyData.get(i).getHistory())){
                        historyData.remove(i);
                        break;
                    }
                }
                historyData.add(0,new HistoryBean(inputText,vehicleid,"search"));
                if(historyData.size() > 5){
                    historyData.remove(historyData.size() - 1);
                }

                SPUtils.getInstance().putList("history", historyData);
            }else{
                historyData.add(new HistoryBean(inputText,vehicleid,"search"));
                SPUtils.getInstance().putList("history", historyData);
            }
        }
    }
}
