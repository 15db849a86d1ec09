/*
 * Portrait variant of the platform-selection page: onCreate requests sensor-driven portrait
 * orientation before the base page setup runs.
 */
package cn.dalritix.cbnewcar.cn.sharesdk.onekeyshare.themes.classic.port;

import cn.dalritix.cbnewcar.cn.sharesdk.onekeyshare.OnekeyShareThemeImpl;
import cn.dalritix.cbnewcar.cn.sharesdk.onekeyshare.themes.classic.PlatformPage;
import cn.dalritix.cbnewcar.cn.sharesdk.onekeyshare.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

public class PlatformPagePort extends PlatformPage {

	public PlatformPagePort(OnekeyShareThemeImpl impl) {
		super(impl);
	}

	@Override
	public void onCreate() {
		// 竖屏
		requestSensorPortraitOrientation();

		super.onCreate();
	}

	@Override
	protected PlatformPageAdapter newAdapter(ArrayList<Object> cells) {
		// Supplies the portrait adapter for the cells passed in by the base page.
		return new PlatformPageAdapterPort(this, cells);
	}


}
