package com.galbeto.sdk.ui.adapter;

/**
 * Callback that receives the adapter position of an item on which an action was taken.
 */
public interface ItemActionListener {
    void onItemAction(int position);
}
