/*
 * Deferred runnable that shows the search tutorial only if the fragment is still attached when it
 * runs.
 */
package com.galbeto.sdk.ui.fragment;

class ShowTutorialTask implements Runnable {

    final SearchFragmentMain fragment;

    ShowTutorialTask(SearchFragmentMain fragment){
        this.fragment = fragment;
    }

    @Override
    public void run()
    {
        if (fragment.isAdded()) {
            fragment.showTutorial();
        }
    }
}
