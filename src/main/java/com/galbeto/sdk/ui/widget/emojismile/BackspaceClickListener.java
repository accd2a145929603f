/*
 * Backspace cell of the emoji pager: each tap sends a single DEL key-down event to the adapter's
 * edit text, acting like the keyboard's delete key; no key-up event is sent.
 */
package com.galbeto.sdk.ui.widget.emojismile;

import android.view.KeyEvent;
import android.view.View;

class BackspaceClickListener implements View.OnClickListener {

    final EmojiPagerAdapter adapter;

    BackspaceClickListener(EmojiPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.emojiEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
    }
}
