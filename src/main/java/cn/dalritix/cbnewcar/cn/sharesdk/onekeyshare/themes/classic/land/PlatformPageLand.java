/*
 * Landscape variant of the platform-selection page: onCreate requests sensor-driven landscape
 * orientation before the base page setup runs.
 */
package cn.dalritix.cbnewcar.cn.sharesdk.onekeyshare.themes.classic.land;

import cn.dalritix.cbnewcar.cn.sharesdk.onekeyshare.OnekeyShareThemeImpl;
import cn.dalritix.cbnewcar.cn.sharesdk.onekeyshare.themes.classic.PlatformPage;
import cn.dalritix.cbnewcar.cn.sharesdk.onekeyshare.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

/** 横屏的平台选择页面 */
public class PlatformPageLand extends PlatformPage {

	public PlatformPageLand(OnekeyShareThemeImpl impl) {
		super(impl);
	}

	@Override
	public void onCreate() {
		// 横屏
		requestSensorLandscapeOrientation();

		super.onCreate();
	}

	@Override
	protected PlatformPageAdapter newAdapter(ArrayList<Object> cells) {
		// Supplies the landscape adapter for the cells passed in by the base page.
		return new PlatformPageAdapterLand(this, cells);
	}

}
