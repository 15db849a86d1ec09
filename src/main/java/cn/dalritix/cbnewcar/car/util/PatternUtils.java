package cn.dalritix.cbnewcar.car.util;

import java.util.regex.Pattern;

public class PatternUtils {
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * A mainland mobile number: 11 digits from 13x to 19x.
     */
    public static boolean checkPhoneNumber(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }
}
