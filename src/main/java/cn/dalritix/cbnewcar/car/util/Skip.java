/*
 * Starts the car detail screen with the vehicle id and car type as String extras under "vehicleId"
 * and "CARTYPE", so id 42 arrives as "42" and the receiver must read strings. No new-task flag is
 * added, so the context should be an Activity.
 */
package cn.dalritix.cbnewcar.car.util;

import android.content.Context;
import android.content.Intent;

import cn.dalritix.cbnewcar.car.mvp.presenter.CarDetailsActivityPresenter;

public class Skip {

    public static void toCarDetail(Context context, int type, int id) {
        Intent detailIntent = new Intent(context, CarDetailsActivityPresenter.class);
        detailIntent.putExtra("vehicleId", String.valueOf(id));
        detailIntent.putExtra("CARTYPE", String.valueOf(type));
        context.startActivity(detailIntent);
    }

}
