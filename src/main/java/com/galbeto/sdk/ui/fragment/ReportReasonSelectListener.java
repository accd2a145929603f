/*
 * Adapter item-action callback that makes the same reason selection by position as the list click
 * handler, for actions raised inside list items.
 */
package com.galbeto.sdk.ui.fragment;

import com.galbeto.sdk.ui.adapter.ItemActionListener;

class ReportReasonSelectListener implements ItemActionListener
{
  final ReportUserFragment fragment;

  ReportReasonSelectListener(ReportUserFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onItemAction(int position)
  {
    this.fragment.selectReasonItemByPosition(position);
  }
}
