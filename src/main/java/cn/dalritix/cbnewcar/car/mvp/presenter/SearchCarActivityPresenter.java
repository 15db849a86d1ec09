/*
 * Presenter for the car search screen. Each non-empty edit of the search box stores the text in
 * the model and posts request mode 1. The reply is parsed by the model and shown either as a
 * result list or, when empty, as the history grid. Pressing Done looks for an exact name match in
 * the model's latest results. On a match it returns the vehicle name and id to the caller with
 * code 3, records the search in the stored "history" list and finishes. History is read through
 * SPUtils, kept most recent first with no repeated text, and capped at five entries; the delete
 * icon clears it after a confirm dialog.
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
import cn.dalritix.cbnewcar.car.mvp.model.port.ISearchCarActivityModel;
import cn.dalritix.cbnewcar.car.mvp.view.port.ISearchCarActivityView;
import cn.dalritix.cbnewcar.car.util.SPUtils;
import cn.dalritix.cbnewcar.car.util.ToastUtils;
import cn.dalritix.cbnewcar.mvp.presenter.BaseCoreActivityPresenter;

import com.dalrerix.utilslibrary.view.ViewTool;

import java.util.ArrayList;
import java.util.List;

public class SearchCarActivityPresenter
        extends BaseCoreActivityPresenter<ISearchCarActivityView,
        ISearchCarActivityModel> implements TextWatcher, View.OnClickListener, TextView.OnEditorActionListener {
    /**
     * Result code handed to setResult so the calling screen can recognize a search reply.
     */
    private static final int DEFAULTSEAR = 3;//搜索结果返回码
    public static final String TAG = SearchCarActivityPresenter.class.getSimpleName();

    private EditText mEtSearch;
    private ImageView clearBtn;
    private RecyclerView mRvHistoryData, mRvSearchResult;
    private SearchResultAdapter adapter;
    private HistoryRecordAdapter historyRecordAdapter;
    private ImageView mImgDelete;
    private TextView mTvHistory;

    @Override
    protected void initPresenter(Bundle savedInstanceState) {

        clearBtn = (ImageView) mView.findView(R.id.iv_search_clear);
        mEtSearch = (EditText) mView.findView(R.id.et_search);
        //布局的地方
        mRvSearchResult = (RecyclerView) mView.findView(R.id.rv_getsearchdata);
        mRvHistoryData = (RecyclerView) mView.findView(R.id.rv_historydata);
        mTvHistory = (TextView) mView.findView(R.id.tv_history);
        mImgDelete = (ImageView) mView.findView(R.id.img_delete);
        mRvSearchResult.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // History entries are laid out as a three-column grid; search results use a vertical list.
        mRvHistoryData.setLayoutManager(new GridLayoutManager(this, 3));
        // newRecyviewData is called before addRecyviewData; the adapter keeps the returned list,
        // which the delete dialog later empties through getData.
        mModel.newRecyviewData();
        List<HistoryBean> historyRecordBeans = mModel.addRecyviewData();
        historyRecordAdapter = new HistoryRecordAdapter(this, historyRecordBeans);
        mRvHistoryData.setAdapter(historyRecordAdapter);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        //空实现
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //空实现
    }

    @Override
    public void afterTextChanged(Editable s) {
        //发送请求 为EditText 中搜索到的数据
        String editTextdata = ViewTool.viewGetText(mEtSearch);
        Log.i(TAG, "afterTextChanged: " + editTextdata);
        // Empty text only hides the clear button and sends no request, so the result list stays as
        // the last reply left it.
        if (TextUtils.isEmpty(editTextdata)) {
            clearBtn.setVisibility(View.GONE);
        } else {
            mModel.editextData(editTextdata);
            // Every non-empty change sends its own request, with no hint shown.
            requestForPostNoHint(1); //向后台请求数据
            clearBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 方法名:   requestResult
     * 功能描写: 数据返回成功 处理
     *
     * @param mode
     * @param jsonStr
     * @param msg
     */
    @Override
    public void requestResult(int mode, String jsonStr, String msg) {
        super.requestResult(mode, jsonStr, msg);
        switch (mode) {
            case 1: //搜索请求
                mModel.addData(jsonStr, mode);
                List<ChoiceCarDataBean.ResultBean.VehiclesBean> vehiclesBeans = mModel.ediTextSearchBrandData();
                Log.i(TAG, "得到回调: ");
                // A new adapter is built for every reply instead of updating the old one.
                adapter = new SearchResultAdapter(this, vehiclesBeans);
                mRvSearchResult.setAdapter(adapter);
                // Zero results show the history grid, its delete icon and title and hide the
                // result list; any results do the reverse.
                if (vehiclesBeans.size() == 0) {
                    mRvHistoryData.setVisibility(View.VISIBLE);
                    mImgDelete.setVisibility(View.VISIBLE);
                    mTvHistory.setVisibility(View.VISIBLE);
                    mRvSearchResult.setVisibility(View.GONE);
                } else if (vehiclesBeans.size() != 0) {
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

    /**
     * 方法名:   requestFailed
     * 功能描写: 请求失败处理
     *
     * @param mode
     * @param errorCode
     * @param errorMsg
     * @param errorBody
     */
    @Override
    public void requestFailed(int mode, int errorCode, String errorMsg, String errorBody) {
        super.requestFailed(mode, errorCode, errorMsg, errorBody);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_search_clear:  //清空按钮
                // Clearing the text swaps back to the history view; the result adapter keeps its
                // old rows.
                mEtSearch.setText("");
                mRvSearchResult.setVisibility(View.GONE);
                mRvHistoryData.setVisibility(View.VISIBLE);
                mImgDelete.setVisibility(View.VISIBLE);
                mTvHistory.setVisibility(View.VISIBLE);

                break;
            case R.id.tv_search_cancel: //取消
                finish();
                break;
            case R.id.img_delete:
                // Reads the stored list fresh; when it is empty a toast is shown and no dialog
                // opens.
                List<HistoryBean> list = SPUtils.getInstance().getList("history", HistoryBean.class);
                if (list.isEmpty() || list.size() == 0) {
                    ToastUtils.showShort(this, "暂无历史记录");
                    return;
                }
                AlertDialog builder = new AlertDialog.Builder(this).setMessage("是否删除历史记录")
                        .setPositiveButton("是", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ToastUtils.showShort(SearchCarActivityPresenter.this, "已删除");
                                mRvHistoryData.setVisibility(View.GONE);
                                // The stored "history" key and the shown rows are removed, and the
                                // history list view is hidden.
                                SPUtils.getInstance().remove("history");
                                historyRecordAdapter.getData().clear();
                                historyRecordAdapter.notifyDataSetChanged();

                            }
                        }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .create();
                builder.show();
                // The buttons are styled after show(), since an AlertDialog's buttons exist only
                // once the dialog has been created and shown.
                builder.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);
                builder.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the Done action is handled; returning false lets the editor's default handling run.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (ViewTool.isEmpty(v)) {
                mView.showToastMsg(this, "数据不能为空", 1);
                // Empty input shows a toast and does nothing else.
                return false;
            }
            Log.i(TAG, "发起请求: ");
            Intent intent = new Intent();
            intent.putExtra("vehicle", ViewTool.viewGetText(v));
            // The result is first set with only the typed name, so if nothing matches the caller
            // would still get code 3 with the name but no vehicleId, and the screen stays open.
            setResult(DEFAULTSEAR, intent);
            //请求选择数据 得到返回数据之后 在此处遍历是否有相等的 返回值 带到下一级展示
            List<ChoiceCarDataBean.ResultBean.VehiclesBean> vehiclesBeans = mModel.ediTextSearchBrandData();
            for (ChoiceCarDataBean.ResultBean.VehiclesBean vehiclesBean : vehiclesBeans) {
                if (vehiclesBean.getName().equals(ViewTool.viewGetText(v))) {
                    intent.putExtra("vehicle", ViewTool.viewGetText(v));
                    intent.putExtra("vehicleId", vehiclesBean.getVehicleId());
                    setResult(DEFAULTSEAR, intent);
                    // History is saved only on a match, just before the screen closes.
                    saveSearchHistory(ViewTool.viewGetText(v), vehiclesBean.getVehicleId());
                    finish();
                    return true;

                }
            }

            return false;
        }
        return false;
    }


    /**
     * 保存当前搜索记录
     *
     * @param inputText String 输入框的搜索数据
     * @param historyId String id
     */
    private void saveSearchHistory(String inputText, String historyId) {
        // Empty input is not stored.
        if (!TextUtils.isEmpty(inputText)) {
            List<HistoryBean> historyData = SPUtils.getInstance().getList("history", HistoryBean.class);
            // A null or empty stored list is replaced by a new list, which then takes the else
            // branch below.
            if (historyData==null||historyData.size() == 0) {
                historyData = new ArrayList<>();
            }
            //先判断之前是否有存过
            if (historyData.size() > 0) {
                for (int i = 0; i < historyData.size(); i++) {
                    // Entries are matched by text only, so a repeat search drops the old entry and
                    // its id and stores the new id.
                    if (inputText.equals(historyData.get(i).getHistory())) {
                        //如果以前有存过就删除之前的 添加新的到第一个的位置
                        historyData.remove(i);
                        break;
                    }
                }
                // For example, stored [A,B,C,D,E] and a search for C gives [C,A,B,D,E]; a search
                // for F gives [F,A,B,C,D,E], trimmed to [F,A,B,C,D].
                historyData.add(0, new HistoryBean(inputText, historyId, "search")); //添加到第一个位置
                if (historyData.size() > 5) {     //如果当前数据大于五个 删除最后一个数据
                    // At most one entry is removed here; one insert per call keeps the list at
                    // five or fewer, as long as it held five or fewer before.
                    historyData.remove(historyData.size() - 1);
                }
                SPUtils.getInstance().putList("history", historyData);
            } else {
                // A first search starts the stored list with this single entry.
                historyData.add(new HistoryBean(inputText, historyId, "search")); //添加到第一个位置
                SPUtils.getInstance().putList("history", historyData);
            }
        }
    }

}
