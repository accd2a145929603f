/*
 * Three modes read from the JSON strings off, basic and full; Gson gives null for any other
 * string.
 */
package tn.phoenix.api.models.data;

import com.google.gson.annotations.SerializedName;

public enum SafeMode {
  @SerializedName("off") OFF,
  @SerializedName("basic") BASIC,
  @SerializedName("full") FULL
}
