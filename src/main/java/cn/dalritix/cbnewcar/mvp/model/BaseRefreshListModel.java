package cn.dalritix.cbnewcar.mvp.model;

import cn.dalritix.cbnewcar.mvp.model.port.IBaseRefreshListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A model whose answers fill one list of B rows, page by page; A is the type of its request keys.
 */
public abstract class BaseRefreshListModel<A, B> extends BaseCoreModel implements IBaseRefreshListModel {
    protected List<B> mDataList = new ArrayList<>();
    protected int mTotalCount;

    @SuppressWarnings("unchecked")
    @Override
    public <T> List<T> getDataList() {
        return (List<T>) mDataList;
    }

    @Override
    public void resetCount() {
        mTotalCount = 0;
        mDataList.clear();
    }

    @Override
    public int getTotalCount() {
        return mTotalCount;
    }
}
