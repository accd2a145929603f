/*
 * Handles link taps in cross-promotion mail. If the download whose id is stored in preferences is
 * still pending, it shows a "loading" toast. Otherwise it clears any stored id and starts
 * downloading the tapped URL through the network manager.
 */
package com.galbeto.sdk.ui.widget.communication;

import android.widget.Toast;

import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.manager.AppPreferences;
import com.galbeto.sdk.util.UrlClickListener;

class CrossImbLinkListener extends UrlClickListener {

	private final MailMessageView owner;

	CrossImbLinkListener(MailMessageView owner) {
		this.owner = owner;
	}

	@Override
	public void onUrlClick(String url) {
		AppPreferences preferencesManager = owner.application.getPreferencesManager();
		long downloadId = preferencesManager.getCrossImbAppDownloadId();
		if (owner.application.getNetworkManager().isDownloadPending(downloadId)) {
			Toast.makeText(owner.application, owner.application.getString(StringResourceIds.cross_imb_new_app_is_loading), Toast.LENGTH_SHORT).show();
		} else {
			// An id of zero counts as nothing stored, so clearing is skipped.
			if (downloadId != 0) {
				preferencesManager.clearCrossImbAppDownloadId();
			}
			owner.application.getNetworkManager().downloadImbApplication(url);
		}
	}
}
