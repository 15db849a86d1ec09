package cn.dalritix.cbnewcar.car.constants;

/**
 * Intent extra keys of the repayment detail screen.
 */
public class ApiName {
    /**
     * "1" paid, "0" not yet paid
     */
    public static final String HAVEREPAY = "haveRepay";
    public static final String ISFIRSTPAYTYPE = "isFirstPayType";
}
