/*
 * Connects the history screen's list field to the recycler view of its layout by id, and clears it
 * on unbind. No click is bound, so no view needs to be kept.
 */
package com.obreno.salesman.ui.view.Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obreno.salesman.R;

public class SearchScanFilesHistoryActivity_ViewBinding implements Unbinder {
  private SearchScanFilesHistoryActivity target;

  public SearchScanFilesHistoryActivity_ViewBinding(SearchScanFilesHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchScanFilesHistoryActivity_ViewBinding(SearchScanFilesHistoryActivity target,
      View source) {
    this.target = target;

    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchScanFilesHistoryActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
  }
}
