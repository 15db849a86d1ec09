/*
 * Checks the vehicle-type screen the used-car tab opens from its "车型" menu. pick starts it with
 * the tab's Intent, waits for the list, taps a type or hot brand and expects the screen to finish.
 * The tab then reloads filtered and shows the choice as a chip, and tapping that chip restores all
 * 20 rows. SearchTest reuses pick.
 */
package cn.dalritix.cbnewcar.usedcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import cn.dalritix.cbnewcar.AppTestBase;
import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.bean.BrokenSupplyBean;
import cn.dalritix.cbnewcar.car.mvp.presenter.BrokenSupplyCarTypeActivityPresenter;
import cn.dalritix.cbnewcar.car.util.SPUtils;

import org.junit.Test;

/** Vehicle types and hot brands, opened from the tab's "车型" drop-down. */
public class CarTypeTest extends UsedCarTestBase {

    /** Opens the type screen with the tab's Intent and taps a type or a hot brand on it. */
    static BrokenSupplyCarTypeActivityPresenter pick(Intent started, String name) {
        // Guards that the menu really started this screen before building it from the Intent.
        assertEquals(BrokenSupplyCarTypeActivityPresenter.class.getName(), started.getComponent().getClassName());
        BrokenSupplyCarTypeActivityPresenter types = AppTestBase.start(BrokenSupplyCarTypeActivityPresenter.class, started);
        RecyclerView list = types.findViewById(R.id.rv_brokensupply_content);
        // The wait needs both a hot brand and a type, so both parts of the list are present before
        // the tap.
        waitUntil(() -> find(list, "云雀") != null && find(list, "SUV") != null);
        tap(list, name);
        // A single tap is expected to finish the screen with no confirm step.
        assertTrue(types.isFinishing());
        return types;
    }

    @Test
    public void typeNarrowsTheListUntilItsChipIsRemoved() {
        openTab();
        waitForRows(20);
        pick(menu("车型"), "MPV");
        waitForRows(3);
        assertEquals("[MPV]", chips().toString());
        // The chosen type is also kept in SPUtils under BROKENSUPPLYCARTYPE, not only on the chip.
        assertTrue(SPUtils.getInstance().getString("BROKENSUPPLYCARTYPE").contains("MPV"));

        // Tapping the chip in the tab's flow layout removes the filter, and the full 20 rows
        // return.
        tap(tabView(R.id.fl), "MPV");
        waitForRows(20);
        assertEquals("[]", chips().toString());
    }

    @Test
    public void hotBrandNarrowsTheListUntilItsChipIsRemoved() {
        openTab();
        waitForRows(20);
        pick(menu("车型"), "星野");
        waitForRows(4);
        // Every row of the narrowed list must carry the picked brand.
        for (BrokenSupplyBean.ResultBean.VehiclesBean v : rows()) {
            assertEquals("星野", v.getBrand());
        }
        assertEquals("[星野]", chips().toString());

        tap(tabView(R.id.fl), "星野");
        waitForRows(20);
        assertEquals("[]", chips().toString());
    }
}
