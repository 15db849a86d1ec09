/*
 * Drives a brand search screen that sends a search request after each text change and then shows
 * either the matching results or the saved search history. The typed text is stored in the model
 * before request mode 1 goes out, and requestResult reads the parsed list back from the model.
 * When the keyboard's done action is pressed, the text is matched against the brands from the last
 * response. A match becomes this screen's result, with code 3, and is saved to history through
 * SPUtils under the key "history", newest first and capped at five entries.
 */
package cn.dalritix.cbnewcar.car.mvp.presenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.adapter.HistoryRecordAdapter;
import cn.dalritix.cbnewcar.car.adapter.SearchResultAdapter;
import cn.dalritix.cbnewcar.car.bean.ChoiceCarDataBean;
import cn.dalritix.cbnewcar.car.bean.HistoryBean;
import cn.dalritix.cbnewcar.car.mvp.model.port.IBrokenSupplySearchActivityModel;
import cn.dalritix.cbnewcar.car.mvp.view.port.IBrokenSupplySearchActivityView;
import cn.dalritix.cbnewcar.car.util.SPUtils;
import cn.dalritix.cbnewcar.car.util.ToastUtils;
import cn.dalritix.cbnewcar.mvp.presenter.BaseCoreActivityPresenter;

import com.dalrerix.utilslibrary.view.ViewTool;

import java.util.ArrayList;
import java.util.List;

public class BrokenSupplySearchActivityPresenter extends BaseCoreActivityPresenter<IBrokenSupplySearchActivityView, IBrokenSupplySearchActivityModel> implements TextWatcher, View.OnClickListener, TextView.OnEditorActionListener {
    public final static String TAG = BrokenSupplySearchActivityPresenter.class.getSimpleName();
    private ImageView clearBtn;
    private EditText mEtSearch;
    private RecyclerView mRvSearchResult;
    private RecyclerView mRvHistoryData;
    private SearchResultAdapter adapter;
    private HistoryRecordAdapter historyRecordAdapter;
    /**
     * Used both as the history grid's column count and as the result code passed to setResult when
     * a brand is picked.
     */
    private static final int DEFAULTSEAR = 3;
    private TextView mTvHistory;
    private ImageView mImgDelete;


    @Override
    protected void initPresenter(Bundle savedInstanceState) {

        clearBtn = (ImageView) mView.findView(R.id.iv_search_clear);
        mEtSearch = (EditText) mView.findView(R.id.et_search);
        mRvSearchResult = (RecyclerView) mView.findView(R.id.rv_getsearchdata);
        mRvHistoryData = (RecyclerView) mView.findView(R.id.rv_historydata);
        mTvHistory = (TextView) mView.findView(R.id.tv_history);
        mImgDelete = (ImageView) mView.findView(R.id.img_delete);


        mRvSearchResult.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRvHistoryData.setLayoutManager(new GridLayoutManager(this, DEFAULTSEAR));

        // The model is prepared first. The list returned by addRecyviewData then backs the history
        // adapter, and the delete dialog later empties that same adapter list.
        mModel.newRecyviewData();
        List<HistoryBean> list = mModel.addRecyviewData();


        historyRecordAdapter = new HistoryRecordAdapter(this, list);
        mRvHistoryData.setAdapter(historyRecordAdapter);


    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {


    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {


    }

    @Override
    public void afterTextChanged(Editable s) {
        // The text is read from the field rather than from s. An empty field only hides the clear
        // button and sends no request, so the last results stay in place.
        String editTextdata = ViewTool.viewGetText(mEtSearch);
        Log.i(TAG, "afterTextChanged: " + editTextdata);
        if (TextUtils.isEmpty(editTextdata)) {
            clearBtn.setVisibility(View.GONE);
        } else {
            // The model must hold the new text before request mode 1 is sent. Because this runs
            // after every edit, each keystroke on a non-empty field causes one request.
            mModel.editextData(editTextdata);
            requestForPostNoHint(1);

            clearBtn.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void requestResult(int mode, String json, String msg) {
        super.requestResult(mode, json, msg);
        List<ChoiceCarDataBean.ResultBean.VehiclesBean> list;
        switch (mode) {
            case 1:
                mModel.addData(json, mode);
                list = mModel.ediTextSearchBrandData();
                Log.i(TAG, "得到回调: ");
                adapter = new SearchResultAdapter(this, list);
                mRvSearchResult.setAdapter(adapter);

                // An empty result shows the history grid, its title and its delete icon and hides
                // the result list. Any other size does the opposite.
                if (list.size() == 0) {
                    mRvHistoryData.setVisibility(View.VISIBLE);
                    mImgDelete.setVisibility(View.VISIBLE);
                    mTvHistory.setVisibility(View.VISIBLE);
                    mRvSearchResult.setVisibility(View.GONE);
                } else if (list.size() != 0) {
                    mRvSearchResult.setVisibility(View.VISIBLE);
                    mRvHistoryData.setVisibility(View.GONE);
                    mImgDelete.setVisibility(View.GONE);
                    mTvHistory.setVisibility(View.GONE);

                }


                break;
            default:
                break;
        }
    }

    @Override
    public void requestFailed(int mode, int errorCode, String errorMsg, String json) {
        super.requestFailed(mode, errorCode, errorMsg, json);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_search_cancel:
                finish();
                break;
            case R.id.iv_search_clear:
                mEtSearch.setText("");
                mRvSearchResult.setVisibility(View.GONE);
                mRvHistoryData.setVisibility(View.VISIBLE);
                mImgDelete.setVisibility(View.VISIBLE);
                mTvHistory.setVisibility(View.VISIBLE);

                break;
            case R.id.img_delete:
                List<HistoryBean> list = SPUtils.getInstance().getList("history", HistoryBean.class);
                if (list.isEmpty() || list.size() == 0) {
                    ToastUtils.showShort(this, "暂无历史记录");

                } else {
                    AlertDialog builder = new AlertDialog.Builder(this)
                            .setMessage("是否删除历史记录")
                            .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    ToastUtils.showShort(BrokenSupplySearchActivityPresenter.this, "已删除");
                                    mRvHistoryData.setVisibility(View.GONE);
                                    // Both the stored key and the adapter's list are cleared, so
                                    // the grid stays empty without being reloaded from storage.
                                    SPUtils.getInstance().remove("history");
                                    historyRecordAdapter.getData().clear();


                                    historyRecordAdapter.notifyDataSetChanged();

                                }
                            }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {

                                }
                            })
                            .create();
                    builder.show();
                    // The dialog's buttons are only available once it has been shown, so their
                    // colors are set after show.
                    builder.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);
                    builder.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);


                }

                break;


        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the done action is handled. Any other action returns false, so the system's default
        // handling still runs.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (ViewTool.isEmpty(v)) {
                mView.showToastMsg(this, "数据不能为空", 1);
                return false;
            } else {
                Log.i(TAG, "发起请求: ");
                Intent intent = new Intent();
                List<ChoiceCarDataBean.ResultBean.VehiclesBean> bean = mModel.ediTextSearchBrandData();

                // The text is compared with equals against each brand from the last search
                // response, so only an exact, case-sensitive match is returned. With no match,
                // nothing is sent back and the screen stays open.
                for (ChoiceCarDataBean.ResultBean.VehiclesBean beans : bean) {
                    if (beans.getBrand().equals(ViewTool.viewGetText(v))) {

                        intent.putExtra("vehicle", ViewTool.viewGetText(v));
                        intent.putExtra("vehicleId", beans.getVehicleId());
                        setResult(DEFAULTSEAR, intent);
                        saveSearchHistory(ViewTool.viewGetText(v), beans.getVehicleId());
                        finish();
                    }

                }
            }
            // True is returned after any non-empty text, matched or not, so the done action counts
            // as handled.
            return true;
        }
        return false;
    }

    /**
     * Records a chosen brand and its vehicle ID at the front of the stored history. Empty text is
     * ignored.
     */
    private void saveSearchHistory(String text, String VehicleId) {

        if (!TextUtils.isEmpty(text)) {
            List<HistoryBean> list = SPUtils.getInstance().getList("history", HistoryBean.class);
            // A missing or empty stored list is replaced by a new one, which then takes the
            // single-entry branch below.
            if (list == null || list.size() == 0)
            {
                list = new ArrayList<>();
            }
            if (list.size() > 0)
            {
                // Only the first entry with the same text is removed, so a repeated search moves
                // that brand to the front instead of duplicating it.
                for (int i = 0; i < list.size(); i++)
                {
                    if (text.equals(list.get(i).getHistory()))
                    {
                        list.remove(i);
                        break;
                    }
                }
                list.add(0, new HistoryBean(text, VehicleId, "search"));

                // Because at most one entry is inserted, one removal from the end keeps the cap at
                // five. Stored A, B, C, D, E plus a new F gives F, A, B, C, D, E, and E is
                // dropped. Searching C again instead gives C, A, B, D, E, with nothing dropped.
                if (list.size() > 5)
                {
                    list.remove(list.size() - 1);
                }
                SPUtils.getInstance().putList("history", list);
            }
            else
            {
                list.add(new HistoryBean(text, VehicleId, "search"));
                SPUtils.getInstance().putList("history", list);
            }
        }
    }

}
