/*
 * Builds the combined-filter screen: two double-thumb sliders, a grid of option tabs built through
 * VLayoutUtils, and a submit button that shows how many cars match. initView binds back, submit
 * and reset clicks and both sliders' range changes to the presenter, and attaches VLayoutUtils to
 * the RecyclerView. The presenter then supplies the option groups, the slider values and the match
 * count. The title list passed to setTotalChoiceTitleBeans is kept, so clear can later uncheck its
 * options in place. reset and clear act on different parts: reset restores the sliders, clear
 * restores the tab selections.
 */
package cn.dalritix.cbnewcar.car.mvp.view;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.bean.CarAgeBean;
import cn.dalritix.cbnewcar.car.bean.RuleBean;
import cn.dalritix.cbnewcar.car.bean.TotalChoiceContentBean;
import cn.dalritix.cbnewcar.car.bean.TotalChoiceTitleBean;
import cn.dalritix.cbnewcar.car.mvp.view.port.IBrokenSupplyTotalChoiceActivityView;
import cn.dalritix.cbnewcar.car.util.VLayoutUtils;
import cn.dalritix.cbnewcar.car.widget.DoubleSlideSeekBar;
import cn.dalritix.cbnewcar.mvp.view.BaseCoreView;

import com.dalrerix.baselibrary.mvp.port.IBasePresenter;

import java.util.List;

public class BrokenSupplyTotalChoiceActivityView extends BaseCoreView implements IBrokenSupplyTotalChoiceActivityView {
    private final static String TAG = BrokenSupplyTotalChoiceActivityView.class.getSimpleName();
    private DoubleSlideSeekBar mDoubleSlideSeekBarCarAge;
    private DoubleSlideSeekBar mDoubleSlideSeekBarWithRule;
    private Button mBtn;
    private VLayoutUtils vLayoutUtils;
    private TextView mTvReset;
    private List<TotalChoiceTitleBean> totalChoiceTitleBeans;

    @Override
    public void initView(IBasePresenter presenter) {
        super.initView(presenter);
        LinearLayout mllBack = findView(R.id.ll_back);
        mllBack.setOnClickListener(presenter);
        TextView mTvTitle = findView(R.id.tv_title);
        mBtn = findView(R.id.btn);
        mTvReset = findView(R.id.tv_reset);
        mBtn.setOnClickListener(presenter);
        mTvReset.setOnClickListener(presenter);
        mDoubleSlideSeekBarCarAge = findView(R.id.doubleslide_carage);
        // Both sliders report range changes to the presenter, so it must implement
        // DoubleSlideSeekBar.onRangeListener.
        mDoubleSlideSeekBarCarAge.setOnRangeListener((DoubleSlideSeekBar.onRangeListener) presenter);
        mDoubleSlideSeekBarWithRule = findView(R.id.doubleslide_road);
        mDoubleSlideSeekBarWithRule.setOnRangeListener((DoubleSlideSeekBar.onRangeListener) presenter);
        mTvTitle.setText("综合筛选");
        RecyclerView mRvBrokenSupplyTotalChoice= findView(R.id.rv_broken_supply_totalchoice);
        // vLayoutUtils is only created here, so setTotalChoiceTitleBeans and clear must come after
        // initView.
        vLayoutUtils = VLayoutUtils.init(presenter.exposeActivity(), mRvBrokenSupplyTotalChoice);

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_broken_supply_total_choice;
    }


    @Override
    public void setTotalChoiceTitleBeans(List<TotalChoiceTitleBean> totalChoiceTitleBeans) {
        // The list is kept by reference. clear later changes the check flags on these same
        // objects.
        this.totalChoiceTitleBeans = totalChoiceTitleBeans;
        for (TotalChoiceTitleBean choiceBean : totalChoiceTitleBeans) {
            Log.i(TAG, "setTotalChoiceTitleBeans: " + choiceBean.getTitle());
            // Each group adds a title row followed by its tab block. complete runs once, after all
            // groups have been added.
            vLayoutUtils.addRow(choiceBean.getTitle());
            vLayoutUtils.addBrokenSupplyTotalTab(4, choiceBean.getList(), 1);
        }
        vLayoutUtils.complete();
    }


    @Override
    public void setCarNumber(int carNumber) {
        // Only zero takes the disabled branch; any other value, including a negative one, enables
        // the button. For example, 12 gives the text 查看12条车辆数据 on an opaque orange background.
        if (carNumber == 0) {
            mBtn.setText("暂无符合车辆");
            // The 0xFF top byte makes these ARGB colours fully opaque.
            mBtn.setTextColor(0xFF827E7C);
            mBtn.setBackgroundColor(0xFFF7F7F7);
            mBtn.setEnabled(false);
        } else {
            mBtn.setText("查看" + carNumber + "条车辆数据");
            mBtn.setTextColor(Color.WHITE);
            mBtn.setBackgroundColor(0xFFFF7900);
            mBtn.setEnabled(true);
        }
    }

    @Override
    public void setCArAge(List<CarAgeBean> initCarAge) {
         mDoubleSlideSeekBarCarAge.setSlideValue(initCarAge);
    }

    @Override
    public void setWithRule(List<RuleBean> initRuleBean) {
        mDoubleSlideSeekBarWithRule.setSlideRuleValue(initRuleBean);
    }

    @Override
    public void reset() {
        mDoubleSlideSeekBarCarAge.reset();
        mDoubleSlideSeekBarWithRule.reset();
    }

    @Override
    public void clear() {
        // Before any groups have been set, clear does nothing. For each group, only the first
        // option stays checked; for example, four options become true, false, false, false. An
        // empty group is left with nothing checked.
        if (totalChoiceTitleBeans != null) {
            for (TotalChoiceTitleBean totalChoiceTitleBean : totalChoiceTitleBeans) {
                List<TotalChoiceContentBean> list = totalChoiceTitleBean.getList();
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setCheck(i == 0 ? true : false);
                }
            }
            // The flags were changed directly on the beans, so VLayoutUtils is told to redraw its
            // tabs.
            vLayoutUtils.brokenSupplyTotalChoiceContentreset();

        }
    }

}
