/*
 * Gson type token for a list of LikeOrNotUser, which keeps the generic element type available at
 * runtime.
 */
package com.galbeto.sdk.ui.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import tn.phoenix.api.models.data.LikeOrNotUser;

class LikeOrNotUserListType extends TypeToken<List<LikeOrNotUser>> {
    final LikeOrNotFragment fragment;

    LikeOrNotUserListType(LikeOrNotFragment fragment) {
        this.fragment = fragment;

    }
}
