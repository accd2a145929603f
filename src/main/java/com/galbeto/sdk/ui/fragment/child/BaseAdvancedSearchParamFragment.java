/*
 * Base for advanced-search parameter editors: it holds the SearchData being edited and an optional
 * callback that onEditFinish calls when one is set.
 */
package com.galbeto.sdk.ui.fragment.child;

import android.support.v4.app.Fragment;

import com.galbeto.sdk.model.SearchData;

public abstract class BaseAdvancedSearchParamFragment extends Fragment {

    protected SearchData searchData;

    protected ActionCallback editFinishListener;

    public void setSearchData(SearchData searchData) {
        this.searchData = searchData;
    }

    public void setOnEditFinishListener(ActionCallback l) {
        this.editFinishListener = l;
    }

    public void onEditFinish() {
        if (editFinishListener != null) {
            editFinishListener.onCompleted();
        }
    }

}
