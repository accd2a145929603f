package com.galbeto.sdk.ui.dialog;

import android.net.Uri;

/**
 * Told which image the user took or picked in a SelectImageDialog, or that none was chosen.
 */
public interface SelectImageListener {

	void onImageSelected(Uri imageUri);

	void onSelectionCancelled();
}
