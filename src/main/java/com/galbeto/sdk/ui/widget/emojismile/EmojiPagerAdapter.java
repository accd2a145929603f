/*
 * Pages the application's full emoji list into grids of rows by columns cells for a ViewPager.
 * Each page spends its first row's last cell on a backspace button, so it holds rows*columns-1
 * emojis. Taps go to EmojiClickListener or BackspaceClickListener, which both act on the shared
 * emojiEditText. Pages are keyed by position: instantiateItem tags the page view with it and
 * returns it, and isViewFromObject and destroyItem find the view again by that tag.
 */
package com.galbeto.sdk.ui.widget.emojismile;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galbeto.sdk.AppDrawables;
import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.manager.ResourceManager;

/**
 * Aggregated Pager Adapter which produces emoji pages
 * as a two-dimensional LinearLayout filled with ImageView's.
 */
public class EmojiPagerAdapter extends PagerAdapter {

    /**
     * Upper bound, in pixels, set as the max width and height of each cell image.
     */
    public static final int BASE_EMOJI_DIMENSION = 64;

    private final DatingApplication application;
    private final ResourceManager resourceManager;

    /**
     * Package-visible so the click listeners can reach the edit text they act on.
     */
    EmojiEditText emojiEditText;
    private Activity activity;

    private int rows;
    private int columns;

    private int smilesCount;
    private int smilesInPage;
    private int pagesNum;

    public EmojiPagerAdapter(Activity activity, EmojiEditText emojiEditText, int rows, int columns) {
        application = (DatingApplication)activity.getApplication();
        resourceManager = application.getResourceManager();
        this.activity = activity;
        this.emojiEditText = emojiEditText;
        this.rows = rows;
        this.columns = columns;

        // The emoji count is read once here, so pagesNum does not follow later changes to the
        // list.
        smilesCount = resourceManager.getEmojis().size();
        // One cell per page goes to backspace. Example: 3 rows and 7 columns give 20 emojis per
        // page.
        smilesInPage = this.rows * this.columns - 1;//-1 for backspace
        // Rounds up so a partial last page still exists; 45 emojis at 20 per page give 3 pages.
        pagesNum = (int) Math.ceil((double) smilesCount / smilesInPage);
    }

    @Override
    public int getCount() {
        return pagesNum;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // The key is the Integer position returned by instantiateItem, compared with the tag set
        // on the page's root layout.
        return ((Integer)obj).equals(view.getTag());
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // findViewWithTag matches tags by equals, so the Integer key finds the page tagged with
        // the same position.
        View view = container.findViewWithTag(object);
        if (view != null) {
            container.removeView(view);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LinearLayout parent = new LinearLayout(activity);
        parent.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        parent.setOrientation(LinearLayout.VERTICAL);
        // Each row has weight 1, so rows share the page height equally; the cells of a row share
        // its width the same way.
        parent.setWeightSum(rows);

        // Index of the first emoji on this page; with 20 per page, page 1 starts at 20.
        int startSmileInPage = position * smilesInPage;
        boolean backSpaceAdded = false;

        for (int y = 0; y < rows; y++) {

            LinearLayout layoutLine = new LinearLayout(activity);
            layoutLine.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
            layoutLine.setOrientation(LinearLayout.HORIZONTAL);
            layoutLine.setWeightSum(columns);

            for (int x = 0; x < columns; x++) {
                //last cell of the first row holds the backspace
                if (y == 0 && x == columns - 1) {
                    addBackspaceButton(layoutLine);
                    backSpaceAdded = true;
                    // Ends the first row early, so it holds columns-1 emojis.
                    break;
                }

                // Rows after the first subtract one because the backspace took a cell. Example
                // with 7 columns and page start 20: row 0 maps to 20..25, row 1 cell 0 to 26, and
                // row 2 cell 6 to 39.
                int smile = startSmileInPage + (y * columns + x) - (backSpaceAdded ? 1 : 0);

                // Cells past the end of the list borrow emoji 0 so they still have an image and a
                // size; they are hidden below.
                final Emoji bean = resourceManager.getEmojis().get(smile < smilesCount ? smile : 0);
                ImageView view = new ImageView(activity);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);

                view.setLayoutParams(params);
                view.setImageResource(bean.getResourceId());
                view.setMaxHeight(BASE_EMOJI_DIMENSION);
                view.setMaxWidth(BASE_EMOJI_DIMENSION);

                //View click listener
                view.setOnClickListener(new EmojiClickListener(this, bean));

                //If this is filled with blanks
                if (smile >= smilesCount) {
                    //Make it invisible and disabled
                    view.setEnabled(false);
                    view.setVisibility(View.INVISIBLE);
                }

                //Add to the views
                layoutLine.addView(view);
            }
            parent.addView(layoutLine);
        }
        container.addView(parent);
        // The tag is the key that isViewFromObject and destroyItem rely on; returning the position
        // rather than the view keeps that key an Integer.
        parent.setTag(position);
        return position;
    }

    private void addBackspaceButton(ViewGroup layout) {
        ImageView backspace = new ImageView(activity);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        backspace.setLayoutParams(params);
        backspace.setImageResource(AppDrawables.delete_emoji);
        backspace.setMaxHeight(BASE_EMOJI_DIMENSION);
        backspace.setMaxWidth(BASE_EMOJI_DIMENSION);

        backspace.setOnClickListener(new BackspaceClickListener(this));
        layout.addView(backspace);
    }
}
