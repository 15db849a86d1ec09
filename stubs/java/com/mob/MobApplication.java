// Stand-in for MobSDK (not served by any registry): the SDK's Application base, a plain Application.
package com.mob;

import android.app.Application;

public class MobApplication extends Application {
}
