// Stand-in for ShareSDK's OnekeyShare share sheet (not served by any registry; the app names it under its own
// package): the platform page's adapter, holding its page and cells.
package cn.dalritix.cbnewcar.cn.sharesdk.onekeyshare.themes.classic;

import java.util.ArrayList;

public class PlatformPageAdapter {
    protected final PlatformPage page;
    protected final ArrayList<Object> cells;

    public PlatformPageAdapter(PlatformPage page, ArrayList<Object> cells) {
        this.page = page;
        this.cells = cells;
    }
}
