/*
 * Broadcast receiver that reads a download id from each incoming intent.
 */
package cn.dalritix.cbnewcar.car.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class DownloadFinishReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent) {
        // Defaults to -1 when the intent carries no such extra.
        long id = intent.getLongExtra("extra_download_id", -1L);
    }
}
