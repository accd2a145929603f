/*
 * Maps exact strings in the JSON to constants; Gson gives null for any string not listed.
 */
package tn.phoenix.api.models.data;

import com.google.gson.annotations.SerializedName;

public enum SplitType {
  /**
   * The first two JSON names are opaque dotted identifiers and must match the received text
   * exactly.
   */
  @SerializedName("mobile.20150622.devuser.175710") SPLIT_SEXY_BANNER_ND_CNF_WM,
  @SerializedName("mobile.20150710.devuser.176076") SPLIT_LON_LIMIT_FLIRT,
  @SerializedName("paid_search") PAID_SEARCH,
  @SerializedName("photowall") PHOTOWALL,
  @SerializedName("admob_banner") ADMOB_BANNER,
  @SerializedName("admob_interstitial") ADMOB_INTERESTITIAL,
  @SerializedName("cancel_repeat_billing") CANCEL_REPEAT_BILLING,
  @SerializedName("show_customize_banner_on_right_side") SHOW_CUSTOMIZE_BANNER_ON_RIGHT_SIDE,
  @SerializedName("airpush") AIRPUSH
}
