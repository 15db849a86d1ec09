package cn.dalritix.cbnewcar.car.util;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 下拉菜单: a row of tabs above a content view. Tapping a tab opens its popup view over the
 * content with a dimming mask; tapping it again, or the mask, closes it.
 */
public class DropDownMenu extends LinearLayout {
    private LinearLayout tabMenuView;
    private FrameLayout containerView;
    private FrameLayout popupMenuViews;
    private View maskView;
    // Index of the open tab, -1 when the menu is closed.
    private int current_tab_position = -1;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabMenuView = new LinearLayout(context);
        tabMenuView.setBackgroundColor(Color.WHITE);
        addView(tabMenuView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        containerView = new FrameLayout(context);
        addView(containerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    /**
     * Builds one tab per title and one popup per view (same order), with content under them.
     * A second call replaces the first.
     */
    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        tabMenuView.removeAllViews();
        containerView.removeAllViews();
        current_tab_position = -1;
        for (int i = 0; i < tabTexts.size(); i++) {
            final TextView tab = new TextView(getContext());
            tab.setText(tabTexts.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setTextColor(Color.parseColor("#FF333333"));
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            tab.setPadding(0, pad, 0, pad);
            final int index = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (current_tab_position == index) {
                        closeMenu();
                    } else {
                        open(index);
                    }
                }
            });
            tabMenuView.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        if (contentView.getParent() != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        containerView.addView(contentView, new FrameLayout.LayoutParams(-1, -1));
        maskView = new View(getContext());
        maskView.setBackgroundColor(0x88888888);
        maskView.setVisibility(GONE);
        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        containerView.addView(maskView, new FrameLayout.LayoutParams(-1, -1));
        popupMenuViews = new FrameLayout(getContext());
        popupMenuViews.setVisibility(GONE);
        for (View popup : popupViews) {
            if (popup.getParent() != null) {
                ((ViewGroup) popup.getParent()).removeView(popup);
            }
            popup.setVisibility(GONE);
            popupMenuViews.addView(popup, new FrameLayout.LayoutParams(-1, -2));
        }
        containerView.addView(popupMenuViews, new FrameLayout.LayoutParams(-1, -2));
    }

    /**
     * Opens the tab at index; an index without a tab is ignored. A tab without a popup view (综合筛选)
     * closes the menu and reports its title instead (onTabWithoutPopup).
     */
    public void open(int index) {
        if (popupMenuViews == null || index < 0 || index >= tabMenuView.getChildCount()) {
            return;
        }
        if (index >= popupMenuViews.getChildCount()) {
            closeMenu();
            onTabWithoutPopup(((TextView) tabMenuView.getChildAt(index)).getText().toString());
            return;
        }
        for (int i = 0; i < popupMenuViews.getChildCount(); i++) {
            popupMenuViews.getChildAt(i).setVisibility(i == index ? VISIBLE : GONE);
            ((TextView) tabMenuView.getChildAt(i)).setTextColor(Color.parseColor(i == index ? "#FFFF7900" : "#FF333333"));
        }
        popupMenuViews.setVisibility(VISIBLE);
        maskView.setVisibility(VISIBLE);
        current_tab_position = index;
    }

    /**
     * The new-car list opens its combined filter on this title, posted on the EventBus.
     */
    protected void onTabWithoutPopup(String tabText) {
        EventBus.getDefault().post(tabText);
    }

    public void closeMenu() {
        if (current_tab_position == -1) {
            return;
        }
        ((TextView) tabMenuView.getChildAt(current_tab_position)).setTextColor(Color.parseColor("#FF333333"));
        popupMenuViews.setVisibility(GONE);
        maskView.setVisibility(GONE);
        current_tab_position = -1;
    }

    /**
     * Sets the title of the open tab; does nothing while the menu is closed.
     */
    public void setTabText(String text) {
        if (current_tab_position != -1) {
            setTabText(text, current_tab_position);
        }
    }

    public void setTabText(String text, int index) {
        if (index >= 0 && index < tabMenuView.getChildCount()) {
            ((TextView) tabMenuView.getChildAt(index)).setText(text);
        }
    }
}
