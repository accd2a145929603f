/*
 * Banner view variant that applies search-specific padding from dimension resources during
 * construction.
 */
package com.galbeto.sdk.remarketing;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

import com.galbeto.sdk.DimensionIds;

public class SearchBannerImageView extends BannerImageView {

    public SearchBannerImageView(Context context) {
        super(context);
    }

    public SearchBannerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchBannerImageView(Context context, AttributeSet attrs,
                              int defStyle){
        super(context, attrs, defStyle);
    }

    @Override
    protected void initView() {
        super.initView();
        Resources resources = getResources();
        int left = resources.getDimensionPixelSize(DimensionIds.Banner_Search_Padding_Left);
        int right = resources.getDimensionPixelSize(DimensionIds.Banner_Search_Padding_Right);
        int top = resources.getDimensionPixelSize(DimensionIds.Banner_Search_Padding_Top);
        int bottom = resources.getDimensionPixelSize(DimensionIds.Banner_Search_Padding_Bottom);
        // setPadding takes left, top, right, bottom, which is why top and right swap places
        // relative to the reads above.
        setPadding(left, top, right, bottom);
    }

}
