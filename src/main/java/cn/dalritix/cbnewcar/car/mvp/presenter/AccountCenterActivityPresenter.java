/*
 * Runs the account center screen: clicks go to back, logout, cache clearing, avatar picking and
 * the bank card list. An avatar change is a chain of callbacks. The picked file path is kept in
 * photoPath and a credential request follows. Its result starts the upload with that path. The
 * upload callback keeps the returned key in headUrl and posts HEAD_URL, and that result saves and
 * shows the key. Logout clears the saved login keys only in the EXITLOGIN result branch. The class
 * also listens for the photo popup's dismissal to undim the window.
 */
package cn.dalritix.cbnewcar.car.mvp.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.bean.BaseResultBean;
import cn.dalritix.cbnewcar.car.bean.MessageEvent;
import cn.dalritix.cbnewcar.car.bean.OssBean;
import cn.dalritix.cbnewcar.car.http.OssService;
import cn.dalritix.cbnewcar.car.mvp.model.port.IAccountCenterActivityModel;
import cn.dalritix.cbnewcar.car.mvp.view.port.IAccountCenterActivityView;
import cn.dalritix.cbnewcar.car.util.GetPathFromUri4kitkat;
import cn.dalritix.cbnewcar.car.util.ImageLoader;
import cn.dalritix.cbnewcar.car.util.PickPhotoUtil;
import cn.dalritix.cbnewcar.car.util.SPUtils;
import cn.dalritix.cbnewcar.car.util.ToastUtils;
import cn.dalritix.cbnewcar.mvp.presenter.BaseCoreActivityPresenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * 账户中心: profile, avatar change (photo -> OSS temp credentials -> upload -> save the object key),
 * clear cache, log out, my bank cards.
 */
public class AccountCenterActivityPresenter extends BaseCoreActivityPresenter<IAccountCenterActivityView, IAccountCenterActivityModel>
        implements PopupWindow.OnDismissListener {
    /**
     * Keys written at login and by the user info request; log out removes them all.
     */
    private static final String[] LOGIN_KEYS = {"token", "username", "userImage", "userRealName", "userAuthName",
            "idcard", "USERPHONE", "USERID", "USERREALNAMEAUTH", "CASEAUTH", "CASECOUNT", "CASETEXT", "user_head"};
    //选中的头像图片路径
    private String photoPath;
    //上传后的头像 key
    private String headUrl;

    @Override
    protected void initPresenter(Bundle savedInstanceState) {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            // Local session data is removed only when the EXITLOGIN result arrives in
            // requestResult, not at the click.
            case R.id.tv_logout:
                //退出登录
                requestForPost(IAccountCenterActivityModel.EXITLOGIN);
                break;
            case R.id.tv_clean_cache:
                //清除缓存
                cleanCache(getCacheDir());
                // Both the internal and the external cache trees are emptied. cleanCache returns
                // quietly when getExternalCacheDir yields null, for example with no external
                // storage.
                cleanCache(getExternalCacheDir());
                // The toast appears whatever happened to each file, since cleanCache does not look
                // at delete results.
                ToastUtils.showShort(this, "缓存已清除");
                break;
            // The row and the avatar image open the same take-or-pick prompt. Its outcome comes
            // back in onActivityResult under one of the PickPhotoUtil request codes.
            case R.id.ll_favicon:
            case R.id.iv_head:
                //更换头像: 拍照或相册
                new PickPhotoUtil(this).promptDialog();
                break;
            case R.id.ll_mybankcard:
                //我的银行卡
                gotoActivity(MyBankCarActivityPresenter.class);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture or pick ends here, so photoPath keeps its earlier value and nothing
        // is uploaded.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case PickPhotoUtil.REQUEST_CODE_TAKE_PHOTO:
                // The camera result carries no path in the intent. The file location is read from
                // PickPhotoUtil's static photoPath field instead.
                upload(PickPhotoUtil.photoPath);
                break;
            case PickPhotoUtil.REQUEST_CODE_PICK_PHOTO:
                // A gallery result gives a content Uri, which is turned into a file path. A null
                // Uri skips the upload silently, while an unresolved path reaches upload's file
                // check and shows the toast.
                if (data != null && data.getData() != null) {
                    upload(GetPathFromUri4kitkat.getPath(this, data.getData()));
                }
                break;
        }
    }

    //先取 OSS 临时凭证，结果里再上传
    private void upload(String path) {
        // Rejects null and anything that is not an existing regular file, so no credential request
        // is made for a missing image.
        if (path == null || !new File(path).isFile()) {
            ToastUtils.showShort(this, "图片读取失败");
            return;
        }
        // photoPath has to be set before the request because the OSS_REQUEST result reads it. A
        // second pick before that result arrives replaces it.
        photoPath = path;
        requestForPost(IAccountCenterActivityModel.OSS_REQUEST);
    }

    @Override
    public void requestResult(int mode, String json, String msg) {
        super.requestResult(mode, json, msg);
        switch (mode) {
            case IAccountCenterActivityModel.EXITLOGIN:
                for (String key : LOGIN_KEYS) {
                    SPUtils.getInstance().remove(key);
                }
                // Code 3 makes the mine tab redraw its header as logged out.
                EventBus.getDefault().post(new MessageEvent(3));
                finish();
                break;
            case IAccountCenterActivityModel.OSS_REQUEST:
                // The anonymous TypeToken keeps the generic BaseResultBean<OssBean> type so Gson
                // can parse the nested credentials.
                BaseResultBean<OssBean> ossResult = new Gson().fromJson(json, new TypeToken<BaseResultBean<OssBean>>() {
                }.getType());
                OssService ossService = OssService.getInstance();
                // The callback is set on the shared OssService instance before initOSS, so the
                // uploaded object's key returns to this presenter.
                ossService.setCallBack(new OssService.CallBack() {
                    @Override
                    public void getImageUri(String uri) {
                        //上传成功，保存头像
                        headUrl = uri;
                        // The key goes into headUrl for the HEAD_URL result and into the model
                        // before the HEAD_URL request is posted.
                        mModel.setHeadUrl(uri);
                        requestForPost(IAccountCenterActivityModel.HEAD_URL);
                    }
                });
                ossService.initOSS(ossResult.getResult(), photoPath);
                break;
            case IAccountCenterActivityModel.HEAD_URL:
                // The saved value is the bare object key. The image address is built only for
                // display, by prefixing the fixed base.
                SPUtils.getInstance().put("user_head", headUrl);
                ImageLoader.loadImage(this, "https://cdn.example/" + headUrl, mView.getIvHead(), 1, R.drawable.head_default);
                // Code 2 makes the mine tab reload the user info, which carries the new avatar.
                EventBus.getDefault().post(new MessageEvent(2));
                break;
        }
    }

    private static void cleanCache(File dir) {
        // listFiles gives null for a missing or unreadable directory, which ends that branch
        // quietly, as a null dir does.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Subdirectories are emptied first because File.delete fails on a non-empty
                // directory. The top-level directory passed in keeps existing; only its contents
                // go.
                cleanCache(file);
            }
            file.delete();
        }
    }

    @Override
    public void onDismiss() {
        // The photo popup dims the window; restore it when the popup closes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }
}
