/*
 * Holds one remarketing banner's click link, image address, size, ids and logo as fields marked
 * for Gson exposure; only the image address has a getter.
 */
package tn.multisite.api.data;

import android.graphics.Bitmap;

import com.google.gson.annotations.Expose;

public class RemarketingBannerMs {

    @Expose
    private String clickLink;
    @Expose
    private String context;
    @Expose
    private int height;
    @Expose
    private String id;

    @Expose
    private String imageUrl;

    @Expose
    private Bitmap logo;

    @Expose
    private String campaignId;
    @Expose
    private int width;
    @Expose
    private String zoneId;

    public String getImageUrl() {
        return imageUrl;
    }
}
