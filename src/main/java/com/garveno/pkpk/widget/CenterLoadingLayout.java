/*
 * Centered overlay that shows a spinner, a message with a retry button, or a message alone. It
 * also acts as an UnavailableLoader whose callbacks drive those states: no data or no connection
 * show a message with retry, and finish hides the whole layout. Each state method returns this so
 * calls can be chained; load returns null, so no real data passes through.
 */
package com.garveno.pkpk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garveno.pkpk.request.loader.UnavailableLoader;
import com.garveno.sjxyx.R;

/**
 * 中心位置显示加载进度、提示信息、或重试按钮
 */
public class CenterLoadingLayout extends RelativeLayout implements UnavailableLoader<Void> {

    private ProgressBar progressBar;
    private TextView messageView;
    private View retryButton;
    OnRetryListener retryListener;
    public CenterLoadingLayout(Context context) {
        super(context);
        initView();
    }

    public CenterLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CenterLoadingLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        setOnTouchListener(new ConsumeTouchListener(this));

        // Inflated with a null root, so the XML root's own layout params are dropped and replaced
        // by the wrap-content, centered params used in addView below.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_center_progressbar, null);

        progressBar = (ProgressBar) v.findViewById(R.id.pb_center_progress);
        messageView = (TextView) v.findViewById(R.id.tv_center);
        retryButton = v.findViewById(R.id.btn_center);

        // All three children start hidden while the layout itself stays visible, so it draws
        // nothing until a state method is called.
        messageView.setVisibility(GONE);
        retryButton.setVisibility(GONE);
        progressBar.setVisibility(GONE);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(v, layoutParams);

        retryButton.setOnClickListener(new CenterLoadingClickListener(this));
    }

    /**
     * Replaces the spinner with message and retry and also makes the whole layout visible; the int
     * overload does the same with a string resource.
     */
    public CenterLoadingLayout setMessage(CharSequence message) {
        hideViews(progressBar);
        showViews(this, messageView, retryButton);
        messageView.setText(message);
        return this;
    }

    public CenterLoadingLayout setMessage(int message) {
        hideViews(progressBar);
        showViews(this, messageView, retryButton);
        messageView.setText(message);
        return this;
    }

    public CenterLoadingLayout setMessage(String message) {
        // The cast selects the CharSequence overload; without it the call would resolve to this
        // same method and recurse.
        return setMessage((CharSequence) message);
    }

    /**
     * Only turns the message on; the spinner, retry button and layout visibility keep their
     * current state.
     */
    public CenterLoadingLayout setMessageOnly(CharSequence message) {
        messageView.setText(message);
        showViews(messageView);
        return this;
    }

    /**
     * Like showRetry, this shows one child without hiding the others or making the layout itself
     * visible.
     */
    public CenterLoadingLayout showLoadingOnly() {
        showViews(progressBar);
        return this;
    }
    public CenterLoadingLayout showRetry() {
        showViews(retryButton);
        return this;
    }
    public CenterLoadingLayout show(){
        setVisibility(VISIBLE);
        return this;
    }
    public CenterLoadingLayout showProgress() {
        hideViews(messageView, retryButton);
        showViews(this, progressBar);
        return this;
    }

    /**
     * Hides the layout but leaves the children's visibility untouched, so show() brings back the
     * previous child state.
     */
    public void hide() {
        setVisibility(GONE);
    }

    private void hideViews(View... views) {
        for (View view : views) {
            view.setVisibility(GONE);
        }
    }

    private void showViews(View... views) {
        for (View view : views) {
            view.setVisibility(VISIBLE);
        }
    }
    public Void getData(){
        return null;
    }
    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(Void data) {
    }

    @Override
    public void onNoData() {
        setMessage("加载失败");
    }

    @Override
    public void onUnavailable() {
        setMessage("无连接");
    }

    @Override
    public void onFinish() {
        hide();
    }

    @Override
    public void onCancelled() {

    }

    @Override
    public Void load() {
        return getData();
    }

    public CenterLoadingLayout showEmpty() {
        return setMessage("数据为空");
    }

    /**
     * Kept package-visible; the retry button's click listener, created in initView, receives this
     * layout.
     */
    public void setOnRetryListener(OnRetryListener retryListener) {
        this.retryListener = retryListener;
    }
}
