/*
 * Builds the encrypted request for a single repayment and parses its reply. initModel must run
 * first, because it reads the cash flow id, the cash flow bean and the extras from the launching
 * Intent, and both addParams and getType rely on those fields. For mode 0, addParams gathers
 * session values from SPUtils and device details, turns the builder into a map by reflection and
 * passes it through CommonRSAEncryptUtils. It stores the output under the "data" key. getApiName
 * sends every mode to the same repay endpoint, and addJson maps the reply to GetPayMentResultBean.
 */
package cn.dalritix.cbnewcar.car.mvp.model;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.dalritix.cbnewcar.car.application.MyApplication;
import cn.dalritix.cbnewcar.car.bean.GetPayMentResultBean;
import cn.dalritix.cbnewcar.car.bean.HaveNoRepayMentBean;
import cn.dalritix.cbnewcar.car.bean.post.PostRepayMentDetailBean;
import cn.dalritix.cbnewcar.car.constants.ApiName;
import cn.dalritix.cbnewcar.car.constants.SPBean;
import cn.dalritix.cbnewcar.car.mvp.model.port.IRepayMentDetailActivityModel;
import cn.dalritix.cbnewcar.car.util.CommonRSAEncryptUtils;
import cn.dalritix.cbnewcar.car.util.CommonUtils;
import cn.dalritix.cbnewcar.car.util.ReflexObjectUtil;
import cn.dalritix.cbnewcar.car.util.SPUtils;
import cn.dalritix.cbnewcar.mvp.model.BaseCoreModel;

import com.dalrerix.baselibrary.mvp.port.IBasePresenter;
import com.dalrerix.utilslibrary.data.ParamsMapTool;
import com.dalrerix.utilslibrary.system.SystemTool;
import com.dalrerix.utilslibrary.view.ViewTool;

import java.util.HashMap;
import java.util.Map;

public class RepayMentDetailActivityModel extends BaseCoreModel implements IRepayMentDetailActivityModel {
    /**
     * Id of the cash flow being repaid, copied from the "cashid" extra in initModel and sent as
     * cashFlowId.
     */
    private String cashid;
    private static final String TAG = RepayMentDetailActivityModel.class.getSimpleName();
    /**
     * Extras of the launching Intent, kept so that getType can read them after initModel has run.
     */
    private Bundle extras;
    /**
     * Cash flow passed in as a Serializable extra; its needSendPayFinal value sets the amount in
     * mode 0.
     */
    private HaveNoRepayMentBean.ResultBean.CashFlowsBean cashFlowsBean;
    private IBasePresenter presenter;

    @Override
    public void initModel(IBasePresenter presenter) {
        super.initModel(presenter);
        this.presenter = presenter;
        Intent intent = presenter.exposeActivity().getIntent();
        //由上个页面找到传来的cashid
        extras = intent.getExtras();
        // String.valueOf turns a missing extra into the text "null" instead of failing, so
        // cashFlowId then carries that text; getExtras returns null when the Intent has no extras
        // at all, and this line would then throw.
        cashid = String.valueOf(extras.get("cashid"));
        cashFlowsBean = (HaveNoRepayMentBean.ResultBean.CashFlowsBean) intent.getSerializableExtra("cashflowsbean");
    }

    @Override
    public String getType() {
        // Same String.valueOf conversion as for cashid, so an absent extra yields "null", not an
        // empty string.
        String type = String.valueOf(extras.get(ApiName.ISFIRSTPAYTYPE));
        return type;
    }

    @Override
    protected void addParams(int mode, Map<String, Object> params, ParamsMapTool paramsMapTool) {
        super.addParams(mode, params, paramsMapTool);
        switch (mode) {
            case 0:
                try {
                    // Only mode 0 adds a body; any other mode keeps just what the base class put
                    // into params.
                    double v = cashFlowsBean.needSendPayFinal();
                    // Double.longValue drops the fraction toward zero, so 1999.99 becomes 1999 and
                    // -0.5 becomes 0; only whole units reach the server.
                    long l = new Double(v).longValue();
                    Log.i(TAG, "给后台的金额: " + l);

                    // Falls back to the stored "chinaid" value when "areaId" is empty; deviceType
                    // is fixed at "2".
                    PostRepayMentDetailBean.Builder repayMentDetailBean = new PostRepayMentDetailBean.Builder()
                            .areaId(ViewTool.isEmpty(SPUtils.getInstance().getString("areaId")) ? SPUtils.getInstance().getString("chinaid")
                                    : SPUtils.getInstance().getString("areaId"))
                            .deviceSerialId(SPUtils.getInstance().getString(SPBean.DEVICESERIALID))
                            .token(SPUtils.getInstance().getString("token"))
                            .phoneSystemVersion(SystemTool.getSystemVersion())
                            .appVersion(SystemTool.getAPKVersion(MyApplication.getInstance()))
                            .deviceType("2")
                            .channel(CommonUtils.getAppMetaData(presenter.exposeContext()))
                            .cashFlowId(cashid)
                            .amount(l);
                    // Each step feeds the next: reflection reads the builder into a map,
                    // handleData turns the map into the source string, and encryption combines
                    // that string with the builder.
                    HashMap<String, Object> reflect = ReflexObjectUtil.Reflect(repayMentDetailBean);
                    String singnSourceData = CommonRSAEncryptUtils.handleData(reflect);
                    String encryption = CommonRSAEncryptUtils.encryption(presenter.exposeContext(), singnSourceData, repayMentDetailBean);
                    CommonRSAEncryptUtils.put(params, "data", encryption);

                } catch (Exception e) {
                    // Any exception here, including one from a null cashFlowsBean, is printed and
                    // swallowed, so params goes out without a "data" entry.
                    e.printStackTrace();
                }
                break;

        }

    }

    @Override
    protected String getApiName(int mode) {
        switch (mode) {
            case 0:

            // Case 0 falls through to default, so every mode maps to the repay endpoint.
            default:
                return "api/trade/repay";
        }
    }

    @Override
    public GetPayMentResultBean addJson(int mode, String json) {
        GetPayMentResultBean getPayMentResultBean = fromJson(json, GetPayMentResultBean.class);
        return getPayMentResultBean;
    }

    @Override
    public boolean isEmpty() {
        // True when no SWEEPTAKE value is stored, as judged by ViewTool.isEmpty.
        String sweepTake = SPUtils.getInstance().getString(SPBean.SWEEPTAKE);
        return ViewTool.isEmpty(sweepTake);
    }
}
