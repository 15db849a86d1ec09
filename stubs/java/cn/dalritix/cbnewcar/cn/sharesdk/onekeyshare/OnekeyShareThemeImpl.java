// Stand-in for ShareSDK's OnekeyShare share sheet (not served by any registry; the app names it under its own
// package): the theme that the share sheet's pages belong to; no sharing service here, so it holds nothing.
package cn.dalritix.cbnewcar.cn.sharesdk.onekeyshare;

public abstract class OnekeyShareThemeImpl {
}
