/*
 * Photo strip built around a ViewPager, with a placeholder image view inflated from the same
 * layout. Setup fixes the pager's page margin, off-screen page count and touch slop. It also turns
 * off child clipping so neighbouring pages can show beside the current one. onMeasure ties the
 * height to the width when the offset resource is positive.
 */
package com.galbeto.sdk.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galbeto.sdk.DimensionIds;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.ViewIds;

import java.lang.reflect.Field;

public class HorizontalPhotosPager extends RelativeLayout {

    private final int maxVisiblePhotos = 3;
    private ImageView noPhotoView;
    private ViewPager photosPager;

    public HorizontalPhotosPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        setupViews();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a zero or negative offset the parent's height spec is used as is.
        int resultMeasureSpec = heightMeasureSpec;

        int offset = getResources().getDimensionPixelSize(DimensionIds.Photos_Pager_HeightOffset);
        if(offset > 0 ) {
            // height follows the width, reduced by the offset
            resultMeasureSpec = widthMeasureSpec - offset;
        }

        super.onMeasure(widthMeasureSpec, resultMeasureSpec);
    }

    private void setupViews() {
        inflate(getContext(), LayoutIds.section_user_photos_list, this);

        noPhotoView = (ImageView) findViewById(ViewIds.no_photo_view);

        photosPager = (ViewPager) findViewById(ViewIds.user_profile_photos);
        // Keeps up to three pages on each side of the current one alive.
        photosPager.setOffscreenPageLimit(maxVisiblePhotos);

        int margin = getResources().getDimensionPixelSize(DimensionIds.Photos_Pager_Margin);
        photosPager.setPageMargin(margin);

        configureTouchSlop();

        setClipChildren(false);
        setClipToPadding(false);
        photosPager.setClipChildren(false);
    }

    private void configureTouchSlop() {
        // Touches first go to PagerTouchListener; the slop is then set by reflection on
        // ViewPager's private mTouchSlop, and if that field is missing or inaccessible the stack
        // trace is printed and the default slop stays.
        photosPager.setOnTouchListener(new PagerTouchListener(this));

        try {
            Field mTouchSlop = ViewPager.class.getDeclaredField("mTouchSlop");
            mTouchSlop.setAccessible(true);
            mTouchSlop.setInt(photosPager, 3);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
