/*
 * Builds signed JSON request bodies for the app's server calls. handleData sorts a map's entries
 * by key and joins their values with "|" to make the text to sign. Each encryption overload loads
 * a private key from the app asset server.pfx and signs that text. It then stores the signature on
 * the given builder or bean through signdata or setSigndata, and turns that object into JSON with
 * Gson. The JSON is encrypted with RSAEncrypt.encryptByPrivateKey, and the ciphertext is decrypted
 * again with the public key from the asset server_public.cer. Some overloads return the JSON and
 * the others return that decryption result; on any exception every overload returns the literal
 * "无法转换".
 */
package cn.dalritix.cbnewcar.car.util;

import android.content.Context;
import android.util.Log;

import cn.dalritix.cbnewcar.car.bean.CarBankBindingData;
import cn.dalritix.cbnewcar.car.bean.PostFinancialPlanBean;
import cn.dalritix.cbnewcar.car.bean.PostRepaymentEventVercodeBean;
import cn.dalritix.cbnewcar.car.bean.UnBandingBean;
import cn.dalritix.cbnewcar.car.bean.post.CommonBean;
import cn.dalritix.cbnewcar.car.bean.post.HeadBean;
import cn.dalritix.cbnewcar.car.bean.post.PostBannerBean;
import cn.dalritix.cbnewcar.car.bean.post.PostBrokenSupplyBean;
import cn.dalritix.cbnewcar.car.bean.post.PostCallPhoneBean;
import cn.dalritix.cbnewcar.car.bean.post.PostCaseQueryDetailBean;
import cn.dalritix.cbnewcar.car.bean.post.PostChoiceCarBean;
import cn.dalritix.cbnewcar.car.bean.post.PostChooseRepaymentPlanBean;
import cn.dalritix.cbnewcar.car.bean.post.PostConFirmChooseRepaymentPlanBean;
import cn.dalritix.cbnewcar.car.bean.post.PostFinancialProductsBean;
import cn.dalritix.cbnewcar.car.bean.post.PostGetrePaymentBean;
import cn.dalritix.cbnewcar.car.bean.post.PostGoBuyBean;
import cn.dalritix.cbnewcar.car.bean.post.PostHaveNoPolicyDetailBean;
import cn.dalritix.cbnewcar.car.bean.post.PostIsPolicyDetailBean;
import cn.dalritix.cbnewcar.car.bean.post.PostIsPolicyDetailPayBean;
import cn.dalritix.cbnewcar.car.bean.post.PostMyReapyMentEventBean;
import cn.dalritix.cbnewcar.car.bean.post.PostPolicyDetailsBean;
import cn.dalritix.cbnewcar.car.bean.post.PostRenewRentBean;
import cn.dalritix.cbnewcar.car.bean.post.PostRenewRentConfirmBean;
import cn.dalritix.cbnewcar.car.bean.post.PostRepayMentDetailBean;
import cn.dalritix.cbnewcar.car.bean.post.PostSearchBean;
import cn.dalritix.cbnewcar.car.bean.post.PostSignatureListBean;
import cn.dalritix.cbnewcar.car.bean.post.PostSubmitImageBean;
import cn.dalritix.cbnewcar.car.bean.post.PostTotalChoiceBean;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.InputStream;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds only static methods and a constant tag, with no mutable state. Calls share nothing, and
 * each encryption call opens both key assets again.
 */
public class CommonRSAEncryptUtils {

    /**
     * Log tag, the class's simple name "CommonRSAEncryptUtils", used by every Log.i call below.
     */
    public static final String TAG = CommonRSAEncryptUtils.class.getSimpleName();




    //按key排序后,将value用"|"拼接成待签名数据
    public static String handleData(HashMap<String, Object> keyAndValue) {
        // Copies the entries into a list because a HashMap has no defined iteration order. Sorting
        // the copy gives the same signing text for the same key/value pairs, however the map was
        // filled. The caller's map is not changed.
        List<Map.Entry<String, Object>> infoIds = new ArrayList<Map.Entry<String, Object>>(keyAndValue.entrySet());
        Collections.sort(infoIds, new Comparator<Map.Entry<String, Object>>() {
            @Override
            public int compare(Map.Entry<String, Object> o1, Map.Entry<String, Object> o2) {
                // Compares keys with String.compareTo, which works on UTF-16 code units. It is
                // case-sensitive and not numeric: "Z" sorts before "a", and "a10" before "a2".
                // With two or more entries, a null key throws NullPointerException here.
                return (o1.getKey()).toString().compareTo(o2.getKey());
            }
        });
        // Starts empty, so an empty map yields "" and a one-entry map yields just that value with
        // no separator.
        String singnSourceData = "";
        for (int i = 0; i < infoIds.size(); i++) {
            // String concatenation calls toString on each value. A null value becomes the text
            // "null", and a value that itself contains "|" is copied unchanged.
            Object value = infoIds.get(i).getValue();
            // Adds "|" after every value except the last, so n values give n-1 separators.
            // Example: {"b"=2, "a"="x", "c"=null} sorts to a, b, c and yields "x|2|null".
            if (i < infoIds.size() - 1) {
                singnSourceData = singnSourceData + value + "|";
            } else {
                singnSourceData = singnSourceData + value;
            }
        }
        // Keys appear only through the order they impose. Two maps whose values sit in the same
        // sorted positions produce the same text.
        return singnSourceData;
    }

    /**
     * Signs singnSourceData, writes the signature into the CommonBean builder with signdata, and
     * returns that builder's JSON. The encrypt-then-decrypt round trip below only feeds a log
     * line. The caller's builder keeps the signdata value after the call.
     */
    public static String encryption(Context context, String singnSourceData, CommonBean.Builder postBannerBean) {
        //签名
        String json = "";
        try {
            // Reads the asset server.pfx on every call, and RSAEncrypt.getPrivateKey turns the
            // stream into the signing key. A missing asset throws IOException, which the catch
            // turns into "无法转换".
            InputStream inputStream = context.getResources().getAssets().open("server.pfx");
            PrivateKey privateKey = RSAEncrypt.getPrivateKey(inputStream);
            String sign = RSAEncrypt.sign(singnSourceData, privateKey);

            // Must come before toJson. Gson reads the builder's fields as they are at that moment,
            // so the signature reaches the JSON only because it is set first.
            postBannerBean.signdata(sign);

            //转换成gson数据
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            json = gson.toJson(postBannerBean);
            //加密
            String encrypted = RSAEncrypt.encryptByPrivateKey(json, privateKey);
            // Logged only after encryption succeeds, so if encryptByPrivateKey throws, this JSON
            // is never logged.
            Log.i(TAG, "gson数据" + json);
            //公钥验签
            InputStream in1 = context.getResources().getAssets().open("server_public.cer");
            // Takes the public key from the certificate asset and uses it to decrypt the
            // ciphertext just made with the private key.
            PublicKey publicKey = RSAEncrypt.loadCertificate(in1).getPublicKey();
            // The decrypted text goes only to the log. This overload returns json, not this
            // result.
            String publicksign = RSAEncrypt.decryptByPublicKey(publicKey, encrypted);
            Log.i(TAG, "公钥解密: " + publicksign);

        } catch (Exception e) {
            e.getMessage();
            // Any failure in key loading, signing, serializing or the round trip replaces json,
            // even after json was set. The caller gets either the full JSON or this fixed literal,
            // never a partial value.
            json = "无法转换";
        }
        return json;
    }

    /**
     * Same flow for PostSubmitImageBean builders, and also returns the signed JSON rather than the
     * decryption result.
     */
    public static String encryption(Context context, String singnSourceData, PostSubmitImageBean.Builder postBannerBean) {
        //签名
        String json = "";
        try {
            InputStream inputStream = context.getResources().getAssets().open("server.pfx");
            PrivateKey privateKey = RSAEncrypt.getPrivateKey(inputStream);
            String sign = RSAEncrypt.sign(singnSourceData, privateKey);

            // Changes the caller's builder. Reusing it for another request keeps this signature
            // until signdata is called again.
            postBannerBean.signdata(sign);

            //转换成gson数据
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            json = gson.toJson(postBannerBean);
            //加密
            String encrypted = RSAEncrypt.encryptByPrivateKey(json, privateKey);
            Log.i(TAG, "gson数据" + json);
            //公钥验签
            InputStream in1 = context.getResources().getAssets().open("server_public.cer");
            PublicKey publicKey = RSAEncrypt.loadCertificate(in1).getPublicKey();
            String publicksign = RSAEncrypt.decryptByPublicKey(publicKey, encrypted);
            Log.i(TAG, "公钥解密: " + publicksign);

        } catch (Exception e) {
            e.getMessage();
            json = "无法转换";
        }
        return json;
    }

    /**
     * Same flow for PostRenewRentConfirmBean builders, returning json. json is already set before
     * the round trip, yet a failure there still ends in the catch and yields "无法转换".
     */
    public static String encryption(Context context, String singnSourceData, PostRenewRentConfirmBean.Builder postBannerBean) {
        //签名
        String json = "";
        try {
            InputStream inputStream = context.getResources().getAssets().open("server.pfx");
            PrivateKey privateKey = RSAEncrypt.getPrivateKey(inputStream);
            String sign = RSAEncrypt.sign(singnSourceData, privateKey);

            postBannerBean.signdata(sign);

            //转换成gson数据
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            json = gson.toJson(postBannerBean);
            //加密
            String encrypted = RSAEncrypt.encryptByPrivateKey(json, privateKey);
            Log.i(TAG, "gson数据" + json);
            //公钥验签
            InputStream in1 = context.getResources().getAssets().open("server_public.cer");
            PublicKey publicKey = RSAEncrypt.loadCertificate(in1).getPublicKey();
            String publicksign = RSAEncrypt.decryptByPublicKey(publicKey, encrypted);
            Log.i(TAG, "公钥解密: " + publicksign);

        } catch (Exception e) {
            e.getMessage();
            json = "无法转换";
        }
        return json;
    }

    /**
     * Same flow for PostRenewRentBean builders. It is the last overload in this order that returns
     * the JSON itself.
     */
    public static String encryption(Context context, String singnSourceData, PostRenewRentBean.Builder postBannerBean) {
        //签名
        String json = "";
        try {
            InputStream inputStream = context.getResources().getAssets().open("server.pfx");
            PrivateKey privateKey = RSAEncrypt.getPrivateKey(inputStream);
            String sign = RSAEncrypt.sign(singnSourceData, privateKey);

            postBannerBean.signdata(sign);

            //转换成gson数据
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            json = gson.toJson(postBannerBean);
            //加密
            String encrypted = RSAEncrypt.encryptByPrivateKey(json, privateKey);
            Log.i(TAG, "gson数据" + json);
            //公钥验签
            InputStream in1 = context.getResources().getAssets().open("server_public.cer");
            PublicKey publicKey = RSAEncrypt.loadCertificate(in1).getPublicKey();
            String publicksign = RSAEncrypt.decryptByPublicKey(publicKey, encrypted);
            Log.i(TAG, "公钥解密: " + publicksign);

        } catch (Exception e) {
            e.getMessage();
            json = "无法转换";
        }
        return json;
    }

    /**
     * For PostTotalChoiceBean builders. Unlike the overloads above, it returns what
     * RSAEncrypt.decryptByPublicKey yields from the private-key ciphertext. The result therefore
     * depends on the whole round trip succeeding, not just on serialization.
     */
    public static String encryption(Context context, String singnSourceData, PostTotalChoiceBean.Builder postBannerBean) {
        //签名
        String decryption = "";
        try {
            InputStream inputStream = context.getResources().getAssets().open("server.pfx");
            PrivateKey privateKey = RSAEncrypt.getPrivateKey(inputStream);
            String sign = RSAEncrypt.sign(singnSourceData, privateKey);

            postBannerBean.signdata(sign);

            //转换成gson数据
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            // json is local here and is used only for encryption and logging; only decryption
            // leaves the method.
            String json = gson.toJson(postBannerBean);
            //加密
            String encrypted = RSAEncrypt.encryptByPrivateKey(json, privateKey);
            Log.i(TAG, "gson数据" + json);
            //公钥验签
            InputStream in1 = context.getResources().getAssets().open("server_public.cer");
            PublicKey publicKey = RSAEncrypt.loadCertificate(in1).getPublicKey();
            // decryption gets a value only after every earlier step has succeeded. Until then it
            // stays "", and any exception makes the catch set "无法转换".
            decryption = RSAEncrypt.decryptByPublicKey(publicKey, encrypted);
            Log.i(TAG, "公钥解密: " + decryption);

        } catch (Exception e) {
            e.getMessage();
            decryption = "无法转换";
        }
        return decryption;
    }

    /**
     * Same decryption-returning flow for PostSearchBean builders. The overload is picked by the
     * argument's static type, so each builder class reaches its own copy of these steps.
     */
    public static String encryption(Context context, String singnSourceData, PostSearchBean.Builder postBannerBean) {
        //签名
        String decryption = "";
        try {
            // No key is cached between calls. Repeated requests repeat the asset reads and key
            // parsing.
            InputStream inputStream = context.getResources().getAssets().open("server.pfx");
            PrivateKey privateKey = RSAEncrypt.getPrivateKey(inputStream);
            String sign = RSAEncrypt.sign(singnSourceData, privateKey);

            postBannerBean.signdata(sign);

            //转换成gson数据
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            String json = gson.toJson(postBannerBean);
            //加密
            String encrypted = RSAEncrypt.encryptByPrivateKey(json, privateKey);
            Log.i(TAG, "gson数据" + json);
            //公钥验签
            InputStream in1 = context.getResources().getAssets().open("server_public.cer");
            PublicKey publicKey = RSAEncrypt.loadCertificate(in1).getPublicKey();
            decryption = RSAEncrypt.decryptByPublicKey(publicKey, encrypted);
            Log.i(TAG, "公钥解密: " + decryption);

        } catch (Exception e) {
            e.getMessage();
            decryption = "无法转换";
        }
        return decryption;
    }

    /**
     * Same flow for PostChoiceCarBean builders. A null builder throws NullPointerException at
     * signdata, inside the try, so the method returns "无法转换".
     */
    public static String encryption(Context context, String singnSourceData, PostChoiceCarBean.Builder postChoicecar) {
        //签名
        String decryption = "";
        try {
            InputStream inputStream = context.getResources().getAssets().open("server.pfx");
            PrivateKey privateKey = RSAEncrypt.getPrivateKey(inputStream);
            String sign = RSAEncrypt.sign(singnSourceData, privateKey);

            // The signature is placed on the builder before toJson, so the returned round-trip
            // text is built from JSON that includes it.
            postChoicecar.signdata(sign);

            //转换成gson数据
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            String json = gson.toJson(postChoicecar);
            //加密
            String encrypted = RSAEncrypt.encryptByPrivateKey(json, privateKey);
            Log.i(TAG, "gson数据" + json);
            //公钥验签
            InputStream in1 = context.getResources().getAssets().open("server_public.cer");
            PublicKey publicKey = RSAEncrypt.loadCertificate(in1).getPublicKey();
            decryption = RSAEncrypt.decryptByPublicKey(publicKey, encrypted);
            Log.i(TAG, "公钥解密: " + decryption);

        } catch (Exception e) {
            e.getMessage();
            decryption = "无法转换";
        }
        return decryption;
    }

    /**
     * Same flow for PostGoBuyBean builders, reached through the parameter postChoicecar. It
     * returns the public-key decryption result.
     */
    public static String encryption(Context context, String singnSourceData, PostGoBuyBean.Builder postChoicecar) {
        //签名
        String decryption = "";
        try {
            InputStream inputStream = context.getResources().getAssets().open("server.pfx");
            PrivateKey privateKey = RSAEncrypt.getPrivateKey(inputStream);
            String sign = RSAEncrypt.sign(singnSourceData, privateKey);

            // Sets the signature on the caller's PostGoBuyBean builder, which keeps it after the
            // call.
            postChoicecar.signdata(sign);

            //转换成gson数据
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            String json = gson.toJson(postChoicecar);
            //加密
            String encrypted = RSAEncrypt.encryptByPrivateKey(json, privateKey);
            Log.i(TAG, "gson数据" + json);
            //公钥验签
            InputStream in1 = context.getResources().getAssets().open("server_public.cer");
            PublicKey publicKey = RSAEncrypt.loadCertificate(in1).getPublicKey();
            decryption = RSAEncrypt.decryptByPublicKey(publicKey, encrypted);
            Log.i(TAG, "公钥解密: " + decryption);

        } catch (Exception e) {
            e.getMessage();
            decryption = "无法转换";
        }
        return decryption;
    }

    /**
     * Same flow for PostCallPhoneBean builders, reached through the parameter postChoicecar. It
     * returns the decryption result or "无法转换".
     */
    public static String encryption(Context context, String singnSourceData, PostCallPhoneBean.Builder postChoicecar) {
        //签名
        String decryption = "";
        try {
            InputStream inputStream = context.getResources().getAssets().open("server.pfx");
            PrivateKey privateKey = RSAEncrypt.getPrivateKey(inputStream);
            String sign = RSAEncrypt.sign(singnSourceData, privateKey);

            postChoicecar.signdata(sign);

            //转换成gson数据
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            String json = gson.toJson(postChoicecar);
            //加密
            String encrypted = RSAEncrypt.encryptByPrivateKey(json, privateKey);
            Log.i(TAG, "gson数据" + json);
            //公钥验签
            InputStream in1 = context.getResources().getAssets().open("server_public.cer");
            PublicKey publicKey = RSAEncrypt.loadCertificate(in1).getPublicKey();
            decryption = RSAEncrypt.decryptByPublicKey(publicKey, encrypted);
            Log.i(TAG, "公钥解密: " + decryption);

        } catch (Exception e) {
            e.getMessage();
            decryption = "无法转换";
        }
        return decryption;
    }

    /**
     * Stores encryption under the key data. Map.put replaces any earlier value for that key, so
     * the last call for a key wins.
     */
    public static void put(Map<String, Object> params, String data, String encryption) {
        params.put(data, encryption);
    }

    /**
     * Same flow for PostMyReapyMentEventBean builders. It returns the public-key decryption
     * result, or "无法转换" on any exception.
     */
    public static String encryption(Context context, String singnSourceData, PostMyReapyMentEventBean.Builder myReapyMentEventBean) {
        //签名
        String decryption = "";
        try {
            // A null context throws NullPointerException here, which is caught and turned into
            // "无法转换".
            InputStream inputStream = context.getResources().getAssets().open("server.pfx");
            PrivateKey privateKey = RSAEncrypt.getPrivateKey(inputStream);
            String sign = RSAEncrypt.sign(singnSourceData, privateKey);

            myReapyMentEventBean.signdata(sign);

            //转换成gson数据
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            String json = gson.toJson(myReapyMentEventBean);
            //加密
            String encrypted = RSAEncrypt.encryptByPrivateKey(json, privateKey);
            Log.i(TAG, "gson数据" + json);
            //公钥验签
            InputStream in1 = context.getResources().getAssets().open("server_public.cer");
            PublicKey publicKey = RSAEncrypt.loadCertificate(in1).getPublicKey();
            decryption = RSAEncrypt.decryptByPublicKey(publicKey, encrypted);
            Log.i(TAG, "公钥解密: " + decryption);

        } catch (Exception e) {
            e.getMessage();
            decryption = "无法转换";
        }
        return decryption;
    }

    /**
     * Takes a plain CarBankBindingData bean instead of a builder. The signature goes in through
     * setSigndata, and Gson serializes the bean itself.
     */
    public static String encryption(Context context, String singnSourceData, CarBankBindingData carBankBindingData) {
        //签名
        String decryption = "";
        try {
            InputStream inputStream = context.getResources().getAssets().open("server.pfx");
            PrivateKey privateKey = RSAEncrypt.getPrivateKey(inputStream);
            String sign = RSAEncrypt.sign(singnSourceData, privateKey);

            // The bean passed in is changed in place and keeps the signature after the call
            // returns.
            carBankBindingData.setSigndata(sign);

            //转换成gson数据
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            String json = gson.toJson(carBankBindingData);
            //加密
            String encrypted = RSAEncrypt.encryptByPrivateKey(json, privateKey);
            Log.i(TAG, "gson数据" + json);
            //公钥验签
            InputStream in1 = context.getResources().getAssets().open("server_public.cer");
            PublicKey publicKey = RSAEncrypt.loadCertificate(in1).getPublicKey();
            decryption = RSAEncrypt.decryptByPublicKey(publicKey, encrypted);
            Log.i(TAG, "公钥解密: " + decryption);

        } catch (Exception e) {
            e.getMessage();
            decryption = "无法转换";
        }
        return decryption;
    }

    /**
     * Same flow for PostGetrePaymentBean builders. It returns the decryption result, with the
     * signature set on repaymentbean first.
     */
    public static String encryption(Context context, String singnSourceData, PostGetrePaymentBean.Builder repaymentbean) {
        //签名
        String decryption = "";
        try {
            InputStream inputStream = context.getResources().getAssets().open("server.pfx");
            PrivateKey privateKey = RSAEncrypt.getPrivateKey(inputStream);
            String sign = RSAEncrypt.sign(singnSourceData, privateKey);

            repaymentbean.signdata(sign);

            //转换成gson数据
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            String json = gson.toJson(repaymentbean);
            //加密
            String encrypted = RSAEncrypt.encryptByPrivateKey(json, privateKey);
            Log.i(TAG, "gson数据" + json);
            //公钥验签
            InputStream in1 = context.getResources().getAssets().open("server_public.cer");
            PublicKey publicKey = RSAEncrypt.loadCertificate(in1).getPublicKey();
            decryption = RSAEncrypt.decryptByPublicKey(publicKey, encrypted);
            Log.i(TAG, "公钥解密: " + decryption);

        } catch (Exception e) {
            e.getMessage();
            decryption = "无法转换";
        }
        return decryption;
    }

    /**
     * Same flow for PostRepayMentDetailBean builders. It returns the public-key decryption result,
     * or "无法转换".
     */
    public static String encryption(Context context, String singnSourceData, PostRepayMentDetailBean.Builder repayMentDetailBean) {
        //签名
        String decryption = "";
        try {
            InputStream inputStream = context.getResources().getAssets().open("server.pfx");
            PrivateKey privateKey = RSAEncrypt.getPrivateKey(inputStream);
            String sign = RSAEncrypt.sign(singnSourceData, privateKey);

            repayMentDetailBean.signdata(sign);

            //转换成gson数据
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            String json = gson.toJson(repayMentDetailBean);
            //加密
            String encrypted = RSAEncrypt.encryptByPrivateKey(json, privateKey);
            Log.i(TAG, "gson数据" + json);
            //公钥验签
            InputStream in1 = context.getResources().getAssets().open("server_public.cer");
            PublicKey publicKey = RSAEncrypt.loadCertificate(in1).getPublicKey();
            decryption = RSAEncrypt.decryptByPublicKey(publicKey, encrypted);
            Log.i(TAG, "公钥解密: " + decryption);

        } catch (Exception e) {
            e.getMessage();
            decryption = "无法转换";
        }
        return decryption;
    }

    /**
     * Same flow for UnBandingBean builders. The text to sign arrives as unBandingSingnSourceData
     * and is signed exactly as given.
     */
    public static String encryption(Context context, String unBandingSingnSourceData, UnBandingBean.Builder unBandingBean) {
        //签名
        String decryption = "";
        try {
            InputStream inputStream = context.getResources().getAssets().open("server.pfx");
            PrivateKey privateKey = RSAEncrypt.getPrivateKey(inputStream);
            String sign = RSAEncrypt.sign(unBandingSingnSourceData, privateKey);

            unBandingBean.signdata(sign);

            //转换成gson数据
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            String json = gson.toJson(unBandingBean);
            //加密
            String encrypted = RSAEncrypt.encryptByPrivateKey(json, privateKey);
            Log.i(TAG, "gson数据" + json);
            //公钥验签
            InputStream in1 = context.getResources().getAssets().open("server_public.cer");
            PublicKey publicKey = RSAEncrypt.loadCertificate(in1).getPublicKey();
            decryption = RSAEncrypt.decryptByPublicKey(publicKey, encrypted);
            Log.i(TAG, "公钥解密: " + decryption);

        } catch (Exception e) {
            e.getMessage();
            decryption = "无法转换";
        }
        return decryption;
    }

    /**
     * Same flow for PostFinancialProductsBean builders. The parameter unBandingSingnSourceData is
     * simply the text to sign here.
     */
    public static String encryption(Context context, String unBandingSingnSourceData, PostFinancialProductsBean.Builder financicalProductsBean) {
        //签名
        String decryption = "";
        try {
            InputStream inputStream = context.getResources().getAssets().open("server.pfx");
            PrivateKey privateKey = RSAEncrypt.getPrivateKey(inputStream);
            String sign = RSAEncrypt.sign(unBandingSingnSourceData, privateKey);

            financicalProductsBean.signdata(sign);

            //转换成gson数据
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            String json = gson.toJson(financicalProductsBean);
            //加密
            String encrypted = RSAEncrypt.encryptByPrivateKey(json, privateKey);
            Log.i(TAG, "gson数据" + json);
            //公钥验签
            InputStream in1 = context.getResources().getAssets().open("server_public.cer");
            PublicKey publicKey = RSAEncrypt.loadCertificate(in1).getPublicKey();
            decryption = RSAEncrypt.decryptByPublicKey(publicKey, encrypted);
            Log.i(TAG, "公钥解密: " + decryption);

        } catch (Exception e) {
            e.getMessage();
            decryption = "无法转换";
        }
        return decryption;
    }

    /**
     * Same flow for PostChooseRepaymentPlanBean builders. It signs unBandingSingnSourceData and
     * returns the decryption result.
     */
    public static String encryption(Context context, String unBandingSingnSourceData, PostChooseRepaymentPlanBean.Builder chooseRepaymentPlanBean) {
        //签名
        String decryption = "";
        try {
            InputStream inputStream = context.getResources().getAssets().open("server.pfx");
            PrivateKey privateKey = RSAEncrypt.getPrivateKey(inputStream);
            String sign = RSAEncrypt.sign(unBandingSingnSourceData, privateKey);

            chooseRepaymentPlanBean.signdata(sign);

            //转换成gson数据
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            String json = gson.toJson(chooseRepaymentPlanBean);
            //加密
            String encrypted = RSAEncrypt.encryptByPrivateKey(json, privateKey);
            Log.i(TAG, "gson数据" + json);
            //公钥验签
            InputStream in1 = context.getResources().getAssets().open("server_public.cer");
            PublicKey publicKey = RSAEncrypt.loadCertificate(in1).getPublicKey();
            decryption = RSAEncrypt.decryptByPublicKey(publicKey, encrypted);
            Log.i(TAG, "公钥解密: " + decryption);

        } catch (Exception e) {
            e.getMessage();
            decryption = "无法转换";
        }
        return decryption;
    }

    /**
     * Same flow for PostHaveNoPolicyDetailBean builders. It returns the public-key decryption
     * result, or "无法转换" on failure.
     */
    public static String encryption(Context context, String singnSourceData, PostHaveNoPolicyDetailBean.Builder haveNoPolicyDetailBean) {
        //签名
        String decryption = "";
        try {
            InputStream inputStream = context.getResources().getAssets().open("server.pfx");
            PrivateKey privateKey = RSAEncrypt.getPrivateKey(inputStream);
            String sign = RSAEncrypt.sign(singnSourceData, privateKey);

            haveNoPolicyDetailBean.signdata(sign);

            //转换成gson数据
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            String json = gson.toJson(haveNoPolicyDetailBean);
            //加密
            String encrypted = RSAEncrypt.encryptByPrivateKey(json, privateKey);
            Log.i(TAG, "gson数据" + json);
            //公钥验签
            InputStream in1 = context.getResources().getAssets().open("server_public.cer");
            PublicKey publicKey = RSAEncrypt.loadCertificate(in1).getPublicKey();
            decryption = RSAEncrypt.decryptByPublicKey(publicKey, encrypted);
            Log.i(TAG, "公钥解密: " + decryption);

        } catch (Exception e) {
            e.getMessage();
            decryption = "无法转换";
        }
        return decryption;
    }

    /**
     * Same flow for PostPolicyDetailsBean builders. The signature is written into policyDetailBean
     * before serialization.
     */
    public static String encryption(Context context, String singnSourceData, PostPolicyDetailsBean.Builder policyDetailBean) {
        //签名
        String decryption = "";
        try {
            InputStream inputStream = context.getResources().getAssets().open("server.pfx");
            PrivateKey privateKey = RSAEncrypt.getPrivateKey(inputStream);
            String sign = RSAEncrypt.sign(singnSourceData, privateKey);

            policyDetailBean.signdata(sign);

            //转换成gson数据
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            String json = gson.toJson(policyDetailBean);
            //加密
            String encrypted = RSAEncrypt.encryptByPrivateKey(json, privateKey);
            Log.i(TAG, "gson数据" + json);
            //公钥验签
            InputStream in1 = context.getResources().getAssets().open("server_public.cer");
            PublicKey publicKey = RSAEncrypt.loadCertificate(in1).getPublicKey();
            decryption = RSAEncrypt.decryptByPublicKey(publicKey, encrypted);
            Log.i(TAG, "公钥解密: " + decryption);

        } catch (Exception e) {
            e.getMessage();
            decryption = "无法转换";
        }
        return decryption;
    }

    /**
     * Same flow for PostIsPolicyDetailBean builders. It returns the decryption result.
     */
    public static String encryption(Context context, String singnSourceData, PostIsPolicyDetailBean.Builder postIsPolicyDetailBean) {
        //签名
        String decryption = "";
        try {
            InputStream inputStream = context.getResources().getAssets().open("server.pfx");
            PrivateKey privateKey = RSAEncrypt.getPrivateKey(inputStream);
            String sign = RSAEncrypt.sign(singnSourceData, privateKey);

            postIsPolicyDetailBean.signdata(sign);

            //转换成gson数据
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            String json = gson.toJson(postIsPolicyDetailBean);
            //加密
            String encrypted = RSAEncrypt.encryptByPrivateKey(json, privateKey);
            Log.i(TAG, "gson数据" + json);
            //公钥验签
            InputStream in1 = context.getResources().getAssets().open("server_public.cer");
            PublicKey publicKey = RSAEncrypt.loadCertificate(in1).getPublicKey();
            decryption = RSAEncrypt.decryptByPublicKey(publicKey, encrypted);
            Log.i(TAG, "公钥解密: " + decryption);

        } catch (Exception e) {
            e.getMessage();
            decryption = "无法转换";
        }
        return decryption;
    }

    /**
     * Same flow for PostConFirmChooseRepaymentPlanBean builders. It returns the public-key
     * decryption result, or "无法转换".
     */
    public static String encryption(Context context, String singnSourceData, PostConFirmChooseRepaymentPlanBean.Builder conFirmChooseRepaymentPlanBean) {
        //签名
        String decryption = "";
        try {
            InputStream inputStream = context.getResources().getAssets().open("server.pfx");
            PrivateKey privateKey = RSAEncrypt.getPrivateKey(inputStream);
            String sign = RSAEncrypt.sign(singnSourceData, privateKey);

            conFirmChooseRepaymentPlanBean.signdata(sign);

            //转换成gson数据
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            String json = gson.toJson(conFirmChooseRepaymentPlanBean);
            //加密
            String encrypted = RSAEncrypt.encryptByPrivateKey(json, privateKey);
            Log.i(TAG, "gson数据" + json);
            //公钥验签
            InputStream in1 = context.getResources().getAssets().open("server_public.cer");
            PublicKey publicKey = RSAEncrypt.loadCertificate(in1).getPublicKey();
            decryption = RSAEncrypt.decryptByPublicKey(publicKey, encrypted);
            Log.i(TAG, "公钥解密: " + decryption);

        } catch (Exception e) {
            e.getMessage();
            decryption = "无法转换";
        }
        return decryption;
    }

    /**
     * Same flow for PostIsPolicyDetailPayBean builders. The signature is set before toJson so that
     * it is part of the encrypted JSON.
     */
    public static String encryption(Context context, String singnSourceData, PostIsPolicyDetailPayBean.Builder isPolicyDetailPayBean) {
        //签名
        String decryption = "";
        try {
            InputStream inputStream = context.getResources().getAssets().open("server.pfx");
            PrivateKey privateKey = RSAEncrypt.getPrivateKey(inputStream);
            String sign = RSAEncrypt.sign(singnSourceData, privateKey);

            isPolicyDetailPayBean.signdata(sign);

            //转换成gson数据
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            String json = gson.toJson(isPolicyDetailPayBean);
            //加密
            String encrypted = RSAEncrypt.encryptByPrivateKey(json, privateKey);
            Log.i(TAG, "gson数据" + json);
            //公钥验签
            InputStream in1 = context.getResources().getAssets().open("server_public.cer");
            PublicKey publicKey = RSAEncrypt.loadCertificate(in1).getPublicKey();
            decryption = RSAEncrypt.decryptByPublicKey(publicKey, encrypted);
            Log.i(TAG, "公钥解密: " + decryption);

        } catch (Exception e) {
            e.getMessage();
            decryption = "无法转换";
        }
        return decryption;
    }

    /**
     * Same flow for PostBannerBean builders. Unlike the CommonBean overload, it returns the
     * decryption result, not json.
     */
    public static String encryption(Context context, String singnSourceData, PostBannerBean.Builder postBannerBean) {
        //签名
        String decryption = "";
        try {
            InputStream inputStream = context.getResources().getAssets().open("server.pfx");
            PrivateKey privateKey = RSAEncrypt.getPrivateKey(inputStream);
            String sign = RSAEncrypt.sign(singnSourceData, privateKey);

            postBannerBean.signdata(sign);

            //转换成gson数据
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            String json = gson.toJson(postBannerBean);
            //加密
            String encrypted = RSAEncrypt.encryptByPrivateKey(json, privateKey);
            Log.i(TAG, "gson数据" + json);
            //公钥验签
            InputStream in1 = context.getResources().getAssets().open("server_public.cer");
            PublicKey publicKey = RSAEncrypt.loadCertificate(in1).getPublicKey();
            decryption = RSAEncrypt.decryptByPublicKey(publicKey, encrypted);
            Log.i(TAG, "公钥解密: " + decryption);

        } catch (Exception e) {
            e.getMessage();
            decryption = "无法转换";
        }
        return decryption;
    }

    /**
     * Same flow for PostCaseQueryDetailBean builders, through a parameter named postBannerBean. It
     * returns the decryption result.
     */
    public static String encryption(Context context, String singnSourceData, PostCaseQueryDetailBean.Builder postBannerBean) {
        //签名
        String decryption = "";
        try {
            InputStream inputStream = context.getResources().getAssets().open("server.pfx");
            PrivateKey privateKey = RSAEncrypt.getPrivateKey(inputStream);
            String sign = RSAEncrypt.sign(singnSourceData, privateKey);

            postBannerBean.signdata(sign);

            //转换成gson数据
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            String json = gson.toJson(postBannerBean);
            //加密
            String encrypted = RSAEncrypt.encryptByPrivateKey(json, privateKey);
            Log.i(TAG, "gson数据" + json);
            //公钥验签
            InputStream in1 = context.getResources().getAssets().open("server_public.cer");
            PublicKey publicKey = RSAEncrypt.loadCertificate(in1).getPublicKey();
            decryption = RSAEncrypt.decryptByPublicKey(publicKey, encrypted);
            Log.i(TAG, "公钥解密: " + decryption);

        } catch (Exception e) {
            e.getMessage();
            decryption = "无法转换";
        }
        return decryption;
    }

    /**
     * Same flow for PostBrokenSupplyBean builders. It returns the public-key decryption result, or
     * "无法转换".
     */
    public static String encryption(Context context, String singnSourceData, PostBrokenSupplyBean.Builder postBrokenSupplyBean) {
        //签名
        String decryption = "";
        try {
            InputStream inputStream = context.getResources().getAssets().open("server.pfx");
            PrivateKey privateKey = RSAEncrypt.getPrivateKey(inputStream);
            String sign = RSAEncrypt.sign(singnSourceData, privateKey);

            postBrokenSupplyBean.signdata(sign);

            //转换成gson数据
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            String json = gson.toJson(postBrokenSupplyBean);
            //加密
            String encrypted = RSAEncrypt.encryptByPrivateKey(json, privateKey);
            Log.i(TAG, "gson数据" + json);
            //公钥验签
            InputStream in1 = context.getResources().getAssets().open("server_public.cer");
            PublicKey publicKey = RSAEncrypt.loadCertificate(in1).getPublicKey();
            decryption = RSAEncrypt.decryptByPublicKey(publicKey, encrypted);
            Log.i(TAG, "公钥解密: " + decryption);

        } catch (Exception e) {
            e.getMessage();
            decryption = "无法转换";
        }
        return decryption;
    }

    /**
     * Same flow for HeadBean builders, through a parameter named postBrokenSupplyBean. The
     * signature is set on that builder before serialization.
     */
    public static String encryption(Context context, String singnSourceData, HeadBean.Builder postBrokenSupplyBean) {
        //签名
        String decryption = "";
        try {
            InputStream inputStream = context.getResources().getAssets().open("server.pfx");
            PrivateKey privateKey = RSAEncrypt.getPrivateKey(inputStream);
            String sign = RSAEncrypt.sign(singnSourceData, privateKey);

            postBrokenSupplyBean.signdata(sign);

            //转换成gson数据
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            String json = gson.toJson(postBrokenSupplyBean);
            //加密
            String encrypted = RSAEncrypt.encryptByPrivateKey(json, privateKey);
            Log.i(TAG, "gson数据" + json);
            //公钥验签
            InputStream in1 = context.getResources().getAssets().open("server_public.cer");
            PublicKey publicKey = RSAEncrypt.loadCertificate(in1).getPublicKey();
            decryption = RSAEncrypt.decryptByPublicKey(publicKey, encrypted);
            Log.i(TAG, "公钥解密: " + decryption);

        } catch (Exception e) {
            e.getMessage();
            decryption = "无法转换";
        }
        return decryption;
    }

    /**
     * Same flow for PostRepaymentEventVercodeBean builders. The text to sign arrives as
     * repaymentEventSingnSourceData.
     */
    public static String encryption(Context context, String repaymentEventSingnSourceData, PostRepaymentEventVercodeBean.Builder mRepaymentEventVercode) {
        //签名
        String decryption = "";
        try {
            InputStream inputStream = context.getResources().getAssets().open("server.pfx");
            PrivateKey privateKey = RSAEncrypt.getPrivateKey(inputStream);
            String sign = RSAEncrypt.sign(repaymentEventSingnSourceData, privateKey);

            mRepaymentEventVercode.signdata(sign);

            //转换成gson数据
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            String json = gson.toJson(mRepaymentEventVercode);
            //加密
            String encrypted = RSAEncrypt.encryptByPrivateKey(json, privateKey);
            Log.i(TAG, "gson数据" + json);
            //公钥验签
            InputStream in1 = context.getResources().getAssets().open("server_public.cer");
            PublicKey publicKey = RSAEncrypt.loadCertificate(in1).getPublicKey();
            decryption = RSAEncrypt.decryptByPublicKey(publicKey, encrypted);
            Log.i(TAG, "公钥解密: " + decryption);

        } catch (Exception e) {
            e.getMessage();
            decryption = "无法转换";
        }
        return decryption;
    }

    /**
     * Same flow for PostFinancialPlanBean builders, through a parameter named
     * postBrokenSupplyBean. It returns the decryption result.
     */
    public static String encryption(Context context, String singnSourceData, PostFinancialPlanBean.Builder postBrokenSupplyBean) {
        //签名
        String decryption = "";
        try {
            InputStream inputStream = context.getResources().getAssets().open("server.pfx");
            PrivateKey privateKey = RSAEncrypt.getPrivateKey(inputStream);
            String sign = RSAEncrypt.sign(singnSourceData, privateKey);

            postBrokenSupplyBean.signdata(sign);

            //转换成gson数据
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            String json = gson.toJson(postBrokenSupplyBean);
            //加密
            String encrypted = RSAEncrypt.encryptByPrivateKey(json, privateKey);
            Log.i(TAG, "gson数据" + json);
            //公钥验签
            InputStream in1 = context.getResources().getAssets().open("server_public.cer");
            PublicKey publicKey = RSAEncrypt.loadCertificate(in1).getPublicKey();
            decryption = RSAEncrypt.decryptByPublicKey(publicKey, encrypted);
            Log.i(TAG, "公钥解密: " + decryption);

        } catch (Exception e) {
            e.getMessage();
            decryption = "无法转换";
        }
        return decryption;
    }

    /**
     * Same flow for PostSignatureListBean builders. It returns what decryptByPublicKey yields, or
     * "无法转换" after any exception in the steps below.
     */
    public static String encryption(Context context, String singnSourceData, PostSignatureListBean.Builder postSignatureListBean) {
        //签名
        String decryption = "";
        try {
            InputStream inputStream = context.getResources().getAssets().open("server.pfx");
            PrivateKey privateKey = RSAEncrypt.getPrivateKey(inputStream);
            String sign = RSAEncrypt.sign(singnSourceData, privateKey);

            postSignatureListBean.signdata(sign);

            //转换成gson数据
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            String json = gson.toJson(postSignatureListBean);
            //加密
            String encrypted = RSAEncrypt.encryptByPrivateKey(json, privateKey);
            Log.i(TAG, "gson数据" + json);
            //公钥验签
            InputStream in1 = context.getResources().getAssets().open("server_public.cer");
            PublicKey publicKey = RSAEncrypt.loadCertificate(in1).getPublicKey();
            decryption = RSAEncrypt.decryptByPublicKey(publicKey, encrypted);
            Log.i(TAG, "公钥解密: " + decryption);

        } catch (Exception e) {
            e.getMessage();
            decryption = "无法转换";
        }
        return decryption;
    }

}
