/*
 * Overlay with a progress view and optional text, toggled through setLoading. Views are looked up
 * after inflation in the constructor and again in onFinishInflate. The text is hidden when the
 * boolean resource says the loader has no text. isShowing mirrors the last show or hide call.
 */
package com.galbeto.sdk.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbeto.sdk.BoolResources;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.ViewIds;

public class LoadingView extends LinearLayout {

    protected boolean isShowing;

    protected View progressView;
    protected TextView textView;

    public LoadingView(Context context) {
        super(context);

        initLayout();
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initLayout();
    }

    @SuppressLint("NewApi")
    public LoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initLayout();
    }

    protected void initLayout() {
        inflate(getContext(), LayoutIds.section_loading_view, this);
        findViews();
    }

    public void setLoading(boolean isVisible) {
        if (isVisible) {
            show();
        } else {
            hide();
        }
    }

    protected void findViews() {
        progressView = findViewById(ViewIds.loading_progress);
        textView = (TextView) findViewById(ViewIds.loading_text);

        boolean hasText = getResources().getBoolean(BoolResources.LoadingView_WithText);
        if(!hasText) {
            hideText();
        }
    }

    protected void show() {
        // Skips setVisibility when already marked as showing.
        if (!isShowing) {
            setVisibility(View.VISIBLE);
            isShowing = true;
        }
    }

    protected void hide() {
        // Uses INVISIBLE rather than GONE, so the view keeps its space in the layout; unlike show,
        // hide always applies.
        setVisibility(View.INVISIBLE);
        isShowing = false;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Repeats the lookup done in the constructor so views from XML inflation are found as
        // well.
        findViews();
    }

    public boolean isShowing() {
        return isShowing;
    }

    public void hideText() {
        textView.setVisibility(GONE);
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }
}
