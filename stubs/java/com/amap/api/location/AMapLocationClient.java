// Stand-in for the AMap location SDK (not served by any registry): a device with no positioning service. After
// startLocation the listener gets, on the main thread, the location a test put in with setDeviceLocation, or else
// error 4 (service not reachable); once per start, as with setOnceLocation(true).
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private static AMapLocation sDeviceLocation;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption mOption = new AMapLocationClientOption();
    private AMapLocationListener mListener;

    public AMapLocationClient(Context context) {
    }

    /** For tests: the position this device reports from now on (null: none). */
    public static void setDeviceLocation(AMapLocation location) {
        sDeviceLocation = location;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        mOption = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    public void startLocation() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                AMapLocation fix = sDeviceLocation;
                if (fix == null) {
                    fix = new AMapLocation("lbs");
                    fix.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_CONNECTION);
                    fix.setErrorInfo("location service not reachable");
                }
                if (mListener != null) mListener.onLocationChanged(fix);
            }
        });
    }
}
