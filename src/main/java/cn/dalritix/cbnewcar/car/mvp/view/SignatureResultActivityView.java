/*
 * Binds the result screen: a fixed title, and a back row and confirm text that both send their
 * clicks to the presenter.
 */
package cn.dalritix.cbnewcar.car.mvp.view;

import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.mvp.view.port.ISignatureResultActivityView;
import cn.dalritix.cbnewcar.mvp.view.BaseCoreView;

import com.dalrerix.baselibrary.mvp.port.IBasePresenter;

public class SignatureResultActivityView extends BaseCoreView implements ISignatureResultActivityView {
    private IBasePresenter presenter;

    @Override
    public void initView(IBasePresenter presenter) {
        super.initView(presenter);
        // Stored before initToolbar, which passes this field to the back row as its listener.
        this.presenter = presenter;
        TextView mTvSignatureOk = findView(R.id.tv_signature_ok);
        mTvSignatureOk.setOnClickListener(presenter);
        initToolbar();
    }

    private void initToolbar() {
        LinearLayout mLlBack = findView(R.id.ll_back);
        TextView mTvTilte = findView(R.id.tv_title);
        mLlBack.setOnClickListener(presenter);
        // Fixed title text, set after the listener is attached.
        mTvTilte.setText("签订结果");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_signature_result;
    }
}
