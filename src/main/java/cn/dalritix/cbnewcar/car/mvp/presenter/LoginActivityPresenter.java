/*
 * Drives the phone-number login screen: the click handler checks the view's inputs, hands the
 * phone and code to the model, and starts a POST whose mode number selects a branch of
 * requestResult. Mode 1 asks for an SMS code and then runs a countdown on the code button. Mode 2
 * is the login itself: its response is written to SharedPreferences through SPUtils, then an
 * EventBus message is posted and the screen closes. Mode 3 stores real-name and case data from a
 * user info response. The userPhone field carries the number from the click to the login result.
 */
package cn.dalritix.cbnewcar.car.mvp.presenter;

import android.Manifest;
import android.os.Bundle;
import android.view.View;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.bean.LoginBean;
import cn.dalritix.cbnewcar.car.bean.MessageEvent;
import cn.dalritix.cbnewcar.car.bean.UserInfoBean;
import cn.dalritix.cbnewcar.car.mvp.model.port.ILoginActivityModel;
import cn.dalritix.cbnewcar.car.mvp.view.port.ILoginActivityView;
import cn.dalritix.cbnewcar.car.util.PatternUtils;
import cn.dalritix.cbnewcar.car.util.SPUtils;
import cn.dalritix.cbnewcar.car.util.ToastUtils;
import cn.dalritix.cbnewcar.mvp.presenter.BaseCoreActivityPresenter;

import com.dalrerix.rxlibrary.BaseObserver;
import com.dalrerix.rxlibrary.RxHelper;
import com.dalrerix.utilslibrary.view.ViewTool;

import io.reactivex.annotations.NonNull;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录界面
 */
public class LoginActivityPresenter extends BaseCoreActivityPresenter<ILoginActivityView, ILoginActivityModel> {
    //用户手机号码
    private String userPhone;
    //日志标签
    public static final String TAG = LoginActivityPresenter.class.getSimpleName();

    @Override
    protected void initPresenter(Bundle savedInstanceState) {
    }

    @Override
    protected String[] needPermissions() {
        // These are the four runtime permissions for this screen; the main screen's list adds
        // coarse location and camera.
        String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CALL_PHONE,
                Manifest.permission.ACCESS_FINE_LOCATION
        };
        return permissions;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // In each branch, the model's inputs are set before requestForPost is called, so they are
        // in place when the request starts.
        switch (v.getId()) {
            //登陆界面
            case R.id.login_btn:
                //非空判断
                if (ViewTool.isEmpty(mView.getVerifiNumber())){
                    ToastUtils.showShort(this,"请输入验证码");
                }else {
                    // Only the code field is checked on this path; the phone is taken as typed,
                    // and mode 2 is the login request.
                    userPhone=mView.getPhone();
                    mModel.handlePhone(userPhone);
                    mModel.handleVerifiNumber(mView.getVerifiNumber());
                    requestForPost(2);
                }
                break;
            case R.id.tv_getveritycode:
                //非空判断
                if (ViewTool.isEmpty(mView.getPhone())) {
                    ToastUtils.showShort(this, "请输入手机号");
                } else {
                    // An empty field is caught first, so PatternUtils only ever sees non-empty
                    // text.
                    if (!PatternUtils.checkPhoneNumber(mView.getPhone())) {
                        //正则匹配
                        ToastUtils.showShort(this, "请输入正确手机号");
                    } else {
                        //用户手机号码
                        userPhone=mView.getPhone();
                        mModel.handlePhone(userPhone);
                        //数据请求
                        requestForPost(1);
                    }
                }
                break;

        }
    }

    @Override
    public void requestResult(int mode, String json, String msg) {
        super.requestResult(mode, json, msg);
        switch (mode) {
             //验证码
            case 1:
                mView.showToastMsg(this,"已向你的手机发送短信验证码", 1);
                // Counts down over 60000 ms in 1000 ms steps, bound to mRxLife. Each tick updates
                // the button label, and completion restores the button.
                RxHelper.onCreate(mRxLife).createCountDown(1000L, 60000L).newThreadToMain().run(new BaseObserver<Long>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        //倒计时结束后根据手机号长度恢复按钮状态
                        if (mView.returnEditTextLength() == 11) {
                            mView.getNumClick(LoginActivityPresenter.this);
                        } else {
                            mView.getNumNoClick(LoginActivityPresenter.this.exposeContext(), "获取验证码");
                        }
                    }

                    @Override
                    public void onNext(@NonNull Long o) {
                        super.onNext(o);
                        // The int cast binds before the division, so an emitted 59000 becomes int
                        // 59000 and then 59 is shown.
                        mView.countDownShow((int) o.longValue() / 1000, LoginActivityPresenter.this);
                    }
                });
                break;
                //登陆界面跳转
            case 2:
                // userPhone is set again in the login_btn branch from the number sent with the
                // login request, so this saves the number that logged in.
                SPUtils.getInstance().put("USERPHONE",userPhone);
                // Token and profile fields are copied out and stored under the keys other screens
                // read; for example, MainActivityPresenter checks userAuthName against "1".
                LoginBean loginBean = mModel.fromJson(json, LoginBean.class);
                String token = loginBean.getResult().getToken();
                String username = loginBean.getResult().getUsername();
                String userImage = loginBean.getResult().getAvatar();
                String idCard = loginBean.getResult().getIdCard();
                String userRealName = loginBean.getResult().getRealName();
                String userAuthName=loginBean.getResult().getRealNameAuth();
                //放入到 SharedPreferences当中
                SPUtils.getInstance().put("token", token);
                SPUtils.getInstance().put("username", username);
                SPUtils.getInstance().put("userImage", userImage);
                SPUtils.getInstance().put("userRealName", userRealName);
                SPUtils.getInstance().put("userAuthName", userAuthName);
                SPUtils.getInstance().put("idcard", idCard);
                // Posted only after every preference write, so any subscriber reacting to
                // MessageEvent(1) already finds the new token and profile.
                EventBus.getDefault().post(new MessageEvent(1));
                //关闭当前页面
                finish();
                break;
            //查询实名认证
            case 3:
                UserInfoBean userInfoBean = mModel.fromJson(json, UserInfoBean.class);
                int realNameAuth = userInfoBean.getResult().getRealNameAuth();
                // realNameAuth and caseCount are stored as ints, while caseAuth and userId are
                // converted to strings, so readers must use the matching getter type.
                String caseAuth=String.valueOf(userInfoBean.getResult().getCaseAuth());
                int caseCount= userInfoBean.getResult().getCaseCount();
                String caseText=userInfoBean.getResult().getCaseText();
                String userId=String.valueOf(userInfoBean.getResult().getUserId());
                SPUtils.getInstance().put("USERREALNAMEAUTH", realNameAuth);
                SPUtils.getInstance().put("USERID", userId);
                SPUtils.getInstance().put("CASEAUTH", caseAuth);
                SPUtils.getInstance().put("CASECOUNT", caseCount);
                SPUtils.getInstance().put("CASETEXT", caseText);
                break;

        }
    }

    @Override
    public void requestFailed(int mode, int errorCode, String errorMsg, String json) {
        super.requestFailed(mode, errorCode, errorMsg, json);
    }
}
