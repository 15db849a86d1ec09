/*
 * Base for lists built on BaseQuickAdapter: a subclass passes its item layout and data list to the
 * constructor, then fills each row's BaseViewHolder from its item in convert.
 */
package com.dalrerix.widgetlibrary.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 类描述：列表适配器基类, one item layout bound through convert.
 */
public abstract class BaseRecyclerViewAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public BaseRecyclerViewAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    @Override
    protected abstract void convert(BaseViewHolder helper, T item);
}
