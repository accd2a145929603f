/*
 * Callbacks for a settings list: an item id being chosen and the list resuming.
 */
package com.galbeto.sdk.ui.fragment.child;

public interface SettingsListActionListener {

    void onSettingItemSelected(int siID);

    void onSettingsListResumed();

}
