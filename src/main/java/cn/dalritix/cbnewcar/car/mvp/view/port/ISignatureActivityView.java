/*
 * View contract letting a presenter pass in a contract file URL and ask for teardown.
 */
package cn.dalritix.cbnewcar.car.mvp.view.port;

import cn.dalritix.cbnewcar.mvp.view.port.IBaseCoreView;

public interface ISignatureActivityView extends IBaseCoreView {
    public void destory();
    public void setContractFile(String url);
}
