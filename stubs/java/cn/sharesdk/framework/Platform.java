// Stand-in for ShareSDK (not served by any registry): a sharing platform and its share parameters, as types.
package cn.sharesdk.framework;

public abstract class Platform {
    public static class ShareParams {
    }
}
