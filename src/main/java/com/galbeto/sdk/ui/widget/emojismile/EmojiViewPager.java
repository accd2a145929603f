/*
 * ViewPager that builds and installs its own EmojiPagerAdapter from the activity, edit text and
 * grid size passed in code. The single-context and XML-inflation constructors throw
 * IllegalStateException right after the superclass setup, so the pager can only be built in code
 * with the four-argument constructor.
 */
package com.galbeto.sdk.ui.widget.emojismile;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Extension to the basic {@link android.support.v4.view.ViewPager} which will accept
 * the {@link com.galbeto.sdk.ui.widget.emojismile.EmojiPagerAdapter} as a rendering
 * mechanism.
 */
public class EmojiViewPager extends ViewPager {

    public EmojiViewPager(Activity activity, EmojiEditText emojiEditText, int rows, int columns) {
        super(activity);
        // A new adapter per pager; it reads the emoji list once, so the page count is fixed from
        // here on.
        EmojiPagerAdapter adapter = new EmojiPagerAdapter(activity, emojiEditText, rows, columns);
        setAdapter(adapter);
    }

    public EmojiViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        throw new IllegalStateException("You should create EmojiViewPager only from code with EmojiViewPager(Context,EmojiTextEdit) constructor.");
    }

    public EmojiViewPager(Context context) {
        super(context);
        throw new IllegalStateException("You should create EmojiViewPager only from code with EmojiViewPager(Context,EmojiTextEdit) constructor.");
    }
}
