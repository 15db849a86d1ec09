package cn.dalritix.cbnewcar.usedcar;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.dalritix.cbnewcar.AppTestBase;
import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.bean.BrokenSupplyBean;
import cn.dalritix.cbnewcar.car.mvp.presenter.BrokenSupplyFragmentPresenter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.IOException;
import java.time.Duration;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/** The used-cars tab opened from the main screen, its rows and chips; remote images are refused. */
public abstract class UsedCarTestBase extends AppTestBase {
    protected UsedCarTabHost main;
    protected BrokenSupplyFragmentPresenter tab;

    @Before
    public void noRemoteImages() {
        Glide.get(RuntimeEnvironment.getApplication()).getRegistry()
                .replace(GlideUrl.class, InputStream.class, new ModelLoaderFactory<GlideUrl, InputStream>() {
                    @NonNull
                    @Override
                    public ModelLoader<GlideUrl, InputStream> build(@NonNull MultiModelLoaderFactory factory) {
                        return new Refused();
                    }

                    @Override
                    public void teardown() {
                    }
                });
    }

    /** Opens the main screen and taps the used-cars tab; waits for its first page. */
    protected void openTab() {
        main = start(UsedCarTabHost.class);
        click(main, R.id.rbt_brokenSupply);
        tab = (BrokenSupplyFragmentPresenter) main.getSupportFragmentManager().getFragments().get(2);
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
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // a refresh the tab leaves open times out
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

    private static final class Refused implements ModelLoader<GlideUrl, InputStream> {
        @Override
        public LoadData<InputStream> buildLoadData(@NonNull GlideUrl url, int width, int height, @NonNull Options options) {
            return new LoadData<>(new ObjectKey(url), new DataFetcher<InputStream>() {
                @Override
                public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
                    callback.onLoadFailed(new IOException("tests load no remote images: " + url));
                }

                @Override
                public void cleanup() {
                }

                @Override
                public void cancel() {
                }

                @NonNull
                @Override
                public Class<InputStream> getDataClass() {
                    return InputStream.class;
                }

                @NonNull
                @Override
                public DataSource getDataSource() {
                    return DataSource.REMOTE;
                }
            });
        }

        @Override
        public boolean handles(@NonNull GlideUrl url) {
            return true;
        }
    }
}
