/*
 * Lists case-status entries, each with its comment text plus a date and a time taken from the same
 * timestamp through DateUtils. The list arrives through setCaseQueryStatusBeanList, which keeps
 * the given reference and redraws everything; until then the adapter reports zero rows. The first
 * and last rows get extra calls on their CaseQueryStatusView.
 */
package cn.dalritix.cbnewcar.car.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.bean.CaseQueryStatusBean;
import cn.dalritix.cbnewcar.car.utils.DateUtils;
import cn.dalritix.cbnewcar.car.widget.CaseQueryStatusView;

import java.util.List;

public class CaseQueryStatusAdapter extends RecyclerView.Adapter<CaseQueryStatusAdapter.MyHolder> {

    private List<CaseQueryStatusBean> mList;

    /**
     * 设置数据并刷新
     *
     * @param caseQueryStatusBeanList
     */
    public void setCaseQueryStatusBeanList(List<CaseQueryStatusBean> caseQueryStatusBeanList) {
        mList = caseQueryStatusBeanList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_case_query_status, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        CaseQueryStatusBean caseQueryStatusBean = mList.get(position);
        // Row 0 gets setCurrentStatus; with a one-item list the same row also gets setLastPosition
        // below.
        if (position == 0) {
            holder.view.setCurrentStatus();
        }
        // Example: with 4 entries, only index 3 receives setLastPosition.
        if (position == (getItemCount() - 1)) {
            holder.view.setLastPosition();
        }
        holder.mTvStatus.setText(caseQueryStatusBean.getComment());
        holder.mTvTime.setText(DateUtils.getYmd(caseQueryStatusBean.getTime()));
        holder.mTvss.setText(DateUtils.getMs(caseQueryStatusBean.getTime()));
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    /**
     * Looks up the four views once per holder so onBindViewHolder only sets values.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        public CaseQueryStatusView view;
        public TextView mTvStatus;
        public TextView mTvTime;
        public TextView mTvss;

        public MyHolder(View itemView) {
            super(itemView);
            view = itemView.findViewById(R.id.view_progress);
            mTvStatus = itemView.findViewById(R.id.tv_name);
            mTvTime = itemView.findViewById(R.id.tv_time);
            mTvss = itemView.findViewById(R.id.tv_ss);
        }
    }
}
