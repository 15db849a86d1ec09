/*
 * Binds the signature screen: the back and reset controls and the submit button send their clicks
 * to the presenter, and the drawing view reports through the presenter as its signature callback.
 * The presenter must implement SignatureView.ISignatureCallBack, or the cast in initView throws
 * ClassCastException.
 */
package cn.dalritix.cbnewcar.car.mvp.view;

import android.util.Log;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.mvp.view.port.ISignatureNameActivityView;
import cn.dalritix.cbnewcar.car.widget.SignatureView;
import cn.dalritix.cbnewcar.mvp.view.BaseCoreView;

import com.dalrerix.baselibrary.mvp.port.IBasePresenter;

public class SignatureNameActivityView extends BaseCoreView implements ISignatureNameActivityView {
    private static final String TAG = SignatureNameActivityView.class.getSimpleName();
    private IBasePresenter presenter;
    private TextView mTitle;
    private LinearLayout mImgBack;
    private TextView mTvReset;

    @Override
    public void initView(IBasePresenter presenter) {
        // Stored before the base setup, so presenter is already set when initToolbar hands it to
        // the listeners.
        this.presenter = presenter;
        super.initView(presenter);

        initToolbar();


        SignatureView signatureView = findView(R.id.sv_qianming);
        Button mBtnSumit = findView(R.id.btn_submit);

        mBtnSumit.setOnClickListener(presenter);

        int id = signatureView.getId();
        Log.i(TAG, "initView: "+id);
        // The drawing view calls the presenter through this cast.
        signatureView.setSignatureCallBack((SignatureView.ISignatureCallBack) presenter);


    }

    private void initToolbar() {
        mImgBack = findView(R.id.ll_back);

        mTitle = findView(R.id.tv_title);
        mTvReset = findView(R.id.tv_reset);
        // Reset goes to the presenter like the other clicks; clearing the drawing is left to the
        // presenter.
        mTvReset.setOnClickListener(presenter);

        mImgBack.setOnClickListener(presenter);
        mTitle.setText("请签名");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_signature_name;
    }
}
