/*
 * Hook that receives a target platform together with its share parameters.
 */
package cn.dalritix.cbnewcar.cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {

	public void onShare(Platform platform, Platform.ShareParams paramsToShare);

}
