/*
 * List click handler that selects the report reason at the clicked position in the report user
 * fragment; the view and row id are unused.
 */
package com.galbeto.sdk.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

class ReportReasonItemClickListener implements AdapterView.OnItemClickListener
{
  final ReportUserFragment fragment;

  ReportReasonItemClickListener(ReportUserFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    this.fragment.selectReasonItemByPosition(position);
  }
}
