package com.galbeto.sdk.ui.fragment.child;

class EditFinishListener implements ActionCallback {

    final SearchParamsFragment fragment;

    EditFinishListener(SearchParamsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {
        // Deactivate only when active.
        if (fragment.translator.isActive()) {
            fragment.translator.deactivate();
        }
        // Store the edited search data before the location view is rebuilt from it.
        fragment.preferenceManager.saveSearchData(fragment.searchData);
        fragment.initOtherLocationView();
    }

}
