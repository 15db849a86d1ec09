/*
 * Pages through one product's bills with query type 1. addParams builds an encrypted request from
 * the stored policy id and page number, and getHaveNoPolicyDetailBean merges each reply into a
 * list kept across calls. Request code 0 replaces that list with the new page, and code 1 appends
 * to it. Callers set the page with addRefreshData and the id with setPolicyId before each request.
 * Every code uses the same bills endpoint.
 */
package cn.dalritix.cbnewcar.car.mvp.model;

import android.util.Log;

import cn.dalritix.cbnewcar.car.application.MyApplication;
import cn.dalritix.cbnewcar.car.bean.HaveNoPolicyDetailBean;
import cn.dalritix.cbnewcar.car.bean.post.PostHaveNoPolicyDetailBean;
import cn.dalritix.cbnewcar.car.constants.SPBean;
import cn.dalritix.cbnewcar.car.mvp.model.port.IHaveNoPolicyDetailFragmentModel;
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

public class HaveNoPolicyDetailFragmentModel extends BaseCoreModel implements IHaveNoPolicyDetailFragmentModel {
    private static final String TAG = HaveNoPolicyDetailFragmentModel.class.getSimpleName();
    private IBasePresenter presenter;
    /**
     * Rows handed back to the caller. It is created empty in initModel, and the same list object
     * is returned on every parse, so later parses change a list the caller already holds.
     */
    private List<HaveNoPolicyDetailBean.ResultBean.DataBean> cashFlowsBeansDatas;
    private String policyId;
    /**
     * Sent as pageNo. It starts at 0 and changes only through addRefreshData.
     */
    private int pageNo;

    @Override
    public void initModel(IBasePresenter presenter) {
        super.initModel(presenter);
        this.presenter = presenter;
        cashFlowsBeansDatas = new ArrayList<>();

    }

    @Override
    protected String getApiName(int i) {
        String apiname;
        // Every code maps to the same endpoint, so the code matters only in addParams and in how
        // the reply is merged.
        switch (i) {
            case 0:
                apiname = "api/financialProduct/listUserFinancialProductBills";
                break;
            case 1:
                apiname = "api/financialProduct/listUserFinancialProductBills";
                break;
            default:
                apiname = "api/financialProduct/listUserFinancialProductBills";
                break;

        }
        return apiname;
    }

    @Override
    protected void addParams(int i, Map<String, Object> params, ParamsMapTool paramsMapTool) {
        // Codes 0 and 1 send the same body. They differ only in how getHaveNoPolicyDetailBean
        // merges the reply.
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
                            .queryType("1")//1.表示未还款 2.表示已还款
                            .pageNo(this.pageNo)
                            .size(10);
                    // The reflected fields give the sign source string, which is encrypted with
                    // the builder and put under "data". Any exception is only printed, and the
                    // request then goes without "data".
                    HashMap<String, Object> reflect = ReflexObjectUtil.Reflect(haveNoPolicyDetailBean);
                    String singnSourceData = CommonRSAEncryptUtils.handleData(reflect);
                    String encryption = CommonRSAEncryptUtils.encryption(presenter.exposeContext(), singnSourceData, haveNoPolicyDetailBean);
                    CommonRSAEncryptUtils.put(params, "data", encryption);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public List<HaveNoPolicyDetailBean.ResultBean.DataBean> getHaveNoPolicyDetailBean(String s, int i) {

        HaveNoPolicyDetailBean haveNoPolicyDetailBean = fromJson(s, HaveNoPolicyDetailBean.class);
        HaveNoPolicyDetailBean.ResultBean resultBean = haveNoPolicyDetailBean.getResult();
        List<HaveNoPolicyDetailBean.ResultBean.DataBean> data = resultBean.getData();
        // Each reply is first appended to the kept list. With a kept list of 10 rows and a new
        // page of 10, code 0 then clears the list and keeps only the new 10, while code 1 keeps
        // the append and gives 20. A null result or data list makes this method throw.
        for (HaveNoPolicyDetailBean.ResultBean.DataBean datum : data) {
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
        // Stores the page number for the next request, with no check or increment here.
        this.pageNo = i;
    }

    @Override
    public void setPolicyId(String policyId) {
        this.policyId = policyId;
        // Logs the id so a missing value shows up before the next request.
        Log.i(TAG, "这边获取到了没: " + this.policyId);
    }

}
