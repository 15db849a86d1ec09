/*
 * Shows a string list as a fixed three-row wheel whose middle row holds the selection index
 * mCurrent. Taps, setSelection and the idle-scroll snap all go through select. select clamps the
 * index, restyles the visible rows and, when the index changed, reloads a joined wheel from
 * mJoinMap, keyed by the selected text. restyle runs again on every scroll and layout, so row
 * colors and sizes follow recycled views. dispatchDraw paints a skin from DrawableFactory behind
 * the rows.
 */
package cn.dalritix.cbnewcar.car.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.dalritix.cbnewcar.car.adapter.ArrayWheelAdapter;
import cn.dalritix.cbnewcar.car.graphics.DrawableFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 滚轮选择: a vertical list three rows high whose middle row is the selection. Scrolling snaps the
 * nearest row to the middle; tapping a row or setSelection(int) selects it. A joined wheel shows
 * the list that joinDatas maps to this wheel's selected item.
 */
public class WheelView extends ListView {
    public static final int ITEM_HEIGHT_DP = 40;
    private static final int WHEEL_SIZE = 3;
    private int itemH;
    private List<String> mList = new ArrayList<>();
    private int mCurrent;
    private Skin mSkin = Skin.None;
    private WheelViewStyle mStyle = new WheelViewStyle();
    private Drawable mSkinDrawable;
    private WheelView mJoinWheelView;
    private HashMap<String, List<String>> mJoinMap;

    public enum Skin {
        Common, Holo, None
    }

    public static class WheelViewStyle {
        // -1 keeps the default.
        public int selectedTextColor = -1;
        public int selectedTextSize = -1;
        public int textSize = -1;
    }

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // At density 3 a row is 120 px; WHEEL_SIZE / 2 is 1 by integer division, so the padding is
        // one row (120 px) above and below, and the wheel is 360 px tall.
        itemH = (int) (ITEM_HEIGHT_DP * getResources().getDisplayMetrics().density);
        // The first and last rows can reach the middle slot.
        setPadding(0, itemH * (WHEEL_SIZE / 2), 0, itemH * (WHEEL_SIZE / 2));
        // Lets rows placed in that one-row padding still be drawn, so the wheel keeps showing
        // three rows when the first or last item sits in the middle.
        setClipToPadding(false);
        setVerticalScrollBarEnabled(false);
        setDivider(null);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setSelection(position);
            }
        });
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Acts only once scrolling stops: the row whose center is nearest the view's
                // center is selected, then scrolled by its signed offset.
                if (scrollState == SCROLL_STATE_IDLE && getChildCount() > 0) {
                    // Snap the row nearest the middle into it.
                    int best = 0;
                    int bestDistance = Integer.MAX_VALUE;
                    for (int i = 0; i < getChildCount(); i++) {
                        View child = getChildAt(i);
                        // With 120 px rows in a 360 px view, a row spanning 100..220 has center
                        // 160 and distance -20; scrolling by -20 brings its center to 180.
                        int distance = (child.getTop() + child.getBottom()) / 2 - getHeight() / 2;
                        if (Math.abs(distance) < Math.abs(bestDistance)) {
                            best = i;
                            bestDistance = distance;
                        }
                    }
                    // Child index best becomes an adapter position by adding the first visible
                    // position.
                    select(getFirstVisiblePosition() + best);
                    // When the nearest row already sits exactly in the middle, no further scroll
                    // is started.
                    if (bestDistance != 0) {
                        smoothScrollBy(bestDistance, 100);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Rows are recycled while scrolling, so the highlight must be reapplied by
                // position, not kept on a view.
                restyle();
            }
        });
    }

    public void setWheelAdapter(ArrayWheelAdapter adapter) {
        setAdapter(adapter);
        // The adapter receives the current list, so data passed to setWheelData before the adapter
        // was set reaches it too.
        adapter.setData(mList);
    }

    public void setSkin(Skin skin) {
        mSkin = skin;
        // Dropping the drawable makes dispatchDraw rebuild it with the new skin.
        mSkinDrawable = null;
        invalidate();
    }

    public void setStyle(WheelViewStyle style) {
        mStyle = style;
        restyle();
    }

    /**
     * Shows the list (null shows nothing) and selects its first item.
     */
    public void setWheelData(List<String> list) {
        // A null list becomes an empty one, so size and isEmpty checks never meet null.
        mList = list == null ? new ArrayList<String>() : list;
        if (getAdapter() != null) {
            ((ArrayWheelAdapter) getAdapter()).setData(mList);
        }
        // -1 differs from every clamped index, so select always sees a change and refreshes the
        // joined wheel, even when the new index is again 0.
        mCurrent = -1;
        setSelection(0);
    }

    public void join(WheelView wheelView) {
        mJoinWheelView = wheelView;
    }

    public void joinDatas(HashMap<String, List<String>> map) {
        mJoinMap = map;
        refreshJoin();
    }

    public int getCurrentPosition() {
        return mCurrent;
    }

    /**
     * The selected item, or null for an empty wheel.
     */
    public Object getSelectionItem() {
        // For an empty list select clamps mCurrent to 0 (max of 0 and -1), so this check keeps
        // get(0) from running on it.
        return mList.isEmpty() ? null : mList.get(mCurrent);
    }

    /**
     * Selects the item at position and puts it in the middle row.
     */
    @Override
    public void setSelection(int position) {
        select(position);
        // ListView puts the row at the top of the padded area, which is one row down, i.e. the
        // middle slot; so a tapped top or bottom row moves to the middle.
        super.setSelection(mCurrent);
    }

    private void select(int position) {
        int last = mCurrent;
        // Clamps to 0..size-1: with 5 items, 9 becomes 4 and -2 becomes 0.
        mCurrent = Math.max(0, Math.min(position, mList.size() - 1));
        restyle();
        if (last != mCurrent) {
            refreshJoin();
        }
    }

    private void refreshJoin() {
        if (mJoinWheelView != null && mJoinMap != null) {
            // An empty wheel's null becomes the text "null"; a key with no list yields null, which
            // the joined wheel shows as empty. Its own setWheelData cascades to any wheel joined
            // to it.
            mJoinWheelView.setWheelData(mJoinMap.get(String.valueOf(getSelectionItem())));
        }
    }

    private void restyle() {
        for (int i = 0; i < getChildCount(); i++) {
            // Every row view must be a TextView for this cast; child i is adapter position first
            // visible + i.
            TextView child = (TextView) getChildAt(i);
            boolean selected = getFirstVisiblePosition() + i == mCurrent;
            int size = selected ? mStyle.selectedTextSize : mStyle.textSize;
            // -1 means default: 16 sp text and a black selected row; unselected rows are always
            // gray.
            child.setTextSize(TypedValue.COMPLEX_UNIT_SP, size == -1 ? 16 : size);
            child.setTextColor(selected ? (mStyle.selectedTextColor == -1 ? Color.BLACK : mStyle.selectedTextColor) : Color.GRAY);
        }
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        restyle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is forced to three rows whatever the parent asks; width follows the parent's
        // spec.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemH * WHEEL_SIZE, MeasureSpec.EXACTLY));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Rebuilt when setSkin cleared it or the width changed; height needs no check because
        // onMeasure fixes it.
        if (mSkinDrawable == null || mSkinDrawable.getBounds().width() != getWidth()) {
            mSkinDrawable = DrawableFactory.createDrawable(mSkin, getWidth(), getHeight(), mStyle, WHEEL_SIZE, itemH);
            mSkinDrawable.setBounds(0, 0, getWidth(), getHeight());
        }
        // Drawn before the rows, so it sits behind them.
        mSkinDrawable.draw(canvas);
        super.dispatchDraw(canvas);
    }
}
