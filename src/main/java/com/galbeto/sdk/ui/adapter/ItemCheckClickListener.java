/*
 * Click handler for a choice list row that checks the row's item in its ListView. It acts only
 * when the check view is Checkable and the parent is a ListView. It only ever turns checking on:
 * clicking an item that is already checked leaves it checked.
 */
package com.galbeto.sdk.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ListView;
import android.widget.TextView;

class ItemCheckClickListener implements View.OnClickListener{
    final ChoiceAdapter adapter;
    final TextView checkView;
    final ViewGroup parentGroup;
    final int position;

    ItemCheckClickListener(ChoiceAdapter adapter, TextView checkView, ViewGroup parentGroup, int position) {
        this.adapter = adapter;
        this.checkView = checkView;
        this.parentGroup = parentGroup;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (checkView instanceof Checkable) {
            if(parentGroup instanceof ListView) {
                ListView listView = (ListView) parentGroup;
                boolean checkedState = listView.isItemChecked(position);

                // Inside this branch the new state is always true; the widget and the ListView's
                // checked state are set together so the two agree.
                if(!checkedState) {
                    Checkable checkable = (Checkable) checkView;
                    checkable.setChecked(!checkedState);
                    listView.setItemChecked(position, !checkedState);
                }

            }
        }
    }

}
