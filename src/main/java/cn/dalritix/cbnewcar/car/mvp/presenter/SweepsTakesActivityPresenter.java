/*
 * Hosts the campaign web page and connects it to native photo picking. The page's file request
 * waits in one of two static callbacks in PickPhotoUtil, and onActivityResult answers it with a
 * file uri or null. On success the picture is also pushed to the page's JavaScript as Base64. Back
 * handling walks the web history before closing. While the pick-photo popup is showing, touches
 * are swallowed and the back key closes the popup. The paths that end a pick without a file send
 * null and clear the callback.
 */
package cn.dalritix.cbnewcar.car.mvp.presenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.mvp.model.port.ISweepsTakesActivityModel;
import cn.dalritix.cbnewcar.car.mvp.view.port.ISweepsTakesActivityView;
import cn.dalritix.cbnewcar.car.util.GetPathFromUri4kitkat;
import cn.dalritix.cbnewcar.car.util.ImageUtils;
import cn.dalritix.cbnewcar.car.util.PickPhotoUtil;
import cn.dalritix.cbnewcar.mvp.presenter.BaseCoreActivityPresenter;

import java.io.File;
import java.io.IOException;

/**
 * 活动(抽奖)H5页面：分享、上传照片、H5跳转原生页面；从原生页面回来时带着token重新加载页面
 */
public class SweepsTakesActivityPresenter extends
        BaseCoreActivityPresenter<ISweepsTakesActivityView, ISweepsTakesActivityModel>
        implements PopupWindow.OnDismissListener {
    private static final String TAG = SweepsTakesActivityPresenter.class.getSimpleName();

    @Override
    protected void initPresenter(Bundle savedInstanceState) {

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        //从原生页面(如登录)回来，重新加载H5
        mView.initWebData(this);
    }

    @Override
    public boolean enableToolBar() {
        // No base toolbar; the layout's own ll_back is handled in onClick.
        return false;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_back:
                // Checks the web history first, so back steps through pages loaded in the web view
                // before the activity closes.
                if (mView.getWebview().canGoBack())
                    mView.getWebview().goBack();
                else finish();
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key always reports handled, so the activity's default back never runs. Other
        // keys return false without reaching super.
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //选择照片弹框显示时，返回键关闭弹框
            if (PickPhotoUtil.getPickPhotoPopupWindow() != null && PickPhotoUtil.getPickPhotoPopupWindow().isShowing()) {
                // The pending file request is answered with null before the popup closes, so the
                // page is not left waiting for a file.
                cancelFilePathCallback();
                PickPhotoUtil.getPickPhotoPopupWindow().dismiss();
            } else {
                if (mView.getWebview().canGoBack()) {
                    mView.getWebview().goBack();
                } else {
                    finish();
                }
            }
            handled = true;
        }
        return handled;
    }

    @Override
    protected void onDestroy() {
        // Guarded because mView may be null here; the view's own destory runs after super.
        super.onDestroy();
        if (mView != null) {
            mView.destory();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // File picker and photo gallery results share one handler. A preview result only answers
        // the pending request with null.
        switch (requestCode) {
            //拍照、选择文件、选择图片、预览图片
            case PickPhotoUtil.REQUEST_CODE_TAKE_PHOTO:
                takePhotoResult(resultCode);
                break;
            case PickPhotoUtil.REQUEST_FILE_PICKER:
                pickPhotoResult(resultCode, data);
                break;
            case PickPhotoUtil.REQUEST_CODE_PICK_PHOTO:
                pickPhotoResult(resultCode, data);
                break;
            case PickPhotoUtil.REQUEST_CODE_PREVIEW_PHOTO:
                cancelFilePathCallback();
                break;
        }
    }

    private void pickPhotoResult(int resultCode, Intent data) {
        // Only the first non-null callback is answered: the array form here, the single-uri form
        // in the else branch.
        if (PickPhotoUtil.mFilePathCallback != null) {
            // A cancelled pick, or one without data, becomes a null uri and then a null path.
            Uri resultUri = (data == null || resultCode != RESULT_OK)
                    ? null
                    : data.getData();
            // getPath can also return null for a uri it does not recognise, which lands in the
            // same else branch below.
            String path = resultUri == null ? null : GetPathFromUri4kitkat.getPath(SweepsTakesActivityPresenter.this, resultUri);
            if (path != null) {
                File file = new File(path);
                Uri uri = Uri.fromFile(file);
                // The array form does not keep the picture in the view (false), unlike the
                // single-uri form.
                sendToPage(path, false);
                PickPhotoUtil.mFilePathCallback.onReceiveValue(new Uri[]{uri});
                // Stored in PickPhotoUtil.photoPath, the same field that takePhotoResult reads.
                PickPhotoUtil.photoPath = path;
                Log.d(TAG, "onActivityResult: " + path);
            } else {
                // For a cancelled or unresolved pick, the page gets null and the callback is
                // cleared.
                PickPhotoUtil.mFilePathCallback.onReceiveValue(null);
                PickPhotoUtil.mFilePathCallback = null;
            }
        } else if (PickPhotoUtil.mFilePathCallback4 != null) {
            Uri resultUri = (data == null || resultCode != RESULT_OK)
                    ? null
                    : data.getData();
            String path = resultUri == null ? null : GetPathFromUri4kitkat.getPath(SweepsTakesActivityPresenter.this, resultUri);
            if (path != null) {
                File file = new File(path);
                Uri uri = Uri.fromFile(file);
                sendToPage(path, true);
                PickPhotoUtil.mFilePathCallback4.onReceiveValue(uri);
                Log.d(TAG, "onActivityResult: " + path);
            } else {
                PickPhotoUtil.mFilePathCallback4.onReceiveValue(null);
                PickPhotoUtil.mFilePathCallback4 = null;
            }
        }
    }

    /**
     * The path comes from PickPhotoUtil.photoPath rather than from an Intent, so only resultCode
     * decides the branch.
     */
    private void takePhotoResult(int resultCode) {
        if (PickPhotoUtil.mFilePathCallback != null) {
            if (resultCode == RESULT_OK) {
                String path = PickPhotoUtil.photoPath;
                Uri uri = Uri.fromFile(new File(path));
                // Both callback forms keep the taken picture in the view (true).
                sendToPage(path, true);

                PickPhotoUtil.mFilePathCallback.onReceiveValue(new Uri[]{uri});
                Log.d(TAG, "onActivityResult: " + path);
            } else {
                PickPhotoUtil.mFilePathCallback.onReceiveValue(null);
                PickPhotoUtil.mFilePathCallback = null;
            }
        } else if (PickPhotoUtil.mFilePathCallback4 != null) {
            if (resultCode == RESULT_OK) {
                String path = PickPhotoUtil.photoPath;
                Uri uri = Uri.fromFile(new File(path));
                sendToPage(path, true);
                PickPhotoUtil.mFilePathCallback4.onReceiveValue(uri);
                Log.d(TAG, "onActivityResult: " + path);
            } else {
                PickPhotoUtil.mFilePathCallback4.onReceiveValue(null);
                PickPhotoUtil.mFilePathCallback4 = null;
            }
        }
    }

    /**
     * Hands the picture to the page's JavaScript as Base64, keeping it in the view when asked.
     */
    private void sendToPage(String path, boolean keepInView) {
        try {
            // Encodes the whole file. Example: a page function named f and the encoding QUJD give
            // the url javascript:f('QUJD').
            String imageEncode = ImageUtils.encodeBase64File(path);
            if (keepInView) {
                mView.setImageEncode(imageEncode);
            }
            // getBase64File supplies the name of the page's JavaScript function; the encoded text
            // is its single string argument.
            mView.getWebview().loadUrl("javascript:" + mView.getBase64File() + "('" + imageEncode + "')");
        } catch (IOException e) {
            // On a read failure nothing reaches the page or the view, but the caller still answers
            // the callback afterwards.
            e.printStackTrace();
        }
    }

    private void cancelFilePathCallback() {
        // The single-uri form is checked first here, the reverse of the result handlers. Only one
        // callback is answered per call.
        if (PickPhotoUtil.mFilePathCallback4 != null) {
            PickPhotoUtil.mFilePathCallback4.onReceiveValue(null);
            PickPhotoUtil.mFilePathCallback4 = null;
        } else if (PickPhotoUtil.mFilePathCallback != null) {
            PickPhotoUtil.mFilePathCallback.onReceiveValue(null);
            PickPhotoUtil.mFilePathCallback = null;
        }
    }

    @Override
    public void onDismiss() {
        // Window alpha 1 is fully opaque, which undoes any dimming set through backgroundAlpha
        // while the popup was open.
        backgroundAlpha(1);
    }


    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window. The new value takes effect only when the
        // attributes are set back.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //选择照片弹框显示时，不响应页面的触摸
        if (PickPhotoUtil.getPickPhotoPopupWindow() != null && PickPhotoUtil.getPickPhotoPopupWindow().isShowing()) {
            // Returning false before super means no view in the activity, the web view included,
            // gets the event.
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }
}
