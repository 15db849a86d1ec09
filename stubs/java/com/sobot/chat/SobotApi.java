// Stand-in for the Sobot chat SDK (not served by any registry): no chat service here; startSobotChat only keeps
// the customer information it was given, which tests read with getLastInformation().
package com.sobot.chat;

import android.content.Context;

import com.sobot.chat.api.model.Information;

public class SobotApi {
    private static Information sLastInformation;

    public static void initSobotSDK(Context context, String appkey, String uid) {
    }

    public static void startSobotChat(Context context, Information info) {
        sLastInformation = info;
    }

    public static void setNotificationFlag(Context context, boolean isOpen, int smallIcon, int largeIcon) {
    }

    /** For tests: the information of the last chat started, or null. */
    public static Information getLastInformation() {
        return sLastInformation;
    }
}
