/*
 * Item click handler for the own-properties list whose onItemClick takes no action, so a click on
 * any row, whatever its position or id, has no effect.
 */
package com.galbeto.sdk.ui.fragment.child;

import android.view.View;
import android.widget.AdapterView;

class OwnPropertiesItemClickListener implements AdapterView.OnItemClickListener {

    final OwnPropertiesFragment ownPropertiesFragment;

    OwnPropertiesItemClickListener(OwnPropertiesFragment ownPropertiesFragment) {
        this.ownPropertiesFragment = ownPropertiesFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
    }
}
