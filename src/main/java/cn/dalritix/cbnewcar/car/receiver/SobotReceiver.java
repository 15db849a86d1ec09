/*
 * Broadcast receiver that stores a Sobot Information object when constructed. When an intent with
 * the notification-click action arrives, it opens the Sobot chat with that object.
 */
package cn.dalritix.cbnewcar.car.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.sobot.chat.SobotApi;
import com.sobot.chat.api.model.Information;

public class SobotReceiver extends BroadcastReceiver {
    /**
     * Customer info passed to every chat this receiver opens; it is set once, by the constructor.
     */
    Information information;
    private static final String TAG = SobotReceiver.class.getSimpleName();
    public SobotReceiver(Information information)
    {
        this.information = information;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Calling equals on the constant avoids a NullPointerException when the intent has no
        // action; any other action is ignored.
        if("sobot_notification_click".equals(action))
        {
            //在这里处理点击事件
            Log.i(TAG, "onReceive: 进入了");
            SobotApi.startSobotChat(context,information);
        }
    }

}
