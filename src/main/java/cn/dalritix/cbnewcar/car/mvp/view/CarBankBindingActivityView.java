/*
 * Drives the bank-card binding form: a bank chooser, phone, car number, name and ID card fields,
 * and a submit button. initView binds back, bank-chooser and submit clicks to the presenter and
 * hides the bank icon. setCarBankBindingData gives each field a watcher that shares one
 * CarBankBindingData object and the submit button. It then pre-fills name, ID card and phone from
 * SPUtils. setChange shows the bank the user picked, with its icon. The presenter is kept because
 * setChange needs its context later.
 */
package cn.dalritix.cbnewcar.car.mvp.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.bean.CarBankBindingData;
import cn.dalritix.cbnewcar.car.mvp.view.port.ICarBankBindingActivityView;
import cn.dalritix.cbnewcar.car.util.ImageLoader;
import cn.dalritix.cbnewcar.car.util.SPUtils;
import cn.dalritix.cbnewcar.car.widget.EtIdcardTextWatcher;
import cn.dalritix.cbnewcar.car.widget.EtImportCarNumberTextWatcher;
import cn.dalritix.cbnewcar.car.widget.NameInputTextWatcher;
import cn.dalritix.cbnewcar.car.widget.PhoneInputTextWatcher;
import cn.dalritix.cbnewcar.car.widget.TvChoiceBankTextWatcher;
import cn.dalritix.cbnewcar.mvp.view.BaseCoreView;

import com.dalrerix.baselibrary.mvp.port.IBasePresenter;
import com.dalrerix.utilslibrary.view.ViewTool;

public class CarBankBindingActivityView extends BaseCoreView implements ICarBankBindingActivityView {

    private LinearLayout mImgBack;
    private TextView mTvChoiceBank;
    private TextView mTitle;
    private EditText mEtPhoneNumber;
    private EditText mEtIdcard;
    private Button mbtnSubmit;
    private EditText mEtImportCarNumber;
    private EditText mEtName;
    private ImageView mImgIcon;
    private IBasePresenter presenter;

    @Override
    public void initView(IBasePresenter presenter) {
        // The presenter is stored before any other setup, so later callbacks such as setChange can
        // use it.
        this.presenter = presenter;
        super.initView(presenter);
        initToolbar(presenter);
        initData(presenter);
    }


    private void initData(IBasePresenter presenter) {
        mTvChoiceBank = findView(R.id.tv_choicebank);
        mEtPhoneNumber = findView(R.id.et_phonenumber);
        mEtImportCarNumber = findView(R.id.et_importcarnumber);
        mEtName = findView(R.id.et_name);
        mEtIdcard = findView(R.id.et_idcard);
        mbtnSubmit = findView(R.id.btn_submit);
        mImgIcon = findView(R.id.img_icon);
        // The icon starts hidden and only appears once setChange has a bank to show.
        mImgIcon.setVisibility(View.GONE);
        mTvChoiceBank.setOnClickListener(presenter);
        mbtnSubmit.setOnClickListener(presenter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cardbankbinding;
    }

    private void initToolbar(IBasePresenter presenter) {
        mImgBack = findView(R.id.ll_back);
        mTitle = findView(R.id.tv_title);
        mTitle.setText(presenter.exposeContext().getResources().getString(R.string.carbading));
        mImgBack.setOnClickListener(presenter);
    }

    @Override
    public void setCarBankBindingData(CarBankBindingData carBankBindingData) {
        // Each watcher gets the same data object and submit button, so every field updates one
        // shared state. Calling this method again adds a second set of watchers.
        mEtName.addTextChangedListener(new NameInputTextWatcher(carBankBindingData, mbtnSubmit, mEtName));
        mEtIdcard.addTextChangedListener(new EtIdcardTextWatcher(carBankBindingData, mbtnSubmit, mEtIdcard));
        mTvChoiceBank.addTextChangedListener(new TvChoiceBankTextWatcher(carBankBindingData, mbtnSubmit, mTvChoiceBank));
        mEtImportCarNumber.addTextChangedListener(new EtImportCarNumberTextWatcher(carBankBindingData, mbtnSubmit, mEtImportCarNumber));
        mEtPhoneNumber.addTextChangedListener(new PhoneInputTextWatcher(carBankBindingData, mbtnSubmit, mEtPhoneNumber));
        String idCard = SPUtils.getInstance().getString("idcard");
        String realName = SPUtils.getInstance().getString("userRealName");
        String userName = SPUtils.getInstance().getString("username");
        // The watchers are added before these setText calls, so the pre-filled values also pass
        // through them. Empty or missing stored values leave the field blank. The phone field is
        // filled from the value stored under username.
        mEtIdcard.setText(ViewTool.isEmpty(idCard) ? "" : idCard);
        mEtName.setText(ViewTool.isEmpty(realName) ? "" : realName);
        mEtPhoneNumber.setText(ViewTool.isEmpty(userName) ? "" : userName);
    }

    @Override
    public void setChange(String bankName, String icon) {
        // Setting this text triggers the TvChoiceBankTextWatcher added in setCarBankBindingData.
        mTvChoiceBank.setText(bankName);
        mImgIcon.setVisibility(View.VISIBLE);
        // The icon URL is the icon name appended to a fixed image base address. R.drawable.bank is
        // passed as the fallback image.
        ImageLoader.loadEmptyImage(presenter.exposeContext(), "https://image.example/" + icon, mImgIcon, R.drawable.bank);
        // This cast assumes the bank text view sits inside a LinearLayout. The margins of 10 and
        // 22 are in pixels, leaving room for the icon that is now visible.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTvChoiceBank.getLayoutParams();
        layoutParams.setMargins(10, 0, 22, 0);
        mTvChoiceBank.setLayoutParams(layoutParams);

    }
}
