package cn.dalritix.cbnewcar.usedcar;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v4.view.ViewPager;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.adapter.ViewPagerAdapter;
import cn.dalritix.cbnewcar.car.mvp.presenter.BrokenSupplyFragmentPresenter;

import java.util.Arrays;

/**
 * Hosts the used-cars tab as the main screen does (activity_main, its pager and ViewPagerAdapter, the tab
 * third of four, all pages kept alive), while the main screen's home tab is not built yet.
 */
public class UsedCarTabHost extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ViewPager pager = findViewById(R.id.vp_main);
        pager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), Arrays.asList(
                new Fragment(), new Fragment(), new BrokenSupplyFragmentPresenter(), new Fragment())));
        pager.setOffscreenPageLimit(3);
        findViewById(R.id.rbt_brokenSupply).setOnClickListener(v -> pager.setCurrentItem(2));
    }
}
