/*
 * Shared setup for the mine-tab tests: every Glide image request for a GlideUrl is recorded in
 * images and answered with a load failure, so image loading never reaches the network.
 * recordImages runs before each test and prepends the recording loader; clearStatics runs after
 * each test and resets Glide and PickPhotoUtil's static chooser callbacks so no test sees
 * another's state. The static helpers open the main screen on the mine tab, find the mine tab's
 * own view tree, tap a view and check which screen it starts, and read saved preferences.
 */
package cn.dalritix.cbnewcar.mine;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.dalritix.cbnewcar.AppTestBase;
import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.mvp.presenter.MainActivityPresenter;
import cn.dalritix.cbnewcar.car.mvp.presenter.MyFragmentPresenter;
import cn.dalritix.cbnewcar.car.util.PickPhotoUtil;
import cn.dalritix.cbnewcar.car.util.SPUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/**
 * Mine-tab tests: log in through the login screen and the stand-in, open the main screen on the mine tab.
 * Image loads are recorded (and answered with a failure: the app's image hosts are not reachable in tests).
 */
public abstract class MineTestBase extends AppTestBase {
    /**
     * Phone number whose login gives a verified user in these tests.
     */
    static final String VERIFIED = "13900139000";
    /**
     * Copy-on-write because Glide builds loads on its own threads while the test thread may read
     * the list.
     */
    static final List<String> images = new CopyOnWriteArrayList<>();

    @Before
    public void recordImages() {
        images.clear();
        // Prepending puts this factory ahead of Glide's own network loader for GlideUrl, so it is
        // asked first.
        Glide.get(RuntimeEnvironment.getApplication()).getRegistry().prepend(GlideUrl.class, InputStream.class,
                new ModelLoaderFactory<GlideUrl, InputStream>() {
                    @Override
                    public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory factory) {
                        return new ModelLoader<GlideUrl, InputStream>() {
                            @Override
                            public LoadData<InputStream> buildLoadData(GlideUrl url, int width, int height, Options options) {
                                // The URL is recorded when the load is built, before any fetch, so
                                // even failed loads are listed.
                                images.add(url.toStringUrl());
                                return new LoadData<>(url, new Refused());
                            }

                            @Override
                            public boolean handles(GlideUrl url) {
                                // Claiming every URL stops Glide from falling through to another
                                // loader.
                                return true;
                            }
                        };
                    }

                    @Override
                    public void teardown() {
                    }
                });
    }

    @After
    public void clearStatics() {
        // Tearing Glide down drops the registry, so the next test's prepend does not stack on top
        // of this one.
        Glide.tearDown();
        // These static callbacks outlive the activity that set them and would otherwise carry into
        // the next test's chooser.
        PickPhotoUtil.mFilePathCallback = null;
        PickPhotoUtil.mFilePathCallback4 = null;
    }

    /**
     * Fails each fetch at once with an IOException, so Glide reports a failed load for every
     * image.
     */
    private static class Refused implements DataFetcher<InputStream> {
        @Override
        public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
            callback.onLoadFailed(new IOException("tests reach 127.0.0.1 only"));
        }

        @Override
        public void cleanup() {
        }

        @Override
        public void cancel() {
        }

        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @Override
        public DataSource getDataSource() {
            // REMOTE tells Glide the data counts as network data for its cache decisions.
            return DataSource.REMOTE;
        }
    }


    /** The main screen switched to the mine tab. */
    static MainActivityPresenter mineTab() {
        MainActivityPresenter main = start(MainActivityPresenter.class);
        click(main, R.id.rbt_my);
        // Index 3 of vp_main is the mine tab; the assert catches a tab button that stops switching
        // pages.
        assertEquals(3, ((ViewPager) main.findViewById(R.id.vp_main)).getCurrentItem());
        return main;
    }

    /** The mine tab's own views (the home tab has a refresh_layout too). */
    static View mineView(MainActivityPresenter main) {
        // Searches the fragment list by type because the home tab's view also has a
        // refresh_layout.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof MyFragmentPresenter) {
                return tab.getView();
            }
        }
        throw new AssertionError("no mine tab");
    }

    /** Taps the view and returns the screen it started, which must be cls. */
    static Intent opens(Activity activity, int id, Class<?> cls) {
        // Empties the queue of started activities so only the start caused by this tap is checked.
        while (nextStarted() != null) {
            // earlier starts (permission requests) are not this tap's
        }
        click(activity, id);
        Intent intent = nextStarted();
        // If the tap starts nothing, nextStarted returns null and the getComponent call fails the
        // test.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static String sp(String key) {
        return SPUtils.getInstance().getString(key);
    }
}
