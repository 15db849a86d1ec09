package cn.dalritix.cbnewcar.car.mvp.presenter;

import android.os.Bundle;
import android.view.View;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.mvp.model.port.IQuestionActivityModel;
import cn.dalritix.cbnewcar.car.mvp.view.port.IQuestionActivityView;
import cn.dalritix.cbnewcar.mvp.presenter.BaseCoreActivityPresenter;

/**
 * 常见问题: the view loads the H5 page itself and exposes no WebView, so back closes the screen.
 */
public class QuestionActivityPresenter extends BaseCoreActivityPresenter<IQuestionActivityView, IQuestionActivityModel> {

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
        }
    }
}
