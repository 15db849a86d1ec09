/*
 * Answers a web page's file request from the gallery, the camera or a general file picker.
 * promptDialog inflates a popup with three rows and dims the host window. Gallery and camera start
 * an activity for result with their own request codes, and the third row answers the pending
 * static WebView callback with null. The popup, the callbacks and the photo path are static;
 * releaseOnDestroy clears the popup reference once the host activity is destroyed. The context
 * must be an Activity, because it is cast to one throughout.
 */
package cn.dalritix.cbnewcar.car.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.widget.LinearLayout;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.widget.PickPhotoPopupWindow;

import java.io.File;

/**
 * @Description: 原生态H5调用相机
 */

public class PickPhotoUtil {
    private Context context;

    /**
     * Static WebView file-chooser callbacks; this class only answers them with null and clears
     * them.
     */
    public static ValueCallback mFilePathCallback;

    public static ValueCallback mFilePathCallback4;
    private final static String TAG = "PickPhotoUtil";
    //请求码
    public final static int REQUEST_CODE_TAKE_PHOTO = 0x110;   //拍照
    /**
     * The request codes are distinct values, so the result of each launch can be told apart.
     */
    public final static int REQUEST_FILE_PICKER = 0x111;       // 选择文件
    public final static int REQUEST_CODE_PICK_PHOTO = 0x112;   // 选择图片---》图片库
    public final static int REQUEST_CODE_PREVIEW_PHOTO = 0x113;   // 预览图片

    /**
     * Absolute path of the file the camera was last asked to write. It is static, so it outlives
     * this instance.
     */
    public static String photoPath;

    public static String photoPath2;

    public PickPhotoUtil(Context context) {
        this.context = context;
    }

    /**
     * Static so that getPickPhotoPopupWindow can return it without an instance; releaseOnDestroy
     * sets it to null.
     */
    private static PickPhotoPopupWindow pickPhotoPopupWindow;

    public void promptDialog() {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //获取弹窗布局的视图
        ViewGroup pickPhotoPopupWindowView = (ViewGroup) layoutInflater.inflate(R.layout.fragment_pickphotopopupwindow, null);
        //打开系统图库
        LinearLayout linearLayoutphoto = (LinearLayout) pickPhotoPopupWindowView.findViewById(R.id.linearLayoutphoto);
        LinearLayout linearLayoutcamera = (LinearLayout) pickPhotoPopupWindowView.findViewById(R.id.linearLayoutcamera);
        LinearLayout linearLayoutdetele = (LinearLayout) pickPhotoPopupWindowView.findViewById(R.id.linearLayoutdetele);
        pickPhotoPopupWindow = new PickPhotoPopupWindow(context, linearLayoutdetele, pickPhotoPopupWindowView);
        releaseOnDestroy(pickPhotoPopupWindow);
        // Dims the whole host window to half opacity while the popup is shown.
        backgroundAlpha(0.5f);
        linearLayoutphoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The static field may already be null if the host activity was destroyed, so each
                // click checks before dismissing.
                if (null != pickPhotoPopupWindow) {
                    pickPhotoPopupWindow.dismiss();
                    goForPicFile();
                }
            }
        });

        linearLayoutcamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != pickPhotoPopupWindow) {
                    pickPhotoPopupWindow.dismiss();
                    goToTakePhoto();
                }
            }
        });

        linearLayoutdetele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != pickPhotoPopupWindow) {
                    pickPhotoPopupWindow.dismiss();
                    cancelFilePathCallback();
                }
            }
        });
    }

    /**
     * Registers an application-wide lifecycle listener that waits for this activity to be
     * destroyed. It clears the static popup only if the field still holds this popup, so a newer
     * popup from a later promptDialog call is left alone. It then unregisters itself so listeners
     * do not pile up.
     */
    private void releaseOnDestroy(final PickPhotoPopupWindow popup) {
        final Activity activity = (Activity) context;
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity a, Bundle b) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle b) {
            }

            @Override
            public void onActivityDestroyed(Activity a) {
                if (a == activity) {
                    if (pickPhotoPopupWindow == popup) {
                        pickPhotoPopupWindow = null;
                    }
                    activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                }
            }
        });
    }

    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        ((Activity) context).getWindow().setAttributes(lp);
    }

    /**
     * Prefers mFilePathCallback4 and answers only one callback per call; null reports that no file
     * was chosen. Clearing the field afterwards stops a second delivery to the same callback.
     */
    private void cancelFilePathCallback() {
        if (null != mFilePathCallback4) {
            mFilePathCallback4.onReceiveValue(null);
            mFilePathCallback4 = null;
        } else if (null != mFilePathCallback) {
            mFilePathCallback.onReceiveValue(null);
            mFilePathCallback = null;
        }
    }

    // 拍照
    private void goToTakePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File photoFileDir = Environment.
                getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Names the file after the current time in milliseconds with a .jpg suffix, inside the
        // public Pictures directory.
        File photoFileName = new File(photoFileDir, System.currentTimeMillis() + ".jpg");
        photoPath = photoFileName.getAbsolutePath();
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) { // 7.0 及以上使用FileProvider
            String packageName = this.context.getApplicationContext().getPackageName();
            // The authority is the package name plus "_fileProvider". It must match a declared
            // FileProvider authority, or getUriForFile throws IllegalArgumentException.
            String authority = packageName + "_fileProvider";
            Uri photoUri;
            Log.i(TAG, "goToTakePhoto: " + authority);
            Log.i(TAG, "goToTakePhoto: " + photoFileName.getAbsolutePath());
            photoUri = FileProvider.getUriForFile(this.context, authority, photoFileName);
            this.context.grantUriPermission(this.context.getPackageName(), photoUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFileName));
        }
        ((Activity) context).startActivityForResult(intent, REQUEST_CODE_TAKE_PHOTO);
    }

    // 打开图库
    private void goForPicFile() {
        // ACTION_PICK on the external images collection limits the choice to images.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        ((Activity) context).startActivityForResult(intent, REQUEST_CODE_PICK_PHOTO);
    }

    // 选择文件.
    public void openFileManager() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        ((Activity) context).startActivityForResult(Intent.createChooser(intent, "选择文件")
                , REQUEST_FILE_PICKER);
    }

    // 获取选择图片的弹窗

    public static PickPhotoPopupWindow getPickPhotoPopupWindow() {
        // Returns null before promptDialog runs, and after the host activity has been destroyed.
        return pickPhotoPopupWindow;
    }

}
