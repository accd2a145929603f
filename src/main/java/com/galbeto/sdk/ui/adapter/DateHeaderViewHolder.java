/*
 * Caches the date label of a date header view between reuses.
 */
package com.galbeto.sdk.ui.adapter;

import android.widget.TextView;

public class DateHeaderViewHolder {

    TextView dateLabel;

}
