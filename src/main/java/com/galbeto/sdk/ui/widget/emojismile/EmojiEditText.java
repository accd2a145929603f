/*
 * Text input for composing messages that hands emoji insertion to the application's
 * ResourceManager. It consumes every context-menu action without performing it. It tells an
 * OnEditFinishListener when the back key reaches it before the input method. Every constructor
 * looks up the ResourceManager, so insertEmoji works whether the view was built in code or
 * inflated from a layout.
 */
package com.galbeto.sdk.ui.widget.emojismile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.manager.ResourceManager;

/**
 * Simple extension over {@link android.widget.EditText}
 * which inserts an {@link com.galbeto.sdk.ui.widget.emojismile.Emoji}
 * through the {@link com.galbeto.sdk.manager.ResourceManager}.
 */
public class EmojiEditText extends EditText {

    private ResourceManager resourceManager;
    private OnEditFinishListener listener;

    public EmojiEditText(Context context) {
        super(context);
        initResources(context);
    }

    public EmojiEditText(Context context, AttributeSet iAttrs) {
        super(context, iAttrs);
        initResources(context);
    }

    public EmojiEditText(Context context, AttributeSet iAttrs, int iDefStyle) {
        super(context, iAttrs, iDefStyle);
        initResources(context);
    }

    private void initResources(Context context) {
        // Uses the view's own context rather than the parameter; the application context must be a
        // DatingApplication, or the cast throws ClassCastException.
        DatingApplication application = (DatingApplication)getContext().getApplicationContext();
        resourceManager = application.getResourceManager();
    }

    public void insertEmoji(Emoji emoji) {
        // Passes this view so the manager can place the emoji in its text.
        resourceManager.insertEmoji(getContext(), emoji, this);
    }

    public String getTextString() {
        return getText().toString();
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        //Context menu actions are consumed without being performed.
        return true;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Matches on the key code only, so the listener runs for every back event seen here,
        // key-down and key-up alike, and the event still continues to the default handling below.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (listener != null) {
                listener.onEditFinish();
            }
        }
        return super.onKeyPreIme(keyCode, event);
    }

    /**
     * Null removes the listener, leaving the back key with only its default behavior.
     */
    public void setListener(OnEditFinishListener listener) {
        this.listener = listener;
    }
}
