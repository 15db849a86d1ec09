package cn.dalritix.cbnewcar.usedcar;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.dalritix.cbnewcar.AppTestBase;
import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.bean.BrokenSupplyBean;
import cn.dalritix.cbnewcar.car.mvp.presenter.BrokenSupplyFragmentPresenter;
import cn.dalritix.cbnewcar.car.mvp.presenter.MainActivityPresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/** The used-cars tab opened from the main screen, its rows, chips and drop-down. */
public abstract class UsedCarTestBase extends AppTestBase {
    protected MainActivityPresenter main;
    protected BrokenSupplyFragmentPresenter tab;

    /** Opens the main screen and taps the used-cars tab; waits for its first page. */
    protected void openTab() {
        main = start(MainActivityPresenter.class);
        click(main, R.id.rbt_brokenSupply);
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BrokenSupplyFragmentPresenter) {
                tab = (BrokenSupplyFragmentPresenter) fragment;
            }
        }
        waitUntil(() -> list().getAdapter() != null);
    }

    protected View tabView(int id) {
        return tab.getView().findViewById(id);
    }

    protected RecyclerView list() {
        return (RecyclerView) tabView(R.id.rv_choicecontent);
    }

    @SuppressWarnings("unchecked")
    protected List<BrokenSupplyBean.ResultBean.VehiclesBean> rows() {
        return ((BaseQuickAdapter<BrokenSupplyBean.ResultBean.VehiclesBean, ?>) list().getAdapter()).getData();
    }

    protected List<String> ids() {
        List<String> ids = new ArrayList<>();
        for (BrokenSupplyBean.ResultBean.VehiclesBean v : rows()) {
            ids.add(v.getVehicleId());
        }
        return ids;
    }

    /** Runs the action and waits until the list has been redrawn from an answer. */
    protected void reload(Runnable action) {
        boolean[] changed = {false};
        RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changed[0] = true;
            }
        };
        list().getAdapter().registerAdapterDataObserver(observer);
        action.run();
        waitUntil(() -> changed[0]);
        list().getAdapter().unregisterAdapterDataObserver(observer);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the list shows n rows, then for the main loop to settle. */
    protected void waitForRows(int n) {
        waitUntil(() -> rows().size() == n);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the first view under root showing text (the view or its nearest ancestor that listens). */
    protected static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("nothing shows " + text);
        }
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The chips above the list. */
    protected List<String> chips() {
        List<String> chips = new ArrayList<>();
        ViewGroup flow = (ViewGroup) tabView(R.id.fl);
        if (tabView(R.id.ll_screening_conditions).getVisibility() == View.VISIBLE) {
            for (int i = 0; i < flow.getChildCount(); i++) {
                chips.add(((TextView) flow.getChildAt(i).findViewById(R.id.tv_content)).getText().toString());
            }
        }
        return chips;
    }

    /** Taps a drop-down tab ("默认排序", "车型", "综合筛选"), then returns the screen it started, if any. */
    protected Intent menu(String tabText) {
        tap(tabView(R.id.broken_supply_dropDownMenu), tabText);
        return nextStarted();
    }
}
