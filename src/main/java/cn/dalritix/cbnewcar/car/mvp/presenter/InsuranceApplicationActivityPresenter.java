/*
 * Runs a screen built around a WebView supplied by the view and connects it to the photo picker in
 * PickPhotoUtil. The back button and back key step through the WebView's history before closing
 * the activity, and the back key first closes an open picker popup. Camera, file and picture
 * results arrive through onActivityResult. The chosen image is Base64-encoded and passed to a
 * JavaScript function whose name the view supplies, and the result is reported to whichever of
 * PickPhotoUtil's two static file-chooser callbacks is set. Those static fields and photoPath are
 * state shared with PickPhotoUtil, and a callback is always cleared after it receives a null
 * answer.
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
import android.webkit.WebView;
import android.widget.PopupWindow;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.mvp.model.port.IInsuranceApplicationActivityModel;
import cn.dalritix.cbnewcar.car.mvp.view.port.IInsuranceApplicationActivityView;
import cn.dalritix.cbnewcar.car.util.GetPathFromUri4kitkat;
import cn.dalritix.cbnewcar.car.util.ImageUtils;
import cn.dalritix.cbnewcar.car.util.PickPhotoUtil;
import cn.dalritix.cbnewcar.mvp.presenter.BaseCoreActivityPresenter;

import java.io.File;
import java.io.IOException;

public class InsuranceApplicationActivityPresenter extends
        BaseCoreActivityPresenter<IInsuranceApplicationActivityView, IInsuranceApplicationActivityModel>
        implements PopupWindow.OnDismissListener {
    private static final String TAG = InsuranceApplicationActivityPresenter.class.getSimpleName();

    @Override
    protected void initPresenter(Bundle savedInstanceState) {


    }




    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean enableToolBar() {
        return false;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_back:
                // Leaves the activity only when the WebView has no earlier page to go back to.
                if (mView.getWebview().canGoBack())
                    mView.getWebview().goBack();
                else finish();
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While the picker popup is open, back answers the pending chooser callback with null
            // and closes the popup, without navigating.
            if (PickPhotoUtil.getPickPhotoPopupWindow() != null && PickPhotoUtil.getPickPhotoPopupWindow().isShowing()) {
                cancelFilePathCallback();
                PickPhotoUtil.getPickPhotoPopupWindow().dismiss();
            } else {
                if (mView.getWebview().canGoBack()) {
                    mView.getWebview().goBack();
                } else {
                    finish();
                }
            }
            // Every back press is consumed here; other keys return false without reaching
            // super.onKeyDown.
            handled = true;
        }
        return handled;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mView != null) {
            mView.destory();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The camera path reads PickPhotoUtil.photoPath set before the camera started. The file
            // and picture pickers share one path. A preview only answers the chooser with null.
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
        // mFilePathCallback is checked first and receives a Uri array, while mFilePathCallback4
        // receives a single Uri; only one branch runs per result.
        if (PickPhotoUtil.mFilePathCallback != null) {
            // A cancelled result, one with no data, or a file with no readable path counts as no
            // selection.
            Uri resultUri = (data == null || resultCode != RESULT_OK)
                    ? null
                    : data.getData();
            // getPath turns the returned Uri into a file path, which is needed both for Base64
            // encoding and for the file Uri sent back to the page.
            String path = resultUri == null ? null : GetPathFromUri4kitkat.getPath(InsuranceApplicationActivityPresenter.this, resultUri);
            if (path != null) {
                File file = new File(path);
                Uri uri = Uri.fromFile(file);
                try {
                    String imageEncode = ImageUtils.encodeBase64File(path);
                    WebView webview = mView.getWebview();
                    String base64file = mView.getBase64File();
                    Log.i(TAG, "base64file: " + base64file);
                    Log.i(TAG, "imageEncode: " + imageEncode);
                    // Calls the page function by building a javascript: URL. For example, a
                    // function name setImage and an encoding AAAA give
                    // javascript:setImage('AAAA').
                    webview.loadUrl("javascript:" + base64file + "('" + imageEncode + "')");
                } catch (IOException e) {
                    // If encoding fails, the chooser gets null and the method returns before
                    // photoPath is updated.
                    e.printStackTrace();
                    PickPhotoUtil.mFilePathCallback.onReceiveValue(null);
                    PickPhotoUtil.mFilePathCallback = null;
                    return;
                }
                // On success the static callback is kept; the no-selection and read-failure branches clear it.
                PickPhotoUtil.mFilePathCallback.onReceiveValue(new Uri[]{uri});
                // Stores the picked path in the shared field that takePhotoResult also reads.
                PickPhotoUtil.photoPath = path;
                Log.d(TAG, "onActivityResult: " + path);
            } else {
                PickPhotoUtil.mFilePathCallback.onReceiveValue(null);
                PickPhotoUtil.mFilePathCallback = null;
            }
        } else if (PickPhotoUtil.mFilePathCallback4 != null) {
            Uri resultUri = (data == null || resultCode != RESULT_OK)
                    ? null
                    : data.getData();
            String path = resultUri == null ? null : GetPathFromUri4kitkat.getPath(InsuranceApplicationActivityPresenter.this, resultUri);
            if (path != null) {
                File file = new File(path);
                Uri uri = Uri.fromFile(file);
                try {
                    String imageEncode = ImageUtils.encodeBase64File(path);
                    // The mFilePathCallback4 branch here and both camera branches store the
                    // encoding in the view; the mFilePathCallback branch of pickPhotoResult does
                    // not.
                    mView.setImageEncode(imageEncode);
                    WebView webview = mView.getWebview();
                    String base64file = mView.getBase64File();
                    Log.i(TAG, "base64file: " + base64file);
                    Log.i(TAG, "imageEncode: " + imageEncode);
                    webview.loadUrl("javascript:" + base64file + "('" + imageEncode + "')");
                } catch (IOException e) {
                    e.printStackTrace();
                    PickPhotoUtil.mFilePathCallback4.onReceiveValue(null);
                    PickPhotoUtil.mFilePathCallback4 = null;
                    return;
                }
                // Unlike the error branches, a successful result leaves mFilePathCallback4 set.
                PickPhotoUtil.mFilePathCallback4.onReceiveValue(uri);
                Log.d(TAG, "onActivityResult: " + path);
            } else {
                PickPhotoUtil.mFilePathCallback4.onReceiveValue(null);
                PickPhotoUtil.mFilePathCallback4 = null;
            }
        }
    }

    private void takePhotoResult(int resultCode) {
        if (PickPhotoUtil.mFilePathCallback != null) {
            if (resultCode == RESULT_OK) {
                // The file path comes from PickPhotoUtil.photoPath rather than from the result
                // Intent, which this method never receives.
                String path = PickPhotoUtil.photoPath;
                Uri uri = Uri.fromFile(new File(path));
                try {
                    String imageBase64 = ImageUtils.encodeBase64File(path);
                    mView.setImageEncode(imageBase64);
                    WebView webview = mView.getWebview();
                    String base64file = mView.getBase64File();
                    Log.i(TAG, "base64file: " + base64file);
                    Log.i(TAG, "imageEncode: " + imageBase64);

                    webview.loadUrl("javascript:" + base64file + "('" + imageBase64 + "')");
                } catch (IOException e) {
                    // An encoding failure is only logged: the page function is not called, but the
                    // chooser still receives the file Uri.
                    e.printStackTrace();
                }

                // On success the callback is answered but left set, as in pickPhotoResult.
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
                try {
                    String imageBase64 = ImageUtils.encodeBase64File(path);
                    mView.setImageEncode(imageBase64);
                    WebView webview = mView.getWebview();
                    String base64file = mView.getBase64File();
                    Log.i(TAG, "base64file: " + base64file);
                    Log.i(TAG, "imageEncode: " + imageBase64);

                    webview.loadUrl("javascript:" + base64file + "('" + imageBase64 + "')");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                PickPhotoUtil.mFilePathCallback4.onReceiveValue(uri);
                Log.d(TAG, "onActivityResult: " + path);
            } else {
                PickPhotoUtil.mFilePathCallback4.onReceiveValue(null);
                PickPhotoUtil.mFilePathCallback4 = null;
            }
        }
    }

    /**
     * Checks mFilePathCallback4 first, the reverse of the result handlers, and answers only one
     * callback with null before clearing it.
     */
    private void cancelFilePathCallback() {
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
        // Restores full opacity, 1 on the 0.0-1.0 scale, once the picker popup closes.
        backgroundAlpha(1);
    }


    /**
     * Sets the alpha of this activity's whole window; a value below 1 makes it translucent.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the picker popup is showing, this activity's window drops every touch by returning
        // false.
        if (PickPhotoUtil.getPickPhotoPopupWindow() != null && PickPhotoUtil.getPickPhotoPopupWindow().isShowing()) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }
}
