// Stand-in for ShareSDK's OnekeyShare share sheet (not served by any registry; the app names it under its own
// package): the landscape adapter of the platform page.
package cn.dalritix.cbnewcar.cn.sharesdk.onekeyshare.themes.classic.land;

import cn.dalritix.cbnewcar.cn.sharesdk.onekeyshare.themes.classic.PlatformPage;
import cn.dalritix.cbnewcar.cn.sharesdk.onekeyshare.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

public class PlatformPageAdapterLand extends PlatformPageAdapter {
    public PlatformPageAdapterLand(PlatformPage page, ArrayList<Object> cells) {
        super(page, cells);
    }
}
