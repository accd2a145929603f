package com.galbeto.sdk.ui.widget.emojismile;

/**
 * Told when the user ends editing an EmojiEditText with the Back key.
 */
public interface OnEditFinishListener {

    void onEditFinish();
}
