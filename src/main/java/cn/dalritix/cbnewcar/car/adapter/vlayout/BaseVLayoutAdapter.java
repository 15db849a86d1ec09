package cn.dalritix.cbnewcar.car.adapter.vlayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

/**
 * One block of a vlayout page: count rows, each inflated from layoutId() and laid out by the
 * given helper. Subclasses bind the rows.
 */
public abstract class BaseVLayoutAdapter extends DelegateAdapter.Adapter<MainViewHolder> {

    private Context mContext;
    private LayoutHelper mLayoutHelper;
    private int mCount;

    public BaseVLayoutAdapter(Context context, LayoutHelper layoutHelper, int count) {
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
        this.mCount = count;
    }

    protected abstract int layoutId();

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MainViewHolder(LayoutInflater.from(mContext).inflate(layoutId(), parent, false));
    }

    @Override
    public int getItemCount() {
        return mCount;
    }
}
