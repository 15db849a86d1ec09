/*
 * Signs text and encrypts it in PKCS#1 blocks with a private key loaded from a PKCS#12 stream, and
 * decrypts Base64 text with a public key; certificates come from loadCertificate. crypt cuts long
 * data into chunks, runs one RSA operation per chunk and concatenates the results.
 */
package cn.dalritix.cbnewcar.car.util;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.Key;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.interfaces.RSAKey;

import javax.crypto.Cipher;

/**
 * RSA of the app's requests and the server's answers: PKCS#1 blocks, Base64 text.
 */
public class RSAEncrypt {
    private static final char[] PFX_PASSWORD = "cbnewcar".toCharArray();
    private static final String CIPHER = "RSA/ECB/PKCS1Padding";
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * The private key of a PKCS#12 file (server.pfx).
     */
    public static PrivateKey getPrivateKey(InputStream pfx) throws Exception {
        try {
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            keyStore.load(pfx, PFX_PASSWORD);
            // Only the first alias is read, so the store is expected to hold a single key entry.
            // The store and the entry are opened with the same password.
            return (PrivateKey) keyStore.getKey(keyStore.aliases().nextElement(), PFX_PASSWORD);
        } finally {
            // The stream is closed here even when loading fails, so the caller must not reuse it.
            pfx.close();
        }
    }

    public static Certificate loadCertificate(InputStream cer) throws Exception {
        try {
            return CertificateFactory.getInstance("X.509").generateCertificate(cer);
        } finally {
            cer.close();
        }
    }

    public static String sign(String data, PrivateKey privateKey) throws Exception {
        Signature signature = Signature.getInstance("SHA1WithRSA");
        signature.initSign(privateKey);
        signature.update(data.getBytes(UTF_8));
        return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
    }

    public static String encryptByPrivateKey(String data, PrivateKey privateKey) throws Exception {
        byte[] plain = data.getBytes(UTF_8);
        // PKCS#1 v1.5 padding takes 11 bytes of each block. A 1024-bit key has 128-byte blocks and
        // encrypts 117 bytes at a time, so 300 bytes of UTF-8 become chunks of 117, 117 and 66,
        // giving 384 bytes of output.
        return Base64.encodeToString(crypt(Cipher.ENCRYPT_MODE, privateKey, plain, blockSize(privateKey) - 11), Base64.NO_WRAP);
    }

    public static String decryptByPublicKey(PublicKey publicKey, String data) throws Exception {
        byte[] secret = Base64.decode(data, Base64.NO_WRAP);
        // Input must be a whole number of blocks, for example those 384 bytes split into three
        // 128-byte chunks. A shorter tail makes doFinal throw.
        return new String(crypt(Cipher.DECRYPT_MODE, publicKey, secret, blockSize(publicKey)), UTF_8);
    }

    /**
     * The server's resText: encrypted with its private key the same way.
     */
    public static String firstdecryptByPublicKey(PublicKey publicKey, String data) throws Exception {
        return decryptByPublicKey(publicKey, data);
    }

    private static int blockSize(Key key) {
        // Modulus bits divided by 8, so 1024 bits gives 128.
        return ((RSAKey) key).getModulus().bitLength() / 8;
    }

    private static byte[] crypt(int mode, Key key, byte[] input, int chunk) throws Exception {
        // A fresh Cipher for each call, so calls on different threads share no cipher state.
        Cipher cipher = Cipher.getInstance(CIPHER);
        cipher.init(mode, key);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Empty input skips the loop and yields an empty array, so an empty string encrypts to an
        // empty string.
        for (int offset = 0; offset < input.length; offset += chunk) {
            out.write(cipher.doFinal(input, offset, Math.min(chunk, input.length - offset)));
        }
        return out.toByteArray();
    }
}
