/*
 * On click, finds the property by id in the PropertyHelper.valuesMap list for its type and passes
 * that position to ProfilePropertiesDialog. It then sends a SELF_PROFILE click event, but only for
 * property types that have a matching label.
 */
package com.galbeto.sdk.listener;

import android.content.Context;
import android.view.View;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.model.GATracking;
import com.galbeto.sdk.model.GATracking.Action;
import com.galbeto.sdk.model.GATracking.Category;
import com.galbeto.sdk.model.GATracking.Label;
import com.galbeto.sdk.model.PropertyHelper;
import com.galbeto.sdk.model.ProfileProperty.PropertyType;
import com.galbeto.sdk.ui.dialog.ProfilePropertiesDialog;

import java.util.List;

import tn.phoenix.api.models.data.Property;

/**
 * Opens the profile properties dialog at the clicked property and tracks the click
 *
 */
public class PropertyClickListener implements View.OnClickListener {
    private Property property;
    private PropertyType type;
    private DatingApplication app;

    public PropertyClickListener(final Context context, final PropertyType type, Property property) {
        this.property = property;
        this.type = type;
        // The application context must be a DatingApplication, or this cast throws
        // ClassCastException; the app is resolved once here and reused for every click.
        app = (DatingApplication) context.getApplicationContext();

    }

    @Override
    public void onClick(View v) {
        // The id is read before the loop because the loop variable below shadows the property
        // field.
        final String id = property.getId();
        // The map must hold a list for this type, since the loop iterates over it directly.
        List<Property> list = PropertyHelper.valuesMap.get(type);
        for (Property property : list) {
            if (property.getId().equals(id)) {
                // The dialog gets the zero-based position of the matched element; for example, a
                // match at the third entry passes 2.
                int position = list.indexOf(property);
                final ProfilePropertiesDialog dialog = ProfilePropertiesDialog.newInstance(type, position);
                app.getDialogHelper().showDialog(dialog, null);
                // Only the first id match opens a dialog. When nothing matches, no dialog opens,
                // but the click is still tracked below.
                break;
            }
        }

        trackClick();
    }

    private void trackClick() {
        GATracking.Label label = null;
        // Seven types map to a label; any other type leaves label null, so no event is sent.
        switch (type) {
            case ABOUT_HEIGHT:
                label = GATracking.Label.HEIGHT_BUTTON;
                break;
            case ABOUT_BUILD:
                label = GATracking.Label.BODY_BUTTON;
                break;
            case ABOUT_FAMILY_STATUS:
                label = GATracking.Label.MATERIAL_STATUS_BUTTON;
                break;
            case ABOUT_SMOKER:
                label = GATracking.Label.SMOKE_BUTTON;
                break;
            case ABOUT_DRINK:
                label = GATracking.Label.DRINK_BUTTON;
                break;
            case ABOUT_CHILDREN:
                label = GATracking.Label.CHILDREN_BUTTON;
                break;
            case ABOUT_LOOKING_FOR:
                label = GATracking.Label.LOOKING_FOR_BUTTON;
                break;
        }
        if (label != null)
            app.getTrackingManager().trackEvent(GATracking.Category.SELF_PROFILE, GATracking.Action.CLICK, label);
    }
}
