package cn.dalritix.cbnewcar.newcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import cn.dalritix.cbnewcar.AppTestBase;
import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.mvp.presenter.CarDetailsActivityPresenter;
import cn.dalritix.cbnewcar.car.mvp.presenter.LoginActivityPresenter;
import cn.dalritix.cbnewcar.car.mvp.presenter.MyAppointmentCarActivityPresenter;
import cn.dalritix.cbnewcar.car.mvp.presenter.ReservationActivityPresenter;
import cn.dalritix.cbnewcar.car.mvp.presenter.SubscriberActivityPresenter;
import cn.dalritix.cbnewcar.car.mvp.view.CarDetailsActivityView;
import cn.dalritix.cbnewcar.car.util.SPUtils;
import cn.dalritix.cbnewcar.car.widget.WheelView;

import com.sobot.chat.SobotApi;
import com.sobot.chat.api.model.Information;

import java.net.URLEncoder;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Car details (the H5 page and its bridge), booking, the success screen and my bookings.
 */
public class BookingTest extends AppTestBase {
    private static final String PHONE = "13900139000";
    private static final String BOOK = "{\"onlineBooking\":\"{\\\"vehiclePlate\\\":\\\"\\\",\\\"vehicleTitle\\\":\\\"星驰S3 2023款\\\","
            + "\\\"colors\\\":[\\\"白色\\\",\\\"黑色\\\",\\\"红色\\\"]}\"}";

    @Before
    public void city() {
        SPUtils.getInstance().put("areaId", "310100");
        SPUtils.getInstance().put("finalposition", "上海市");
        SPUtils.getInstance().put("PROVINCE_NAME", "上海市");
        SPUtils.getInstance().put("CITY_NAME", "上海市");
        SPUtils.getInstance().put("phone", "4008001234");
    }

    /** Details of car 101 as a row of the new-car list opens it. */
    private static CarDetailsActivityPresenter details(String vehicleId) {
        return start(CarDetailsActivityPresenter.class, new Intent(RuntimeEnvironment.getApplication(), CarDetailsActivityPresenter.class)
                .putExtra("vehicleId", vehicleId).putExtra("CARTYPE", "1"));
    }

    private static WebView web(CarDetailsActivityPresenter details) {
        return (WebView) ((FrameLayout) details.findViewById(R.id.frameLayout)).getChildAt(0);
    }

    /** The page's bridge, as the page calls it. */
    private static void post(CarDetailsActivityPresenter details, String json) {
        ((CarDetailsActivityView.JsGoodsDetail) shadowOf(web(details)).getJavascriptInterface("android")).postMessage(json);
    }

    private void logIn(Intent loginIntent) {
        LoginActivityPresenter login = start(LoginActivityPresenter.class, loginIntent);
        ((EditText) login.findViewById(R.id.username_edit)).setText(PHONE);
        click(login, R.id.tv_getveritycode);
        waitUntil(() -> server.smsCodeFor(PHONE) != null);
        ((EditText) login.findViewById(R.id.et_importveritycode)).setText(server.smsCodeFor(PHONE));
        click(login, R.id.login_btn);
        waitUntil(login::isFinishing);
    }

    /** Booking from the details page; the refused message shows and the screen stays. */
    private ReservationActivityPresenter book(CarDetailsActivityPresenter details) {
        click(details, R.id.tv_phone);
        assertEquals("javascript:onlineBooking()", shadowOf(web(details)).getLastLoadedUrl());
        post(details, BOOK);
        Intent intent = nextStarted();
        assertEquals(ReservationActivityPresenter.class.getName(), intent.getComponent().getClassName());
        return start(ReservationActivityPresenter.class, intent);
    }

    @Test
    public void detailsLoadTheCarsPageAndChatCarriesTheCar() throws Exception {
        CarDetailsActivityPresenter details = details("101");
        assertEquals("https://image.carshop.example/h5/app/carDetail/index.html?vehicleId=101&areaId=310100&version=1.0"
                        + "&province=" + URLEncoder.encode("上海市", "UTF-8") + "&city=" + URLEncoder.encode("上海市", "UTF-8"),
                shadowOf(web(details)).getLastLoadedUrl());

        click(details, R.id.tv_onlinechat);
        assertEquals("javascript:detailMessage()", shadowOf(web(details)).getLastLoadedUrl());
        post(details, "{\"detailMessage\":\"{\\\"vehicleImage\\\":\\\"car/101.png\\\",\\\"vehiclePrice\\\":\\\"6.58万\\\","
                + "\\\"vehicleTitle\\\":\\\"星驰S3\\\"}\"}");
        Information info = SobotApi.getLastInformation();
        assertEquals("星驰S3", info.getConsultingContent().getSobotGoodsTitle());
        assertEquals("6.58万", info.getConsultingContent().getSobotGoodsLable());

        click(details, R.id.tv_phonetext);
        assertEquals("tel:4008001234", nextStarted().getDataString());

        shadowOf(web(details)).setCanGoBack(true);
        click(details, R.id.ll_back);
        assertEquals(1, shadowOf(web(details)).getGoBackInvocations());
        shadowOf(web(details)).setCanGoBack(false);
        click(details, R.id.ll_back);
        assertTrue(details.isFinishing());
    }

    @Test
    public void bookingNeedsLoginThenSucceedsAndIsListedInMyBookings() {
        CarDetailsActivityPresenter details = details("101");
        click(details, R.id.tv_phone);
        Intent login = nextStarted();
        assertEquals(LoginActivityPresenter.class.getName(), login.getComponent().getClassName());
        logIn(login);

        ReservationActivityPresenter reservation = book(details);
        assertEquals("星驰S3 2023款", text(reservation, R.id.tv_cartype));
        assertEquals("白色", text(reservation, R.id.tv_color));
        assertEquals(PHONE, text(reservation, R.id.tv_phone));
        assertEquals(View.GONE, reservation.findViewById(R.id.ll_carnumber).getVisibility());

        click(reservation, R.id.tv_color);
        PopupWindow colors = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((WheelView) colors.getContentView().findViewById(R.id.color_wheelview)).setSelection(1);
        colors.getContentView().findViewById(R.id.tv_color_popup_ok).performClick();
        assertEquals("黑色", text(reservation, R.id.tv_color));

        click(reservation, R.id.tv_ok);
        waitUntil(reservation::isFinishing);
        Intent done = nextStarted();
        assertEquals(SubscriberActivityPresenter.class.getName(), done.getComponent().getClassName());
        SubscriberActivityPresenter subscriber = start(SubscriberActivityPresenter.class, done);
        click(subscriber, R.id.tv_gobuysuecss);
        assertTrue(subscriber.isFinishing());

        // the same car again: the stand-in refuses, the form stays
        ReservationActivityPresenter again = book(details);
        click(again, R.id.tv_ok);
        waitForToast("您已预约过该车辆");
        assertTrue(!again.isFinishing());

        MyAppointmentCarActivityPresenter mine = start(MyAppointmentCarActivityPresenter.class);
        RecyclerView list = mine.findViewById(R.id.recycler_view);
        waitUntil(() -> list.getChildCount() == 1);
        assertEquals(View.GONE, mine.findViewById(R.id.ll_empty).getVisibility());
        View row = list.getChildAt(0);
        assertEquals("星驰S3 2023款 1.5L 手动舒适型", ((android.widget.TextView) row.findViewById(R.id.tv_car_name)).getText().toString());
        assertEquals("黑色", ((android.widget.TextView) row.findViewById(R.id.tv_color)).getText().toString());
        row.findViewById(R.id.rl_case_query).performClick();
        Intent again2 = nextStarted();
        assertEquals("101", again2.getStringExtra("vehicleId"));
        assertEquals("1", again2.getStringExtra("CARTYPE"));
    }
}
