/*
 * Overlays a content area with one of three state panels (empty, error or loading), each inflated
 * once in init and added as a full-size child. Each public show method goes through show, which
 * hides every panel via hideAll and then makes the chosen panel and the layout itself visible, so
 * one panel shows at a time; showContent instead hides the whole layout. The empty panel can also
 * show a retry button or a custom child view. The error panel's retry button checks connectivity
 * before switching to loading and calling the caller's listener.
 */
package com.briretix.student.lib.view.state;

import android.content.Context;
import android.content.res.Resources;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briretix.student.lib.R;
import com.briretix.student.lib.util.NetworkUtil;
import com.briretix.student.lib.util.ToastUtil;

public class StateLayout extends FrameLayout {

    private FrameLayout mFlCustomEmpty;
    private View.OnClickListener mErrorListener;
    private View.OnClickListener mEmtptyListener;
    private ImageView mIvEmpty;
    private Button mBtnEmpty;
    private TextView mTvError;
    private Button mBtnError;
    private ImageView mIvError;
    private TextView mTvEmpty;
    /**
     * Set true by showEmpty(String) and the methods that wrap it, cleared by showError() and
     * showContent(), and read by isEmpty(); showEmpty() with no argument leaves it unchanged.
     */
    boolean mIsEmpty = false;

    public StateLayout(@NonNull Context context) {
        this(context, null);
    }

    public StateLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr,0);
    }

    public StateLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Every constructor ends here, after super, so getContext() is ready for inflating the
        // panels.
        init();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    private View mEmptyView;
    private View mErrorView;
    private View mLoadingView;
    private ArrayMap<Integer,View> mContentViews = new ArrayMap<>();

    private void init() {
        // The empty and error panels inflate the same layout, so their child ids repeat; the
        // lookups below are scoped to each panel's own view, so they do not clash.
        mEmptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_empty, this, false);
        mErrorView = LayoutInflater.from(getContext()).inflate(R.layout.layout_empty, this, false);
        mLoadingView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_loading, this, false);

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        addView(mEmptyView,lp);
        addView(mErrorView,lp2);
        // The loading panel is added without explicit params, so it keeps the params that inflate
        // built from its XML root.
        addView(mLoadingView);
        mIvEmpty = mEmptyView.findViewById(R.id.iv_default);
        mTvEmpty = mEmptyView.findViewById(R.id.tv_default_dsc);
        mBtnEmpty = mEmptyView.findViewById(R.id.btn_retry);
        mFlCustomEmpty = mEmptyView.findViewById(R.id.fl_custom);

        mIvError = mErrorView.findViewById(R.id.iv_default);
        mTvError = mErrorView.findViewById(R.id.tv_default_dsc);
        mBtnError = mErrorView.findViewById(R.id.btn_retry);

        // Only the error panel is restyled here; hideAll never touches mBtnError, so this button
        // stays visible from now on.
        mIvError.setBackgroundResource(R.drawable.bg_error_network);
        mTvError.setText(R.string.network_error_fails);
        mBtnError.setVisibility(View.VISIBLE);

        // All panels start hidden, but the StateLayout itself stays visible until showContent
        // hides it.
        hideAll();

        mBtnEmpty.setOnClickListener(view -> {
            if(mEmtptyListener!=null) {
                mEmtptyListener.onClick(view);
            }
        });

        // With no network the state stays as it is and only a toast appears; otherwise the layout
        // switches to loading before the listener runs, so the listener is expected to move on to
        // content, empty or error.
        mBtnError.setOnClickListener(view -> {
            if(NetworkUtil.isNetworkConnected(getContext())) {
                showLoading();
                if(mErrorListener!=null) {
                    mErrorListener.onClick(view);
                }
            } else {
                ToastUtil.showNetErrorShort(getContext());
            }
        });
    }

    /**
     * Each call inflates into mFlCustomEmpty and adds another child, keeping earlier ones; the
     * container stays hidden until showEmptyCustom makes it visible.
     */
    public View setCustomEmptyView(int resId) {
        if(resId == 0) {
            throw new RuntimeException("resId 不能为0");
        }
        View view = LayoutInflater.from(getContext()).inflate(resId,mFlCustomEmpty,false);
        mFlCustomEmpty.addView(view);
        return view;
    }

    public boolean isEmpty() {
        return mIsEmpty;
    }

    /**
     * Resetting the retry button and custom container here means, for example, that showEmpty
     * after showEmptyWithTry hides the button again.
     */
    private void hideAll() {
        mBtnEmpty.setVisibility(View.GONE);
        mFlCustomEmpty.setVisibility(View.GONE);

        mEmptyView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
    }

    public StateLayout setErrorImage(int resId) {
        mIvError.setBackgroundResource(resId);
        return this;
    }

    public StateLayout setEmptyImage(int resId) {
        mIvEmpty.setBackgroundResource(resId);
        return this;
    }

    public StateLayout setErrorTryDsc(int resId) {
        mBtnError.setText(resId);
        return this;
    }

    public StateLayout setEmptyTryDsc(int resId) {
        mBtnEmpty.setText(resId);
        return this;
    }

    public StateLayout setEmptyClickListener(View.OnClickListener listener) {
        this.mEmtptyListener = listener;
        return this;
    }

    public StateLayout setErrorClickListener(View.OnClickListener listener) {
        this.mErrorListener = listener;
        return this;
    }

    public void showLoading() {
        show(mLoadingView);
    }

    public void showEmpty() {
        show(mEmptyView);
    }

    /**
     * A missing string resource is only logged, and the current state is kept.
     */
    public void showEmpty(int stringRes) {
        try {
            String dsc = getResources().getString(stringRes);
            showEmpty(dsc);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    public void showEmpty(String dsc) {
        mIsEmpty = true;
        show(mEmptyView);
        setText(mTvEmpty,dsc);
    }

    public void showEmptyWithTry(String dsc) {
        showEmpty(dsc);
        mBtnEmpty.setVisibility(View.VISIBLE);
    }

    public void showEmptyCustom(String dsc) {
        showEmpty(dsc);
        mFlCustomEmpty.setVisibility(VISIBLE);
    }


    /**
     * A null view is ignored. Making this layout visible also undoes a previous showContent.
     */
    private void show(View view) {
        if(view == null) {
            return;
        }
        hideAll();
        view.setVisibility(View.VISIBLE);
        this.setVisibility(View.VISIBLE);
    }

    public void showError() {
        this.mIsEmpty = false;
        show(mErrorView);
    }

    public void showError(int stringRes) {
        try {
            String dsc = getResources().getString(stringRes);
            showError(dsc);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    public void showError(String errorString) {
        show(mErrorView);
        setText(mTvError,errorString);
    }

    public void showErrorWithTry(String errorString) {
        show(mErrorView);
        setText(mTvError,errorString);
        this.mBtnError.setVisibility(View.VISIBLE);
    }

    private void setText(TextView tvError, String errorString) {
        if(tvError == null) {
            return;
        }
        tvError.setText(errorString);
    }

    /**
     * The layout is set to GONE before hideAll, so whatever this view covered shows through.
     */
    public void showContent() {
        mIsEmpty = false;
        this.setVisibility(View.GONE);
        hideAll();
    }

    public View getmEmptyView() {
        return mEmptyView;
    }
}
