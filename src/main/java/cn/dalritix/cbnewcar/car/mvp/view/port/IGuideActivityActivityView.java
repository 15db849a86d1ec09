/*
 * Marker contract that adds nothing to IBaseCoreView and only names this screen's view type.
 */
package cn.dalritix.cbnewcar.car.mvp.view.port;

import cn.dalritix.cbnewcar.mvp.view.port.IBaseCoreView;

public interface IGuideActivityActivityView extends IBaseCoreView {

}
