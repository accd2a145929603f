/*
 * A remarketing dialog that shows an HTML banner in a BannerImageView. The HTML comes from a
 * setter, from the saved state, or from the application's remarketing manager, which calls back
 * through bindBannerData. HTML without an image or a link dismisses the dialog and is reported
 * through the network manager's handleError, which also receives banner clicks, close clicks and
 * image load failures. When closeOnlyAfterImageLoaded is set, the dialog starts out non-cancelable
 * and becomes cancelable once the image bitmap arrives.
 */
package com.galbeto.sdk.ui.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.StyleIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.remarketing.BannerDataBinder;
import com.galbeto.sdk.remarketing.BannerImageView;
import com.galbeto.sdk.remarketing.RemarketingZone;
import com.nostra13.universalimageloader.core.assist.FailReason;

import java.util.regex.Pattern;

public class RemarketingDialog extends DialogFragment implements BannerDataBinder {

    private DatingApplication application;
    private BannerImageView bannerView;

    private String bannerListData;
    private RemarketingZone placement;

    private final String BANNER_LIST_DATA_KEY = "banner_list_data_key";
    private boolean closeOnlyAfterImageLoaded = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Stored here because onActivityCreated and all the listeners use it.
        application = (DatingApplication)activity.getApplicationContext();
    }

    public RemarketingDialog() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.dialog_remarketing, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The saved HTML is read before super.onCreate, so a recreated dialog binds it instead of
        // loading it again.
        if (savedInstanceState != null) {
            bannerListData = savedInstanceState.getString(BANNER_LIST_DATA_KEY);
        }
        setStyle(DialogFragment.STYLE_NO_TITLE, StyleIds.Dialog);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Cancelability covers the back key and outside touches; the close button dismisses either
        // way.
        if (closeOnlyAfterImageLoaded) {
            setCancelable(false);
        }
        else {
            setCancelable(true);
        }
        initUI();
        // HTML from setBannerListData or the saved state is bound directly; otherwise the manager
        // is asked to load a banner for the placement given to setPlacement.
        if (bannerListData != null) {
            bindBannerData(bannerListData);
        }
        else {
            application.getRemarketingManager().loadBanner(this, placement);
        }
    }

    View closeButton;

    private void initUI() {
        bannerView = (BannerImageView) getView().findViewById(ViewIds.remarketing_banner);
        bannerView.setImageLoadListener(imageLoadingListener);
        bannerView.setBannerClickListener(onLinkClickListener);
        closeButton = getView().findViewById(ViewIds.close_button);
        closeButton.setOnClickListener(onCloseClickListener);
    }

    private View.OnClickListener onLinkClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Both clicks are reported under the same tag, with different messages, before the
            // dialog is dismissed.
            application.getNetworkManager().handleError("Remarketing.Listener", "Clicked over the banner");
            dismiss();
        }
    };

    private View.OnClickListener onCloseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            application.getNetworkManager().handleError("Remarketing.Listener", "Clicked close button");
            dismiss();
        }
    };

    @Override
    public void bindBannerData(String bannerListData){
        if (isBannerDataValid(bannerListData)) {
            // Dismisses first, then reports the rejected HTML inside the message.
            dismiss();
            application.getNetworkManager().handleError("Remarketing.Html.Error", "Html empty body: " + bannerListData);
        }
        else {
            bannerView.setBannerHtml(bannerListData);
            // Stored after binding so that onSaveInstanceState carries it to a recreated dialog.
            this.bannerListData = bannerListData;
        }
    }

    // Returns true when the banner data lacks an image or a link.
    private boolean isBannerDataValid(String bannerListData) {
        // Example: "<a href='x'><img src='y'></a>" contains both an image and a link, so the
        // result is false; the pattern matches only a single-quoted href.
        return TextUtils.isEmpty(bannerListData) || !bannerListData.contains("<img src")
                || !Pattern.compile("<a href='([^\"]+?)'").matcher(bannerListData).find();
    }

    private com.nostra13.universalimageloader.core.listener.ImageLoadingListener imageLoadingListener = new com.nostra13.universalimageloader.core.listener.ImageLoadingListener() {
        @Override
        public void onLoadingStarted(String imageUri, View view) {
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            application.getNetworkManager().handleError("Remarketing.Image.Error", "Uri: " + imageUri + ". " + failReason.toString());
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // Only a non-null bitmap lifts the non-cancelable state; after a failed load it stays
            // as onActivityCreated set it.
            if (loadedImage != null) {
                RemarketingDialog.this.setCancelable(true);
            }
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {
        }
    };

    public void setPlacement(RemarketingZone placement){
        this.placement = placement;
    }

    public void setCloseOnlyAfterImageLoaded(boolean closeOnlyAfterImageLoaded){
        this.closeOnlyAfterImageLoaded = closeOnlyAfterImageLoaded;
    }

    public void setBannerListData(String bannerListData) {
        this.bannerListData = bannerListData;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the banner HTML, which is null if nothing was set or bound.
        outState.putString(BANNER_LIST_DATA_KEY, bannerListData);
        super.onSaveInstanceState(outState);
    }
}
