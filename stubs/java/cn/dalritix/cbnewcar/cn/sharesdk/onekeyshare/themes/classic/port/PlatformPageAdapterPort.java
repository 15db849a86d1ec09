// Stand-in for ShareSDK's OnekeyShare share sheet (not served by any registry; the app names it under its own
// package): the portrait adapter of the platform page.
package cn.dalritix.cbnewcar.cn.sharesdk.onekeyshare.themes.classic.port;

import cn.dalritix.cbnewcar.cn.sharesdk.onekeyshare.themes.classic.PlatformPage;
import cn.dalritix.cbnewcar.cn.sharesdk.onekeyshare.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

public class PlatformPageAdapterPort extends PlatformPageAdapter {
    public PlatformPageAdapterPort(PlatformPage page, ArrayList<Object> cells) {
        super(page, cells);
    }
}
