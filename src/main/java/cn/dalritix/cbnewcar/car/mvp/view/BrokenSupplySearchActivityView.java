/*
 * Sets up the search screen. initView looks up the search box and its clear, cancel and delete
 * buttons, and hands their events to the presenter. The presenter must implement TextWatcher and
 * TextView.OnEditorActionListener as well as handle clicks. Otherwise the casts fail when the view
 * is created, so typing, keyboard actions and button presses are all handled outside this class.
 */
package cn.dalritix.cbnewcar.car.mvp.view;

import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.mvp.view.port.IBrokenSupplySearchActivityView;
import cn.dalritix.cbnewcar.mvp.view.BaseCoreView;

import com.dalrerix.baselibrary.mvp.port.IBasePresenter;

public class BrokenSupplySearchActivityView extends BaseCoreView implements IBrokenSupplySearchActivityView {
    private EditText searchBox;
    private ImageView clearBtn;
    private TextView cancelBtn;
    private ImageView mImgDelete;

    @Override
    public void initView(IBasePresenter presenter) {
        super.initView(presenter);
        searchBox = findView(R.id.et_search);
        clearBtn = findView(R.id.iv_search_clear);
        cancelBtn = findView(R.id.tv_search_cancel);
        mImgDelete = findView(R.id.img_delete);
        searchBox.addTextChangedListener((TextWatcher) presenter);
        clearBtn.setOnClickListener(presenter);
        cancelBtn.setOnClickListener(presenter);
        mImgDelete.setOnClickListener(presenter);
        searchBox.setOnEditorActionListener((TextView.OnEditorActionListener) presenter);
    }

    @Override
    public boolean enableToolBar() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_broken_supply_search;
    }
}
