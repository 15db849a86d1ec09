// Stand-in for vlayout (not served by any registry): one RecyclerView adapter made of sub-adapters in order,
// each a section with its own LayoutHelper (columns via the grid manager's span sizes, spacing and background via
// an item decoration); sub-adapter changes are passed on.
package com.alibaba.android.vlayout;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class DelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final VirtualLayoutManager mLayoutManager;
    private final boolean mHasConsistItemType;
    private final List<Adapter> mAdapters = new ArrayList<>();
    private final List<LayoutHelper> mHelpers = new ArrayList<>();
    private final List<RecyclerView.AdapterDataObserver> mObservers = new ArrayList<>();
    private final Map<Adapter, Integer> mAdapterIds = new IdentityHashMap<>();
    private final SparseArray<Adapter> mAdapterById = new SparseArray<>();
    private final Map<Long, Integer> mTypes = new HashMap<>();
    private final SparseArray<int[]> mTypeInfo = new SparseArray<>(); // type -> {adapter id, sub-adapter type}
    private final Decoration mDecoration = new Decoration();

    public abstract static class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
        public abstract LayoutHelper onCreateLayoutHelper();
    }

    /** hasConsistItemType false: each sub-adapter's view types are kept apart from the others'. */
    public DelegateAdapter(VirtualLayoutManager layoutManager, boolean hasConsistItemType) {
        mLayoutManager = layoutManager;
        mHasConsistItemType = hasConsistItemType;
        // Unlike real vlayout, whose VirtualLayoutManager lays out each section through its
        // LayoutHelper, this stub uses a grid span lookup. changed() sets the span count to the
        // least common multiple of the sections' column counts. For example, sections of 2 and 3
        // columns give 6 spans, with items 3 and 2 spans wide.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int[] at = find(position);
                LayoutHelper h = mHelpers.get(at[0]);
                int total = mLayoutManager.getSpanCount(), n = mAdapters.get(at[0]).getItemCount();
                int rest = n % h.mSpanCount;
                if (h.mAutoExpand && rest != 0 && at[1] >= n - rest) return total / rest;
                return total / h.mSpanCount;
            }
        });
    }

    public void setAdapters(List<Adapter> adapters) {
        for (int i = 0; i < mAdapters.size(); i++) mAdapters.get(i).unregisterAdapterDataObserver(mObservers.get(i));
        mAdapters.clear();
        mHelpers.clear();
        mObservers.clear();
        for (Adapter a : adapters) {
            if (!mAdapterIds.containsKey(a)) {
                mAdapterIds.put(a, mAdapterIds.size());
                mAdapterById.put(mAdapterIds.size() - 1, a);
            }
            RecyclerView.AdapterDataObserver o = new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    changed();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    changed();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    changed();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    changed();
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    changed();
                }
            };
            a.registerAdapterDataObserver(o);
            mAdapters.add(a);
            mHelpers.add(a.onCreateLayoutHelper());
            mObservers.add(o);
        }
        changed();
    }

    private void changed() {
        int total = 1;
        for (int i = 0; i < mHelpers.size(); i++) {
            LayoutHelper h = mHelpers.get(i);
            total = lcm(total, h.mSpanCount);
            int rest = mAdapters.get(i).getItemCount() % h.mSpanCount;
            if (h.mAutoExpand && rest != 0) total = lcm(total, rest);
        }
        mLayoutManager.setSpanCount(total);
        notifyDataSetChanged();
    }

    private static int lcm(int a, int b) {
        int x = a, y = b;
        while (y != 0) {
            int t = x % y;
            x = y;
            y = t;
        }
        return a / x * b;
    }

    /** {section index, position inside the section} */
    private int[] find(int position) {
        for (int i = 0; i < mAdapters.size(); i++) {
            int n = mAdapters.get(i).getItemCount();
            if (position < n) return new int[]{i, position};
            position -= n;
        }
        throw new IndexOutOfBoundsException("position " + position + " past the last section");
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Adapter a : mAdapters) count += a.getItemCount();
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int[] at = find(position);
        Adapter a = mAdapters.get(at[0]);
        int id = mAdapterIds.get(a), subType = a.getItemViewType(at[1]);
        long key = mHasConsistItemType ? subType : ((long) id << 32) | (subType & 0xffffffffL);
        Integer type = mTypes.get(key);
        if (type == null) {
            type = mTypes.size();
            mTypes.put(key, type);
            mTypeInfo.put(type, new int[]{id, subType});
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int[] info = mTypeInfo.get(viewType);
        return mAdapterById.get(info[0]).onCreateViewHolder(parent, info[1]);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] at = find(position);
        mAdapters.get(at[0]).onBindViewHolder(holder, at[1]);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // In this stub, margins, padding, gaps and backgrounds are drawn by an item decoration
        // added here, whereas real vlayout's layout helpers apply them during layout.
        recyclerView.addItemDecoration(mDecoration);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        recyclerView.removeItemDecoration(mDecoration);
    }

    /** Section margins + padding around its rows and columns, gaps between them, background behind its items. */
    private class Decoration extends RecyclerView.ItemDecoration {
        private final Paint mPaint = new Paint();

        @Override
        public void getItemOffsets(Rect out, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            if (position == RecyclerView.NO_POSITION || position >= getItemCount()) return;
            int[] at = find(position);
            LayoutHelper h = mHelpers.get(at[0]);
            int n = mAdapters.get(at[0]).getItemCount(), s = h.mSpanCount, j = at[1], col = j % s;
            boolean lastCol = col == s - 1 || (h.mAutoExpand && j == n - 1);
            out.left = col == 0 ? h.mMargin[0] + h.mPadding[0] : h.mHGap;
            out.right = lastCol ? h.mMargin[2] + h.mPadding[2] : 0;
            out.top = j < s ? h.mMargin[1] + h.mPadding[1] : h.mVGap;
            out.bottom = j >= (n - 1) / s * s ? h.mMargin[3] + h.mPadding[3] : 0;
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            RecyclerView.LayoutManager lm = parent.getLayoutManager();
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                int position = parent.getChildAdapterPosition(child);
                if (position == RecyclerView.NO_POSITION || position >= getItemCount()) continue;
                int color = mHelpers.get(find(position)[0]).mBgColor;
                if (color == 0) continue;
                mPaint.setColor(color);
                c.drawRect(lm.getDecoratedLeft(child), lm.getDecoratedTop(child), lm.getDecoratedRight(child),
                        lm.getDecoratedBottom(child), mPaint);
            }
        }
    }
}
