/*
 * Submit handler for reporting a user: checks that the "other" reason comes with custom text, then
 * shows progress and sends either a new report or a reason change through the network manager.
 */
package com.galbeto.sdk.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.util.Logger;

import tn.phoenix.api.models.data.Property;

class ReportUserSubmitClickListener implements View.OnClickListener
{
  final ReportUserFragment fragment;

  ReportUserSubmitClickListener(ReportUserFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onClick(View view)
  {
    String otherText = this.fragment.getOtherViewText();
    // The selected item id is used as an index into reportReasons, so it must be within that
    // list's range.
    Property reason = this.fragment.reportReasons.get(this.fragment.getSelectedItemId());
    // reason "7" needs a custom text
    if ((this.fragment.ITEM_OTHER_ID.equals(reason.getId())) && (TextUtils.isEmpty(otherText)))
      this.fragment.getDialogHelper().showMessage(this.fragment.getString(StringResourceIds.cs_cancel_confirm_request_enter_custom_reason));
    else
    {
      Logger.debug(ReportUserFragment.USER_PROFILE_FRAGMENT_TAG, this.fragment.reportReasons.get(this.fragment.getSelectedItemId()).getId());
      this.fragment.showActionBarProgress(true);
      // A null currentReasonId means no earlier report exists, so a new one is filed; otherwise
      // the existing report's reason is changed.
      if (this.fragment.currentReasonId == null)
      {
        this.fragment.networkManager.reportUser(this.fragment.user.getId(), reason.getId(), otherText);
      }
      else
      {
        this.fragment.networkManager.changeReportUserReason(this.fragment.user.getId(), reason.getId(), otherText);
      }
    }
  }
}
