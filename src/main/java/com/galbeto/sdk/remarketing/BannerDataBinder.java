/*
 * Contract for receiving a fetched banner's raw server response; BannerImageView implements it.
 */
package com.galbeto.sdk.remarketing;

public interface BannerDataBinder {
    void bindBannerData(String serverResponse);
}
