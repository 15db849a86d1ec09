package cn.dalritix.cbnewcar.car.util;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageUtils {

    /**
     * The file's bytes as Base64 on one line, so the text can be put into a javascript: url.
     */
    public static String encodeBase64File(String path) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = new FileInputStream(path);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
