/*
 * Runs the city-choice screen: it shows the stored current city and fetches a city list (mode 1)
 * into a new adapter. Tapping the current city sends mode 2. On success it copies
 * "currentposition" to "finalposition", returns result code 1 and finishes. Four preference flags
 * are set true on that tap and false when leaving by back; MyFragmentPresenter reads
 * MYFRAGMENTISCLICK to refetch user info when its tab becomes visible.
 */
package cn.dalritix.cbnewcar.car.mvp.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.adapter.PositionChoiceAdapter;
import cn.dalritix.cbnewcar.car.bean.PositionChoiceBean;
import cn.dalritix.cbnewcar.car.mvp.model.port.IPositionChoiceActivityModel;
import cn.dalritix.cbnewcar.car.mvp.view.port.IPositionChoiceActivityView;
import cn.dalritix.cbnewcar.car.util.SPUtils;
import cn.dalritix.cbnewcar.mvp.presenter.BaseCoreActivityPresenter;

public class PositionChoiceActivityPresenter extends BaseCoreActivityPresenter<IPositionChoiceActivityView,IPositionChoiceActivityModel>{
    private static final String TAG = PositionChoiceActivityPresenter.class.getSimpleName();
    /**
     * Replaced with a new adapter on every mode 1 result.
     */
    private PositionChoiceAdapter recyviewAdapter;
    @Override
    protected void initPresenter(Bundle savedInstanceState) {
        String currentPosition = SPUtils.getInstance().getString("currentposition");
        mView.currentPosition(currentPosition);
        requestForPost(1);//定位城市列表
    }

    @Override
    public void requestResult(int mode, String json, String msg) {
        super.requestResult(mode, json, msg);
        switch(mode){
            case 1:
                ((IPositionChoiceActivityModel)mModel).fromJson(json,PositionChoiceBean.class);
                // The adapter is built from getPositionDatas only after the model has been given
                // this response by addData.
                mModel.addData(json,mode);
                recyviewAdapter = new PositionChoiceAdapter(((IPositionChoiceActivityModel)mModel).getPositionDatas(),exposeActivity());
                mView.setAdapter(recyviewAdapter);
                break;
            case 2:
                // Stores the current city as the final choice before closing. Result code 1 goes
                // back with an empty intent.
                mModel.judgePosition(json);
                //最终确定
                Intent intent = new Intent();
                String currenPosition = SPUtils.getInstance().getString("currentposition");
                SPUtils.getInstance().put("finalposition",currenPosition);
                setResult(1,intent);
                finish();
                break;

        }
    }

    @Override
    public void requestFailed(int mode, int errorCode, String errorMsg, String json) {
        // Only delegates to the base class, so on any failure the screen stays open.
        super.requestFailed(mode, errorCode, errorMsg, json);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_back:
                SPUtils.getInstance().put("MAINISCLICK",false);
                SPUtils.getInstance().put("MYFRAGMENTISCLICK",false);
                SPUtils.getInstance().put("BROKENSUPPLY",false);
                SPUtils.getInstance().put("CHOICEISCLICK",false);
                finish();
                break;
            case R.id.tv_choicecurrentposition:
                //定位城市
                Log.i(TAG, "选车页当前城市: ");
                // The flags are set as soon as the request is sent, not when it succeeds, so a
                // failed confirmation still leaves them true.
                requestForPost(2);//确认当前城市
                SPUtils.getInstance().remove("firstchoiceposition");
                SPUtils.getInstance().put("MAINISCLICK",true);
                SPUtils.getInstance().put("MYFRAGMENTISCLICK",true);
                SPUtils.getInstance().put("BROKENSUPPLY",true);
                SPUtils.getInstance().put("CHOICEISCLICK",true);
                break;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press is handled, and it consumes the event. Like ll_back, this
        // clears all four flags.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            SPUtils.getInstance().put("MAINISCLICK",false);
            SPUtils.getInstance().put("MYFRAGMENTISCLICK",false);
            SPUtils.getInstance().put("BROKENSUPPLY",false);
            SPUtils.getInstance().put("CHOICEISCLICK",false);
            finish();
            return true;
        }
        // Repeated back events and all other keys go to the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
