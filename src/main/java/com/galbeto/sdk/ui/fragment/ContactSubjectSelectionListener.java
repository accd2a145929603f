package com.galbeto.sdk.ui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.galbeto.sdk.R;
import com.galbeto.sdk.model.GATracking.Action;
import com.galbeto.sdk.model.GATracking.Category;
import com.galbeto.sdk.model.GATracking.Label;

class ContactSubjectSelectionListener implements AdapterView.OnItemSelectedListener {
    final ContactUsFragment fragment;

    ContactSubjectSelectionListener(ContactUsFragment fragment) {
        this.fragment = fragment;

    }

    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {
        fragment.trackingManager.trackEvent(Category.FEEDBACK,
                Action.SELECT, Label.CONTACT_US_ITEM);
        // Positions past the end of subjects, or a category with an empty sub-list, hide the
        // second spinner instead of indexing out of range or showing an empty one.
        if (position <= fragment.subjects.size() - 1
                && fragment.subjects.get(position).size() > 0) {
            fragment.subject.setVisibility(View.VISIBLE);
            // A new adapter is built on each selection, so the sub-subject choice resets whenever
            // the category changes, except to the saved subject when the saved category is shown
            // again after re-creation.
            ArrayAdapter<String> subjectAdapter = new ArrayAdapter<String>(
                    fragment.getActivity(),
                    android.R.layout.simple_spinner_item,
                    fragment.subjects.get(position));
            subjectAdapter
                    .setDropDownViewResource(R.layout.item_spinner_drop_down);
            fragment.subject.setAdapter(subjectAdapter);
            // The saved subject can only be selected once its category's adapter is set.
            if (fragment.wasRestored && position == fragment.savedSectionPosition) {
                fragment.subject.setSelection(fragment.savedSubjectPosition);
            }
        } else {
            fragment.subject.setVisibility(View.GONE);
        }
    }

    public void onNothingSelected(AdapterView<?> parent) {
        // do nothing
    }
}
