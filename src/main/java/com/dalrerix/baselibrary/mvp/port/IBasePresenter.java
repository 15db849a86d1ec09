package com.dalrerix.baselibrary.mvp.port;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * The presenter is the Activity or Fragment itself; views hand it to setOnClickListener.
 */
public interface IBasePresenter extends View.OnClickListener {
    Context exposeContext();

    FragmentActivity exposeActivity();
}
