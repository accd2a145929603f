/*
 * Applies the profile property choice. It records the list's checked position in the dialog,
 * broadcasts that position with the property type through the activity, and then dismisses the
 * dialog.
 */
package com.galbeto.sdk.ui.dialog;

import android.content.Intent;
import android.view.View;

import com.galbeto.sdk.model.ProfileProperty.PropertyType;

class ProfilePropertiesApplyListener implements View.OnClickListener {

    final ProfilePropertiesDialog dialog;

    ProfilePropertiesApplyListener(ProfilePropertiesDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.checkedItem = dialog.listView.getCheckedItemPosition();
        dialog.listView.setItemChecked(dialog.checkedItem, true);
        Intent intent = new Intent("com.galbeto.sdk.ui.dialog.ProfilePropertiesDialog.ACTION_PROPERTY_CALLBACK");
        // Receivers get -1, the list's invalid position, when no row is checked.
        intent.putExtra("position", dialog.listView.getCheckedItemPosition());
        // The type is sent as its ordinal, keyed by the enum's class name, so reordering
        // PropertyType constants changes what receivers decode.
        intent.putExtra(
                PropertyType.class.getName(),
                dialog.profilePropertyType.ordinal());
        // getActivity() must still be non-null here, which means the dialog has to be attached.
        dialog.getActivity().sendBroadcast(intent);
        dialog.dismiss();
    }
}
