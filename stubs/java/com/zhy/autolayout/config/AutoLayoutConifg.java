// Stand-in for autolayout (not served by any registry): the configuration singleton; the layouts here do not
// scale, so the setting is only kept.
package com.zhy.autolayout.config;

public class AutoLayoutConifg {
    private static final AutoLayoutConifg sInstance = new AutoLayoutConifg();
    private boolean useDeviceSize;

    public static AutoLayoutConifg getInstance() {
        return sInstance;
    }

    public AutoLayoutConifg useDeviceSize() {
        useDeviceSize = true;
        return this;
    }
}
