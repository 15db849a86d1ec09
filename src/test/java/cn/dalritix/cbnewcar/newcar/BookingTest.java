/*
 * Exercises the car-details page and its JavaScript bridge, booking a car, the success screen and
 * the my-bookings list. The details activity loads an H5 page; taps on its native buttons call a
 * javascript: function, and the page's reply is simulated by posting JSON to the "android" bridge,
 * which opens the reservation screen or passes the car to chat. city runs before each test and
 * saves the area and service phone that the details URL and the dial button read. Tests log in
 * through AppTestBase and wait on toasts or finishing for the asynchronous booking calls.
 */
package cn.dalritix.cbnewcar.newcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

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

import com.google.gson.JsonObject;
import com.sobot.chat.SobotApi;
import com.sobot.chat.api.model.ConsultingContent;

import java.net.URLEncoder;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Car details (the H5 page and its bridge), booking, the success screen and my bookings.
 */
public class BookingTest extends AppTestBase {
    /**
     * Phone used both to log in and to fill the reservation form.
     */
    private static final String PHONE = "13900139000";

    @Before
    public void city() {
        // The areaId and province and city names are read into the details URL; the phone is what
        // the dial button calls.
        SPUtils sp = SPUtils.getInstance();
        sp.put("areaId", "310100");
        sp.put("finalposition", "上海市");
        sp.put("PROVINCE_NAME", "上海市");
        sp.put("CITY_NAME", "上海市");
        sp.put("phone", "4008001234");
    }

    /** Details as a list row opens them (CARTYPE "1" new, "2" used). */
    private static CarDetailsActivityPresenter details(String vehicleId, String type) {
        // Builds the same intent a list row sends, so the activity gets a vehicle ID and a car
        // type.
        return start(CarDetailsActivityPresenter.class, new Intent(RuntimeEnvironment.getApplication(), CarDetailsActivityPresenter.class)
                .putExtra("vehicleId", vehicleId).putExtra("CARTYPE", type));
    }

    private static WebView web(CarDetailsActivityPresenter details) {
        return (WebView) ((FrameLayout) details.findViewById(R.id.frameLayout)).getChildAt(0);
    }

    /** What the page sends its bridge: {key: "<inner JSON>"} (inner written with ' for "). */
    private static void post(CarDetailsActivityPresenter details, String key, String inner) {
        JsonObject message = new JsonObject();
        // The inner JSON is sent as a string value, matching the key-to-string shape the bridge
        // parses.
        message.addProperty(key, inner.replace('\'', '"'));
        ((CarDetailsActivityView.JsGoodsDetail) shadowOf(web(details)).getJavascriptInterface("android")).postMessage(message.toString());
    }

    /** Book on the details page: the page answers with the car's title and colours. */
    private static ReservationActivityPresenter book(CarDetailsActivityPresenter details, String car) {
        // Booking does not open the form directly: it asks the page through onlineBooking() and
        // waits for the page's reply on the bridge.
        click(details, R.id.tv_phone);
        assertEquals("javascript:onlineBooking()", shadowOf(web(details)).getLastLoadedUrl());
        post(details, "onlineBooking", car);
        Intent intent = nextStarted();
        assertEquals(ReservationActivityPresenter.class.getName(), intent.getComponent().getClassName());
        return start(ReservationActivityPresenter.class, intent);
    }

    /** My bookings as the mine tab opens it (no extras), once the rows are there. */
    private static RecyclerView myBookings(int rows) {
        // Started with no extras, as from the mine tab; the rows arrive asynchronously, so the
        // wait counts children.
        RecyclerView list = start(MyAppointmentCarActivityPresenter.class).findViewById(R.id.recycler_view);
        waitUntil(() -> list.getChildCount() == rows);
        return list;
    }

    private static View popup() {
        // The latest popup window is taken from the application shadow, so it is whichever picker
        // was shown last.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void detailsLoadTheCarsPageAndChatCarriesTheCar() throws Exception {
        CarDetailsActivityPresenter details = details("101", "1");
        // The province and city are URL-encoded with UTF-8 in the expected address.
        String city = URLEncoder.encode("上海市", "UTF-8");
        assertEquals("https://image.carshop.example/h5/app/carDetail/index.html?vehicleId=101&areaId=310100&version=1.0"
                + "&province=" + city + "&city=" + city, shadowOf(web(details)).getLastLoadedUrl());

        // Chat also goes through the page: detailMessage() is called and the reply's title and
        // price reach the chat library.
        click(details, R.id.tv_onlinechat);
        assertEquals("javascript:detailMessage()", shadowOf(web(details)).getLastLoadedUrl());
        post(details, "detailMessage", "{'vehicleImage':'car/101.png','vehiclePrice':'6.58万','vehicleTitle':'星驰S3'}");
        ConsultingContent car = SobotApi.getLastInformation().getConsultingContent();
        assertEquals("星驰S3", car.getSobotGoodsTitle());
        assertEquals("6.58万", car.getSobotGoodsLable());

        // tv_phonetext dials the number saved in setup.
        click(details, R.id.tv_phonetext);
        assertEquals("tel:4008001234", nextStarted().getDataString());

        // Back steps back in the page while it has history and finishes once it has none.
        shadowOf(web(details)).setCanGoBack(true);
        click(details, R.id.ll_back);
        assertEquals(1, shadowOf(web(details)).getGoBackInvocations());
        shadowOf(web(details)).setCanGoBack(false);
        click(details, R.id.ll_back);
        assertTrue(details.isFinishing());
    }

    @Test
    public void bookingNeedsLoginThenSucceedsAndIsListedInMyBookings() {
        String car = "{'vehiclePlate':'','vehicleTitle':'星驰S3 2023款','colors':['白色','黑色','红色']}";
        CarDetailsActivityPresenter details = details("101", "1");
        // Logged out, booking opens the login screen before any script is called.
        click(details, R.id.tv_phone);
        Intent login = nextStarted();
        assertEquals(LoginActivityPresenter.class.getName(), login.getComponent().getClassName());
        logIn(PHONE);

        ReservationActivityPresenter reservation = book(details, car);
        // The form takes the title and the first colour from the page's reply, the saved phone,
        // and hides the plate row when vehiclePlate is empty.
        assertEquals("星驰S3 2023款", text(reservation, R.id.tv_cartype));
        assertEquals("白色", text(reservation, R.id.tv_color));
        assertEquals(PHONE, text(reservation, R.id.tv_phone));
        assertEquals(View.GONE, reservation.findViewById(R.id.ll_carnumber).getVisibility());
        // Choosing index 1 in the colour wheel and confirming replaces the colour with the second
        // entry.
        click(reservation, R.id.tv_color);
        ((WheelView) popup().findViewById(R.id.color_wheelview)).setSelection(1);
        popup().findViewById(R.id.tv_color_popup_ok).performClick();
        assertEquals("黑色", text(reservation, R.id.tv_color));

        click(reservation, R.id.tv_ok);
        // A successful booking finishes the form and starts the success screen.
        waitUntil(reservation::isFinishing);
        Intent done = nextStarted();
        assertEquals(SubscriberActivityPresenter.class.getName(), done.getComponent().getClassName());
        SubscriberActivityPresenter subscriber = start(SubscriberActivityPresenter.class, done);
        click(subscriber, R.id.tv_gobuysuecss);
        assertTrue(subscriber.isFinishing());

        // the same car again: the stand-in refuses, the form stays
        ReservationActivityPresenter again = book(details, car);
        click(again, R.id.tv_ok);
        waitForToast("您已预约过该车辆");
        assertFalse(again.isFinishing());

        View row = myBookings(1).getChildAt(0);
        // The row shows the name the bookings list returns, which is longer than the title the
        // page sent.
        assertEquals("星驰S3 2023款 1.5L 手动舒适型", ((TextView) row.findViewById(R.id.tv_car_name)).getText().toString());
        assertEquals("黑色", ((TextView) row.findViewById(R.id.tv_color)).getText().toString());
        // Tapping a row reopens the details with the booked car's ID and type.
        row.performClick();
        Intent opened = nextStarted();
        assertEquals("101", opened.getStringExtra("vehicleId"));
        assertEquals("1", opened.getStringExtra("CARTYPE"));
    }

    @Test
    public void aNationwideUserPicksTheReceivingCityForAUsedCarAndABadPhoneIsRefused() {
        // finalposition "全国" makes the form show the nationwide label and let the user pick the
        // city from the saved positionjson list.
        SPUtils.getInstance().put("finalposition", "全国");
        SPUtils.getInstance().put("positionjson", ("{'code':'0','result':[{'province':'浙江省','citys':[{'name':'杭州市','areaId':'330100'},"
                + "{'name':'宁波市','areaId':'330200'}]},{'province':'江苏省','citys':[{'name':'南京市','areaId':'320100'},"
                + "{'name':'苏州市','areaId':'320500'}]}]}").replace('\'', '"'));
        logIn(PHONE);
        CarDetailsActivityPresenter details = details("2001", "2");
        // Type "2" loads a different details page; only the address prefix is checked here.
        assertTrue(shadowOf(web(details)).getLastLoadedUrl()
                .startsWith("https://image.carshop.example/h5/app/brokenSupplyCarDetail/index.html?vehicleId=2001&"));
        ReservationActivityPresenter reservation = book(details, "{'vehiclePlate':'京A·2**01','vehicleTitle':'云雀A3','colors':['白色']}");
        assertEquals("京A·2**01", text(reservation, R.id.tv_carnumber));
        assertEquals("全国", text(reservation, R.id.tv_reservation_position));

        click(reservation, R.id.tv_color); // a used car keeps its colour
        // A used car keeps its colour, so tapping the colour opens no popup.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        // Index 1 in each wheel picks the second province and then the second city in it, so the
        // form shows that city.
        click(reservation, R.id.tv_reservation_position);
        ((WheelView) popup().findViewById(R.id.province_wheelview)).setSelection(1);
        ((WheelView) popup().findViewById(R.id.city_wheelview)).setSelection(1);
        popup().findViewById(R.id.tv_popup_ok).performClick();
        assertEquals("苏州市", text(reservation, R.id.tv_reservation_position));

        ((EditText) reservation.findViewById(R.id.tv_phone)).setText("1390013900");
        // A ten-digit number is refused with a toast before any request is sent.
        click(reservation, R.id.tv_ok);
        waitForToast("请输入正确的手机号");
        ((EditText) reservation.findViewById(R.id.tv_phone)).setText(PHONE);
        click(reservation, R.id.tv_ok);
        waitUntil(reservation::isFinishing);

        myBookings(1).getChildAt(0).performClick();
        // The used-car booking's row carries type "2" back to the details screen.
        assertEquals("2", nextStarted().getStringExtra("CARTYPE"));
    }

    @Test
    public void detailsKeepOneChatReceiverAcrossResumes() {
        // Built with a controller so pause and resume can be driven directly.
        ActivityController<CarDetailsActivityPresenter> c = Robolectric.buildActivity(CarDetailsActivityPresenter.class,
                new Intent(RuntimeEnvironment.getApplication(), CarDetailsActivityPresenter.class).putExtra("vehicleId", "101").putExtra("CARTYPE", "1")).setup();
        // Two pause/resume cycles must leave exactly one receiver for the chat notification click.
        c.pause().resume().pause().resume();
        Intent click = new Intent("sobot_notification_click");
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(click).size());
        // Destroying the details screen removes that receiver.
        c.pause().stop().destroy();
        assertEquals(0, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(click).size());
    }
}
