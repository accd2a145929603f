/*
 * Lists tutorial steps, each holding a layout id, a highlight padding dimension id and pairs of
 * view ids to highlight. The constructor collects any number of pairs into highlightPairs, so a
 * step can have one pair or several.
 */
package com.galbeto.sdk.manager;

import android.support.v4.util.Pair;

import com.galbeto.sdk.DimensionIds;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.ViewIds;

import java.util.Arrays;
import java.util.List;

public enum TutorialStep
{
    LIKEORNOT (LayoutIds.tutorial_like_or_not,
            DimensionIds.Tutorial_Highlight_Padding_LikeOrNot,
            new Pair<>(ViewIds.like_or_not_button_like, ViewIds.like_or_not_button_skip)),
    SEARCH_START (LayoutIds.tutorial_search_start,
                  DimensionIds.Tutorial_Highlight_Padding,
                  new Pair<>(0, 0)),
    SEARCH_COMMUNICATIONS (LayoutIds.tutorial_search_communications,
                           DimensionIds.Tutorial_Highlight_Padding,
                           new Pair<>(ViewIds.user_action_chat, ViewIds.user_action_favorite)),
    SEARCH_PARAMS (LayoutIds.tutorial_search_params,
                   DimensionIds.Tutorial_Highlight_Padding,
                   new Pair<>(ViewIds.show_search_params, ViewIds.show_search_params)),
    /**
     * Reuses the LIKEORNOT layout and padding but supplies two pairs, each naming a single button
     * twice, instead of one pair with both buttons.
     */
    LIKEORNOT_LANDSCAPE (LayoutIds.tutorial_like_or_not,
                         DimensionIds.Tutorial_Highlight_Padding_LikeOrNot,
                         new Pair<>(ViewIds.like_or_not_button_like, ViewIds.like_or_not_button_like),
                         new Pair<>(ViewIds.like_or_not_button_skip, ViewIds.like_or_not_button_skip));

    /**
     * Despite its name, this receives a LayoutIds value for every step.
     */
    public int titleResId;
    public List<Pair<Integer,Integer>> highlightPairs;
    public int highlightPaddingResId;

    TutorialStep(int titleResId, int highlightPaddingResId, Pair<Integer, Integer>... pairs)
    {
        this.titleResId = titleResId;
        // Arrays.asList wraps the varargs array in a fixed-size list, so add or remove on
        // highlightPairs throws UnsupportedOperationException.
        this.highlightPairs = Arrays.asList(pairs);
        this.highlightPaddingResId = highlightPaddingResId;
    }
}
