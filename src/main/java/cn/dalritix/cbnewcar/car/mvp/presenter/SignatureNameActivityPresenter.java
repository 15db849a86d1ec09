/*
 * Collects a handwritten signature and submits it. The signature pad calls onSignature with its
 * latest bitmap, and that bitmap replaces the stored one. Reset clears both the pad and the stored
 * bitmap. Submit gives the bitmap to the model, if there is one, and posts SUBMITIMAGE. On success
 * the screen posts a SignatureResultBean(true) on EventBus for the signing summary, opens the
 * result screen and closes itself.
 */
package cn.dalritix.cbnewcar.car.mvp.presenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.bean.SignatureResultBean;
import cn.dalritix.cbnewcar.car.mvp.model.port.ISignatureNameActivityModel;
import cn.dalritix.cbnewcar.car.mvp.view.port.ISignatureNameActivityView;
import cn.dalritix.cbnewcar.car.widget.SignatureView;
import cn.dalritix.cbnewcar.mvp.presenter.BaseCoreActivityPresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * 手写签名: keeps the latest drawing from the pad; submit posts it as two Base64 halves (mode 0).
 */
public class SignatureNameActivityPresenter extends BaseCoreActivityPresenter<ISignatureNameActivityView, ISignatureNameActivityModel>
        implements SignatureView.ISignatureCallBack {
    //签名图片，未签名时为空
    private Bitmap mBitmap;

    @Override
    protected void initPresenter(Bundle savedInstanceState) {
    }

    @Override
    public void onSignature(Bitmap bitmap) {
        // Each callback overwrites the previous bitmap, so only the latest drawing is submitted.
        mBitmap = bitmap;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_reset:
                //重签
                SignatureView signatureView = mView.findView(R.id.sv_qianming);
                // Clearing the pad and setting the field to null together keep the screen and the
                // stored image in step after a reset.
                signatureView.clear();
                mBitmap = null;
                break;
            case R.id.btn_submit:
                // 没有签名时不设图片，两半按model的写法以"null"提交
                if (mBitmap != null) {
                    // setImage is called only when a drawing exists; otherwise the model is not
                    // touched before the request.
                    mModel.setImage(mBitmap);
                }
                // Failures go to the base class, and the user stays on the pad to try again.
                requestForPost(ISignatureNameActivityModel.SUBMITIMAGE);
                break;
        }
    }

    @Override
    public void requestResult(int mode, String json, String msg) {
        super.requestResult(mode, json, msg);
        switch (mode) {
            case ISignatureNameActivityModel.SUBMITIMAGE:
                // The event is posted before leaving so the summary screen reloads as signed; the
                // finish below keeps this pad off the back stack.
                EventBus.getDefault().post(new SignatureResultBean(true));
                startActivity(new Intent(this, SignatureResultActivityPresenter.class));
                finish();
                break;
        }
    }
}
