// Stand-in for ShareSDK's OnekeyShare share sheet (not served by any registry; the app names it under its own
// package): no sharing service here; show() only keeps the share it was given, which tests read with getLastShare().
package cn.dalritix.cbnewcar.cn.sharesdk.onekeyshare;

import android.content.Context;

public class OnekeyShare {
    private static OnekeyShare sLastShare;
    private String title;
    private String text;
    private String imageUrl;
    private String url;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void disableSSOWhenAuthorize() {
    }

    public void show(Context context) {
        sLastShare = this;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }

    /** For tests: the last share shown, or null. */
    public static OnekeyShare getLastShare() {
        return sLastShare;
    }
}
