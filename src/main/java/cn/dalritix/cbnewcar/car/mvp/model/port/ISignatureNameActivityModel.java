/*
 * Model contract for name signing: stores a Bitmap image and supplies a case number, with the code
 * SUBMITIMAGE 0.
 */
package cn.dalritix.cbnewcar.car.mvp.model.port;

import android.graphics.Bitmap;

import cn.dalritix.cbnewcar.mvp.model.port.IBaseCoreModel;

public interface ISignatureNameActivityModel  extends IBaseCoreModel  {
    int SUBMITIMAGE=0;
    void setImage(Bitmap image);
    String getCaseNo();
}
