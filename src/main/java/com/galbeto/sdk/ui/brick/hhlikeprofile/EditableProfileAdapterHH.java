/*
 * Editable-item adapter that changes only how rows are made: each row is a new
 * EditableProfileItemHH built from the inherited application field, so rows use that widget's
 * layout.
 */
package com.galbeto.sdk.ui.brick.hhlikeprofile;

import android.app.Activity;

import com.galbeto.sdk.model.EditableItem;
import com.galbeto.sdk.ui.adapter.EditableItemAdapter;
import com.galbeto.sdk.ui.widget.EditableProfileItem;

import java.util.List;

public class EditableProfileAdapterHH extends EditableItemAdapter {

    public EditableProfileAdapterHH(Activity context, List<EditableItem> items) {
        super(context, items);
    }

    @Override
    protected EditableProfileItem createItemView() {
        return new EditableProfileItemHH(application);
    }
}
