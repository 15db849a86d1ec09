/*
 * Pages through one product's bills with query type 2, using the same request builder as
 * HaveNoPolicyDetailFragmentModel. addParams encrypts the policy id and page number into "data",
 * and getHavePolicyDetailBean merges each reply into a list kept across calls. Code 0 replaces the
 * list with the new page, and code 1 appends to it. Callers set the page and the id before each
 * request.
 */
package cn.dalritix.cbnewcar.car.mvp.model;

import android.util.Log;

import cn.dalritix.cbnewcar.car.application.MyApplication;
import cn.dalritix.cbnewcar.car.bean.HavePolicyDetailBean;
import cn.dalritix.cbnewcar.car.bean.post.PostHaveNoPolicyDetailBean;
import cn.dalritix.cbnewcar.car.constants.SPBean;
import cn.dalritix.cbnewcar.car.mvp.model.port.IHavePolicyDetailFragmentModel;
import cn.dalritix.cbnewcar.car.util.CommonRSAEncryptUtils;
import cn.dalritix.cbnewcar.car.util.CommonUtils;
import cn.dalritix.cbnewcar.car.util.ReflexObjectUtil;
import cn.dalritix.cbnewcar.car.util.SPUtils;
import cn.dalritix.cbnewcar.mvp.model.BaseCoreModel;

import com.dalrerix.baselibrary.mvp.port.IBasePresenter;
import com.dalrerix.utilslibrary.data.ParamsMapTool;
import com.dalrerix.utilslibrary.system.SystemTool;
import com.dalrerix.utilslibrary.view.ViewTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HavePolicyDetailFragmentModel extends BaseCoreModel implements IHavePolicyDetailFragmentModel {
    private IBasePresenter presenter;
    /**
     * Created empty in initModel. The same object is returned on every parse, so a caller's
     * reference sees later changes.
     */
    private List<HavePolicyDetailBean.ResultBean.DataBean> cashFlowsBeansDatas;
    private static final String TAG = HavePolicyDetailFragmentModel.class.getSimpleName();
    /**
     * Sent as pageNo. It starts at 0 and changes only through addRefreshData.
     */
    private int pageNo;
    private String policyId;

    @Override
    public void initModel(IBasePresenter presenter) {
        super.initModel(presenter);
        this.presenter = presenter;
        cashFlowsBeansDatas = new ArrayList<>();
    }

    @Override
    protected String getApiName(int i) {

        // Every request code maps to this single endpoint.
        return "api/financialProduct/listUserFinancialProductBills";

    }

    @Override
    protected void addParams(int i, Map<String, Object> params, ParamsMapTool paramsMapTool) {
        // The base parameters come first, and codes 0 and 1 then add the same encrypted body.
        super.addParams(i, params, paramsMapTool);
        switch (i) {
            case 0:
            case 1:
                try {
                    // Common fields come from stored preferences, with "chinaid" used when
                    // "areaId" is empty. Each request asks for a page of 10 rows.
                    PostHaveNoPolicyDetailBean.Builder haveNoPolicyDetailBean = new PostHaveNoPolicyDetailBean.Builder()
                            .areaId(ViewTool.isEmpty(SPUtils.getInstance().getString("areaId"))
                                    ? SPUtils.getInstance().getString("chinaid") : SPUtils.getInstance().getString("areaId"))
                            .deviceSerialId(SPUtils.getInstance().getString(SPBean.DEVICESERIALID))
                            .token(SPUtils.getInstance().getString("token"))
                            .phoneSystemVersion(SystemTool.getSystemVersion())
                            .appVersion(SystemTool.getAPKVersion(MyApplication.getInstance()))
                            .deviceType("2")
                            .channel(CommonUtils.getAppMetaData(presenter.exposeContext()))
                            .prodId(policyId)
                            .queryType("2")//1.表示未还款 2.表示已还款
                            .pageNo(this.pageNo)
                            .size(10);
                    // The reflected fields give the sign source string, which is encrypted with
                    // the builder and placed under "data".
                    HashMap<String, Object> reflect = ReflexObjectUtil.Reflect(haveNoPolicyDetailBean);
                    String singnSourceData = CommonRSAEncryptUtils.handleData(reflect);
                    String encryption = CommonRSAEncryptUtils.encryption(presenter.exposeContext(), singnSourceData, haveNoPolicyDetailBean);
                    CommonRSAEncryptUtils.put(params, "data", encryption);
                } catch (Exception e) {
                    // A failure is only printed, and the request then carries no "data".
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public List<HavePolicyDetailBean.ResultBean.DataBean> getHavePolicyDetailBean(String s, int i) {

        HavePolicyDetailBean havePolicyDetailBean = fromJson(s, HavePolicyDetailBean.class);
        HavePolicyDetailBean.ResultBean resultBean = havePolicyDetailBean.getResult();
        List<HavePolicyDetailBean.ResultBean.DataBean> data = resultBean.getData();
        // Each page is appended first. Code 0 then clears the list and keeps only this page, and
        // code 1 keeps the append, so pages of 10 and 10 give 20 rows. A null result or data list
        // makes this method throw.
        for (HavePolicyDetailBean.ResultBean.DataBean datum : data) {
            cashFlowsBeansDatas.add(datum);
        }

        switch (i) {
            case 0:
                cashFlowsBeansDatas.clear();
                cashFlowsBeansDatas.addAll(data);
                break;
            case 1:
                break;
            default:
                break;
        }
        return cashFlowsBeansDatas;
    }

    @Override
    public void addRefreshData(int i) {
        // Stores the page number for the next request, unchecked.
        this.pageNo = i;
    }

    @Override
    public void setPolicyId(String policyId) {
        this.policyId = policyId;
        // Logs the received id so an unset value is visible before the request.
        Log.i(TAG, "这边获取到了没: " + this.policyId);
    }

}
