/*
 * Marker view contract adding nothing beyond the shared IBaseCoreView methods.
 */
package cn.dalritix.cbnewcar.car.mvp.view.port;

import cn.dalritix.cbnewcar.mvp.view.port.IBaseCoreView;

public interface ISignatureNameActivityView extends IBaseCoreView {
}
