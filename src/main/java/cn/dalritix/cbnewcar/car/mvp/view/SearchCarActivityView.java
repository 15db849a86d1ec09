/*
 * Sets up the car search screen without a toolbar, wiring the search box and the clear, cancel and
 * delete controls to the presenter.
 */
package cn.dalritix.cbnewcar.car.mvp.view;

import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.mvp.view.port.ISearchCarActivityView;
import cn.dalritix.cbnewcar.mvp.view.BaseCoreView;

import com.dalrerix.baselibrary.mvp.port.IBasePresenter;

public class SearchCarActivityView extends BaseCoreView implements ISearchCarActivityView {
    private EditText searchBox;
    private ImageView clearBtn,mImgDelete;
    private TextView cancelBtn;

    @Override
    public void initView(IBasePresenter presenter) {
        super.initView(presenter);


        searchBox = (EditText) findView(R.id.et_search);
        clearBtn = (ImageView) findView(R.id.iv_search_clear);
        cancelBtn = (TextView) findView(R.id.tv_search_cancel);
        mImgDelete = (ImageView)findView(R.id.img_delete);
        // The presenter must also implement TextWatcher and TextView.OnEditorActionListener, or
        // these casts throw ClassCastException; both typing and the keyboard action reach it.
        searchBox.addTextChangedListener((TextWatcher) presenter);
        clearBtn.setOnClickListener(presenter);
        cancelBtn.setOnClickListener(presenter);
        mImgDelete.setOnClickListener(presenter);
        searchBox.setOnEditorActionListener((TextView.OnEditorActionListener) presenter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_car;
    }

    @Override
    public boolean enableToolBar() {
        return false;
    }

}
