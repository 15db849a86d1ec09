/*
 * Static helpers that read device facts from android.os.Build, and from StatFs on the data
 * partition or on shared external storage, and return each one as a display string. Storage
 * figures are block size times block count, passed through Formatter.formatFileSize with the
 * caller's Context, so the unit text follows that context. When a brand, version or
 * external-storage value cannot be read, the method returns a fixed Chinese message instead.
 */
package cn.dalritix.cbnewcar.car.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.support.annotation.RequiresApi;
import android.text.format.Formatter;

import java.io.File;
import java.util.HashMap;

/**
 * 说明：关于手机的一些参数
 */

public final class PhoneMessageUtils {
    /**
     * The constructor is private and throws, so the class cannot be instantiated, not even through
     * reflection.
     */
    private PhoneMessageUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }


    /**
     * 方法描述：得到手机品牌
     *
     * @methodName: getBrand
     */
    public static String getBrand() {

        // Falls back to a fixed message when Build.BRAND is null, so this method never returns
        // null.
        String brand = android.os.Build.BRAND == null ? "暂时无法检测到手机型号" : android.os.Build.BRAND;
        return brand;
    }

    /**
     * 方法描述：获得手机存储容量
     *
     * @return: String 存储容量
     * @methodName: getStorageCapacity
     * //@param context 上下文
     */
    public static String getStorageCapacity(Context context) {
        File path = Environment.getDataDirectory();//得到data文件内的内容(获得系统中的文件夹)
        StatFs stat = new StatFs(path.getPath());//统计该目录所在分区的信息

        // Uses the int-returning getBlockSize and getBlockCount, so the method needs no API-level
        // annotation. Both values are widened to long before multiplying, so 4096-byte blocks
        // times 2,000,000 blocks gives 8,192,000,000 bytes without overflowing int.
        long blockSize = stat.getBlockSize();//分区大小

        long totalBlocks = stat.getBlockCount();//所有分区(存储总空间/分区大小 = 总的分区)

        String totalSize = Formatter.formatFileSize(context, blockSize * totalBlocks);//获得系统空间总的存储快内存容量

        return totalSize;
    }

    /**
     * 方法描述：获得可用内存容量
     *
     * @return: String 可用内存容量
     * @methodName: getAvailableInternalMemorySize
     * @params Context context上下文内容
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static String getAvailableInternalMemorySize(Context context) {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        // Counts only blocks that are free and usable by apps, so the result can be below the
        // total free space. The Long getters are why this needs API 18.
        long availableBlocks = stat.getAvailableBlocksLong();//可用分区个数
        long blockSize = stat.getBlockSizeLong();//分区大小
        String availableSize = Formatter.formatFileSize(context, availableBlocks * blockSize);
        return availableSize;
    }

    /**
     * 方法描述：获得外部存储容量
     *
     * @return: String 外部存储容量
     * @methodName: getExternalMemorySize
     * //@param context 上下文内容
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static String getExternalMemorySize(Context context) {
        //首先判断是否有SD卡
        String totalSize = null;
        // StatFs is queried only in the mounted state; any other state, including a read-only
        // mount, returns the fixed message.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSizeLong();//分区大小
            long blockCount = stat.getBlockCountLong();//分区个数
            totalSize = Formatter.formatFileSize(context, blockSize * blockCount);
        } else
            totalSize = "无法获取SD卡";
        return totalSize;
    }

    /**
     * 方法描述：获取外部可用存储容量
     *
     * @return: String 外部可用存储容量
     * @methodName: getAvailableExternalMemorySize
     * //@param context 上下文
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static String getAvailableExternalMemorySize(Context context) {
        String availableSize = null;
        // Same guard as getExternalMemorySize, but it multiplies available blocks instead of the
        // total count.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long availableBlocks = stat.getAvailableBlocksLong();//可用分区个数
            long blockSize = stat.getBlockSizeLong();//分区大小
            availableSize = Formatter.formatFileSize(context, availableBlocks * blockSize);
        } else
            availableSize = "无法获取SD卡";
        return availableSize;
    }

    /**
     * 方法描述：获得手机的系统版本号
     *
     * @return: String 版本号
     * @methodName: getSystemVersion
     */
    public static String getSystemVersion() {
        // RELEASE is the user-visible version string, such as "9"; null gives the fixed message.
        String version = android.os.Build.VERSION.RELEASE == null ? "无法获取系统版本号"
                : android.os.Build.VERSION.RELEASE;
        return version;
    }


    /**
     * 方法描述：得到手机的制造商
     *
     * @return: String 手机制造商
     * @methodName: getPhoneMarker
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static String getPhoneMarker() {
        String phoneMarker = android.os.Build.MANUFACTURER;
        // The map is rebuilt on each call and the lookup is exact and case-sensitive. "HUAWEI"
        // maps to its Chinese name, but "Huawei" or an unlisted maker comes back unchanged, and a
        // null MANUFACTURER returns null.
        HashMap<String, String> map = new HashMap<>();
        map.put("vivo", "vivo");
        map.put("HUAWEI", "华为");
        map.put("SAMSUNG", "三星");
        map.put("Meizu", "魅族");
        map.put("Xiaomi", "小米");
        map.put("GIONEE", "金立");
        map.put("LeMobile", "乐视");
        map.put("OPPO", "OPPO");
        map.put("Coolpad", "酷派");
        map.put("ZTE", "中兴");
        map.put("HMD Global Oy", "诺基亚");
        map.put("Sony", "索尼");
        map.put("Lenovo", "联想");
        map.put("UOOGOU", "优购");
        if (map.get(phoneMarker) != null)
            phoneMarker = map.get(phoneMarker);
        return phoneMarker;
    }
}
