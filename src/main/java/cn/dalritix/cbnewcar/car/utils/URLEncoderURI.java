package cn.dalritix.cbnewcar.car.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class URLEncoderURI {

    /**
     * Percent-encodes only the non-ASCII characters of url (e.g. Chinese place names); ASCII,
     * including %:/?&=, stays as it is, so encoding twice gives the same url.
     */
    public static String encode(String url, String enc) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < url.length()) {
            int j = i;
            while (j < url.length() && url.charAt(j) > 127) {
                j++;
            }
            if (j > i) {
                sb.append(URLEncoder.encode(url.substring(i, j), enc));
                i = j;
            } else {
                sb.append(url.charAt(i++));
            }
        }
        return sb.toString();
    }
}
