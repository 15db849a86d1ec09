// Stand-in for SmartRefreshLayout 1.0.x (not served by any registry): a frame around one content view with the
// 1.0.x refresh / load-more state machine and listener calls (no drag gestures: autoRefresh/autoLoadmore start them).
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private RefreshHeader mRefreshHeader;
    private RefreshFooter mRefreshFooter;
    private OnMultiPurposeListener mListener;
    private RefreshState mState = RefreshState.None;
    private Runnable mPendingFinish;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        mRefreshHeader = header;
        return this;
    }

    /** As in 1.0.x, a footer enables load-more. */
    public SmartRefreshLayout setRefreshFooter(RefreshFooter footer) {
        mRefreshFooter = footer;
        return this;
    }

    public SmartRefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    public RefreshState getState() {
        return mState;
    }

    /** Refreshing starts on the next main-loop turn; with no one finishing it, it ends after 3 s (1.0.x default). */
    public boolean autoRefresh() {
        if (mState != RefreshState.None) return false;
        mHandler.removeCallbacks(mPendingFinish);
        setState(RefreshState.PullDownToRefresh);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                setState(RefreshState.ReleaseToRefresh);
                setState(RefreshState.Refreshing);
                if (mListener != null) {
                    mListener.onRefresh(SmartRefreshLayout.this);
                    // Here the extend height is always 0; the library passes how far beyond its
                    // own height the header may be pulled.
                    mListener.onHeaderStartAnimator(mRefreshHeader, heightOf(mRefreshHeader == null ? null : mRefreshHeader.getView()), 0);
                }
                finishLater(true, 3000);
            }
        });
        return true;
    }

    /** Stands for the user pulling up at the end of the list; with no one finishing it, it ends after 2 s (1.0.x default). */
    public boolean autoLoadmore() {
        if (mState != RefreshState.None || mRefreshFooter == null) return false;
        mHandler.removeCallbacks(mPendingFinish);
        setState(RefreshState.PullToUpLoad);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                setState(RefreshState.ReleaseToLoad);
                setState(RefreshState.Loading);
                if (mListener != null) {
                    mListener.onLoadmore(SmartRefreshLayout.this);
                    mListener.onFooterStartAnimator(mRefreshFooter, heightOf(mRefreshFooter.getView()), 0);
                }
                finishLater(false, 2000);
            }
        });
        return true;
    }

    /**
     * Here the state goes through RefreshFinish to None within this call; SmartRefreshLayout
     * delays the finish until refreshing has lasted about a second, and returns to None only after
     * the header's closing animation.
     */
    @Override
    public SmartRefreshLayout finishRefresh() {
        if (mState == RefreshState.Refreshing) {
            setState(RefreshState.RefreshFinish);
            if (mListener != null) mListener.onHeaderFinish(mRefreshHeader, true);
            setState(RefreshState.None);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadmore() {
        if (mState == RefreshState.Loading) {
            setState(RefreshState.LoadFinish);
            if (mListener != null) mListener.onFooterFinish(mRefreshFooter, true);
            setState(RefreshState.None);
        }
        return this;
    }

    private void finishLater(final boolean refresh, int delayed) {
        mPendingFinish = new Runnable() {
            @Override
            public void run() {
                if (refresh) finishRefresh();
                else finishLoadmore();
            }
        };
        mHandler.postDelayed(mPendingFinish, delayed);
    }

    private static int heightOf(View view) {
        return view == null ? 0 : view.getHeight();
    }

    private void setState(RefreshState state) {
        RefreshState old = mState;
        mState = state;
        if (mListener != null) mListener.onStateChanged(this, old, state);
    }
}
