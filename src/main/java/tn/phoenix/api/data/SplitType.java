/*
 * Each constant maps to the exact string Gson reads or writes for it through SerializedName.
 */
package tn.phoenix.api.data;

import com.google.gson.annotations.SerializedName;

public enum SplitType {
    @SerializedName("mobile.20150803.jdoe.172492")
    SPLIT_FIRST_TO_BE_READ,
    @SerializedName("mobile.20150622.jdoe.175710")
    SPLIT_SEXY_BANNER_ND_CNF_WM,
    @SerializedName("mobile.20150710.jdoe.176076")
    SPLIT_LON_LIMIT_FLIRT
}
