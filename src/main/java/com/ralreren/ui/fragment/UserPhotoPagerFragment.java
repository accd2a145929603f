/*
 * Photo pager that always reports having a bottom menu.
 */
package com.ralreren.ui.fragment;

public class UserPhotoPagerFragment extends com.galbeto.sdk.ui.fragment.UserPhotoPagerFragment {

    @Override
    protected boolean hasBottomMenu() {
        return true;
    }
}
