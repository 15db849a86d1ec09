/*
 * BaseDialog is a Dialog that spans the full window width and fits its content's height, and Build
 * assembles one from a layout, a theme and an outside-touch flag. A caller sets the view on Build
 * first, optionally fills text and click listeners inside that view, and then calls build().
 * build() sets the content view and only then applies the window size.
 */
package cn.dalritix.cbnewcar.car.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.dalritix.cbnewcar.R;

public class BaseDialog extends Dialog {

    /**
     * 使用默认dialog样式的构造方法
     *
     * @param context
     */
    public BaseDialog(Context context) {
        // Theme 0 makes the platform Dialog fall back to the context's default dialog theme.
        this(context, 0);
    }

    /**
     * 使用自定义dialog样式的构造方法
     *
     * @param context
     * @param themeResId
     */
    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }


    /**
     * 设置参数(必须写在Dialog.setView()的后面，让参数在show()之前调用)
     */
    public void setParameter() {
        Window window = getWindow();
        // This needs a window that already has content, which is why build() calls it after
        // setContentView.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }


    /*****
     * Buider类:主要管理的dialog的显示,显示样式、内容和事件监听.将dialog与需要传的数据全部给此类之类进行显示
     */
    public static class Build {
        /**
         * The builder holds its settings until build(). mView must be set before setText,
         * addViewListener or build use it.
         */
        private Context context;
        private View mView;
        private int style;
        private boolean isOutCancle;

        /**
         * Defaults are the edit_AlertDialog_style theme and a dialog that stays open when the user
         * touches outside it.
         */
        public Build(Context context) {
            this.context = context;
            //初始化Style
            style = R.style.edit_AlertDialog_style;

            //设置点击其他地方是否取消dialog
            isOutCancle = false;
        }

        /**
         * 导入布局
         *
         * @param view
         */
        public Build setView(int view) {
            // Inflating with a null parent drops the layout_* attributes of the root element, so
            // the final size comes from setParameter.
            mView = LayoutInflater.from(context).inflate(view, null);
            return this;
        }

        /**
         * 设置导入布局
         *
         * @param view
         */
        public Build setView(View view) {
            mView = view;
            return this;
        }

        /**
         * 设置点击对话框外部是否取消
         */
        public Build setCanceledOnTouchOutside(boolean isCancle) {
            this.isOutCancle = isCancle;
            return this;
        }


        /**
         * 设置dialog样式
         */
        public Build setStyle(int style) {
            this.style = style;
            return this;
        }


        /**
         * 对可设置的View进行设置
         */
        public Build setText(int id, String value) {
            // A missing view or a non-positive id is skipped silently. An id that is absent from
            // the view, or that is not a TextView, fails at findViewById or at the cast.
            if (mView != null && id > 0) {
                //设置文本
                TextView view = (TextView) mView.findViewById(id);
                view.setText(value);
            }
            return this;
        }


        /**
         * 添加View的点击事件
         */
        public Build addViewListener(int id, View.OnClickListener listener) {
            // There is no null check here, so setView must be called first, and id must exist in
            // that view.
            mView.findViewById(id).setOnClickListener(listener);
            return this;
        }


        /**
         * 建立Dialog
         */
        public BaseDialog build() {
            //先new出一个Dialog对象
            BaseDialog dialog = new BaseDialog(context, style);

            //设置点击其他部分是否取消
            dialog.setCanceledOnTouchOutside(isOutCancle);

            //设置View
            dialog.setContentView(mView);


            // Each build() call creates a new dialog over the same mView. A View can have only one
            // parent, so build() is meant to be called once per view.
            dialog.setParameter();
            //返回对象
            return dialog;
        }
    }


}
