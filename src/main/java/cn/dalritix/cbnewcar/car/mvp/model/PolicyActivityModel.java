/*
 * Pages through the user's financial-product list. addRefreshData records the page number,
 * addParams writes it into the encrypted request, and getPolicyBean merges each parsed page into a
 * shared list. Every mode uses one endpoint, and modes 0 to 2 send the same payload with size set
 * to 10. Mode 0 restarts the list from the latest page, while modes 1 and 2 keep appending, so the
 * returned list grows page by page.
 */
package cn.dalritix.cbnewcar.car.mvp.model;

import cn.dalritix.cbnewcar.car.application.MyApplication;
import cn.dalritix.cbnewcar.car.bean.PolicyBean;
import cn.dalritix.cbnewcar.car.bean.post.PostFinancialProductsBean;
import cn.dalritix.cbnewcar.car.constants.SPBean;
import cn.dalritix.cbnewcar.car.mvp.model.port.IPolicyActivityModel;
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

public class PolicyActivityModel extends BaseCoreModel implements IPolicyActivityModel {
    private IBasePresenter presenter;
    /**
     * Zero until addRefreshData is called. addParams reads it when it builds the request, so the
     * page must be set before that.
     */
    private int pageNo;
    /**
     * Created in initModel and returned by reference from getPolicyBean, so callers share one
     * growing list.
     */
    private List<PolicyBean.ResultBean.DataBean> policyBeanList;

    @Override public void initModel(IBasePresenter presenter) {
        super.initModel(presenter);
        this.presenter = presenter;
        policyBeanList = new ArrayList<>();
    }

    @Override protected String getApiName(int mode) {
        return "api/financialProduct/listUserFinancialProducts";
    }

    @Override protected void addParams(int mode, Map<String, Object> params, ParamsMapTool paramsMapTool) {
        super.addParams(mode, params, paramsMapTool);
        switch (mode) {
            // Modes 0, 1 and 2 fall through to one payload. The page sent depends only on pageNo,
            // not on the mode.
            case 0:
            case 1:
            case 2:
                try {
                    PostFinancialProductsBean.Builder financicalProductsBean = new PostFinancialProductsBean.Builder().areaId(ViewTool.isEmpty(SPUtils.getInstance().getString("areaId")) ? SPUtils.getInstance().getString("chinaid") : SPUtils.getInstance().getString("areaId"))
                            .deviceSerialId(SPUtils.getInstance().getString(SPBean.DEVICESERIALID))
                            .token(SPUtils.getInstance().getString("token"))
                            .phoneSystemVersion(SystemTool.getSystemVersion())
                            .appVersion(SystemTool.getAPKVersion(MyApplication.getInstance()))
                            .deviceType("2")
                            .channel(CommonUtils.getAppMetaData(presenter.exposeContext()))
                            .prodType("2")
                            .pageNo(pageNo)
                            .size(10);
                    HashMap<String, Object> reflect = ReflexObjectUtil.Reflect(financicalProductsBean);
                    String singnSourceData = CommonRSAEncryptUtils.handleData(reflect);
                    String encryption = CommonRSAEncryptUtils.encryption(presenter.exposeContext(), singnSourceData, financicalProductsBean);
                    CommonRSAEncryptUtils.put(params, "data", encryption);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override public List<PolicyBean.ResultBean.DataBean> getPolicyBean(String json, int mode) {
        PolicyBean policyBean = fromJson(json, PolicyBean.class);
        PolicyBean.ResultBean result = policyBean.getResult();
        List<PolicyBean.ResultBean.DataBean> data = result.getData();
        // Each item of the new page is appended before the mode is checked. Example: a mode 0 call
        // with 10 items leaves the list at 10, and a following mode 1 call with 10 more returns
        // 20.
        for (PolicyBean.ResultBean.DataBean datum : data) {
            policyBeanList.add(datum);
        }
        switch (mode) {
            case 0:
                // Drops the append above and keeps only the current page, so a mode 0 call starts
                // paging over.
                policyBeanList.clear();
                policyBeanList.addAll(data);
                return policyBeanList;
            case 1:
                return policyBeanList;
            case 2:
                return policyBeanList;
        }
        // Any other mode returns the list with the page appended, as modes 1 and 2 do.
        return policyBeanList;
    }

    @Override public void addRefreshData(int pageNo) {
        this.pageNo = pageNo;
    }
}
