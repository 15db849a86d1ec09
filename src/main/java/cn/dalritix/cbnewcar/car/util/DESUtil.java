package cn.dalritix.cbnewcar.car.util;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DESUtil {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * DES (ECB, PKCS5 padding) of data's UTF-8 bytes with the first 8 bytes of key; the result
     * is upper-case hex, so it can go into a url as it is. A null data (no token stored yet) is
     * taken as empty.
     */
    public static String encrypt(String data, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES")
                .generateSecret(new DESKeySpec(key.getBytes(UTF_8))));
        StringBuilder sb = new StringBuilder();
        for (byte b : cipher.doFinal((data == null ? "" : data).getBytes(UTF_8))) {
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }
}
