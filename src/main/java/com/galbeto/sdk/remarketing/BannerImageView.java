/*
 * Image view that shows a remarketing banner from an HTML snippet. setBannerHtml, reached directly
 * or through bindBannerData, uses regular expressions to pull the image source and link from the
 * HTML. It asks the resource manager to load the image through an internal listener and makes
 * clicks open the link. A parse miss is reported to the network manager, and a missing image URL
 * clears the banner. Host load and click listeners are read by the helper classes when events
 * happen, so they can be changed at any time.
 */
package com.galbeto.sdk.remarketing;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.galbeto.sdk.DatingApplication;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BannerImageView extends ImageView implements BannerDataBinder {
	private String bannerHtml;
    /**
     * One instance per view, reused on every load so image events route back to this view's host
     * listeners.
     */
    private ImageLoadingListener internalImageListener = new BannerImageLoadListener(this);
    ImageLoadingListener imageLoadListener;
    View.OnClickListener clickListener;
    DatingApplication app;

    public BannerImageView(Context context) {
		super(context);
		initView();
	}

	public BannerImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public BannerImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	protected void initView() {
        setClickable(true);
        // The application context must be a DatingApplication, otherwise the cast throws
        // ClassCastException during construction.
        app = (DatingApplication) getContext().getApplicationContext();
	}

    public void setImageLoadListener(ImageLoadingListener imageLoadingListener) {
        this.imageLoadListener = imageLoadingListener;
    }

    public void clearImageLoadListener(){
        this.imageLoadListener = null;
    }

    public void setBannerClickListener(View.OnClickListener clickListener){
        this.clickListener = clickListener;
    }

    /**
     * Returns the src of the first single-quoted img tag in bannerHtml, or an empty string if
     * there is no match. A miss is reported through the network manager. bannerHtml must be
     * non-null when this runs.
     */
    protected String parseImageUrl(){
        String url = "";
        // The lazy group stops at the first following single quote. Example: "<img src='a.png'
        // alt='x'>" yields "a.png".
        Matcher matcher = Pattern.compile("<img src='([^\"]+?)'").matcher(bannerHtml);
        if (matcher.find()) {
            try {
                url = matcher.group(1);
            } catch (ArrayIndexOutOfBoundsException e) {
                // There is no matching group
                logParseError();
            }
        } else{
            logParseError();
        }
        return url;
    }

    private String parseLinkUrl(){
        String url = "";
        // Same shape as the image pattern but on an anchor tag; a miss returns an empty string and
        // is reported the same way.
        Matcher matcher = Pattern.compile("<a href='([^\"]+?)'").matcher(bannerHtml);
        if (matcher.find()) {
            try {
                url = matcher.group(1);
            } catch (ArrayIndexOutOfBoundsException e) {
                // There is no matching group
                logParseError();
            }
        }
        else{
            logParseError();
        }
        return url;
    }

    private void logParseError(){
        // Image and link misses share one error key, with the whole HTML appended as detail.
        app.getNetworkManager().
                handleError("Remarketing.Html.Error", "Cannot parse html: " + bannerHtml);
    }

    public void setBannerHtml(String html) {
        // Stored first because both parsers read this field instead of taking a parameter.
        bannerHtml = html;

        String imageUrl = parseImageUrl();
        if(!TextUtils.isEmpty(imageUrl)){
            // Loading is asynchronous; the bitmap is applied later by the internal listener's
            // posted task.
            app.getResourceManager().displayImage(this, imageUrl, internalImageListener);
            // The link is parsed only after an image URL was found, so a banner with no image
            // never becomes clickable.
            String linkUrl = parseLinkUrl();
            setOnClickListener(new BannerClickListener(this, linkUrl));
        } else{
            // An empty image URL resets the field, image and click handler, leaving the view
            // blank.
            clearBanner();
        }
    }

    @Override
    public void bindBannerData(String bannerData){
        // Null or empty data is ignored, so the banner already shown stays in place.
        if(!TextUtils.isEmpty(bannerData)) {
            setBannerHtml(bannerData);
        }
    }

    public void clearBanner() {
        bannerHtml = null;
        setImageDrawable(null);
        setOnClickListener(null);
    }
}
