package com.galbeto.sdk.ui.adapter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class SlideInAnimationAdapter extends com.e.a.a.a.a_2 {

    public SlideInAnimationAdapter(BaseAdapter adapter) {
        super(adapter);
    }

    /**
     * Each item starts 50 pixels below its place and slides up into its laid-out position.
     */
    @Override
    protected Animator a(ViewGroup parent, View view) {
        return ObjectAnimator.ofFloat(view, "translationY", 50, 0);
    }

}
