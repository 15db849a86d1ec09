// Stand-in for MobSDK (not served by any registry): no sharing service here; init does nothing.
package com.mob;

import android.content.Context;

public class MobSDK {
    public static void init(Context context, String appKey, String appSecret) {
    }
}
