/*
 * Lists the user's bank cards in item_bankcar rows with bank name and card number, and opens a
 * bottom sheet when a card is tapped. The sheet is built from dialog_layout on the hosting
 * activity's support fragment manager and offers 解绑 and a cancel option. Choosing 解绑 closes the
 * sheet and posts an UnBandingBean with the card's bind id on the default EventBus. The unbinding
 * itself is left to whichever subscriber receives that event.
 */
package cn.dalritix.cbnewcar.car.adapter;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import cn.dalritix.cbnewcar.R;
import cn.dalritix.cbnewcar.car.bean.MyBankBean;
import cn.dalritix.cbnewcar.car.bean.UnBandingBean;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import me.shaohui.bottomdialog.BottomDialog;

import org.greenrobot.eventbus.EventBus;

/**个人界面：选择银行卡进行操作*/
public class MyBankCarAdapter extends com.dalrerix.widgetlibrary.adapter.BaseRecyclerViewAdapter<MyBankBean.ResultBean> {

    Activity activity;

    public MyBankCarAdapter(List<MyBankBean.ResultBean> data, Activity activity) {

        super(R.layout.item_bankcar, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MyBankBean.ResultBean item) {

        helper.setText(R.id.tv_bankcartype, item.getBankName());
        helper.setText(R.id.tv_bankcarnumber, item.getBankCardNo());

        helper.setOnClickListener(R.id.ll_carbank, new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                /**底部弹框*/
                final BottomDialog bottomDialog=BottomDialog.create(((AppCompatActivity)activity).getSupportFragmentManager());
                bottomDialog.setViewListener(new BottomDialog.ViewListener() {

                    @Override
                    public void bindView(View view) {

                        TextView mTvBanding = (TextView) view.findViewById(R.id.tv_banding);
                        mTvBanding.setText("解绑");

                        /**解绑*/
                        mTvBanding.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // The sheet is dismissed before the event is posted, so it is
                                // already closing when any subscriber reacts.
                                bottomDialog.dismiss();
                                EventBus.getDefault().post(new UnBandingBean(item.getBindId()));//解绑
                            }
                        });


                        TextView mTvNo = (TextView) view.findViewById(R.id.tv_no);//取消
                        mTvNo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                bottomDialog.dismiss();
                            }
                        });

                    }
                }).setLayoutRes(R.layout.dialog_layout).show();
            }

        });

    }

}
