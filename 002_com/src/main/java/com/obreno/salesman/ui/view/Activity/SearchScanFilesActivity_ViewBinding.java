/*
 * Connects the search screen's text field, scanner icon, search button and result list to its
 * fields by id. The icon and the button both send clicks to its onClick, which tells them apart by
 * view id. The two clickable views are kept so unbind can detach their listeners. unbind clears
 * every field and listener and may run only once.
 */
package com.obreno.salesman.ui.view.Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obreno.salesman.R;

public class SearchScanFilesActivity_ViewBinding implements Unbinder {
  private SearchScanFilesActivity target;

  private View view2131296663;

  private View view2131297171;

  public SearchScanFilesActivity_ViewBinding(SearchScanFilesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchScanFilesActivity_ViewBinding(final SearchScanFilesActivity target, View source) {
    this.target = target;

    View view;
    // The text field is only bound, not clicked, so it needs no kept view.
    target.et_keywork = Utils.findRequiredViewAsType(source, R.id.et_keywork, "field 'et_keywork'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_scan_text, "field 'iv_scan_text' and method 'onClick'");
    target.iv_scan_text = Utils.castView(view, R.id.iv_scan_text, "field 'iv_scan_text'", ImageView.class);
    view2131296663 = view;
    // ButterKnife's debouncing listener ignores a click that comes before it re-enables itself, so
    // a double tap starts one scan or one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_search, "field 'tv_right_search' and method 'onClick'");
    target.tv_right_search = Utils.castView(view, R.id.tv_right_search, "field 'tv_right_search'", TextView.class);
    view2131297171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchScanFilesActivity target = this.target;
    // A second unbind throws rather than clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_keywork = null;
    target.iv_scan_text = null;
    target.tv_right_search = null;
    target.recycler_view = null;

    // Detaching the listeners stops the views from calling the released activity.
    view2131296663.setOnClickListener(null);
    view2131296663 = null;
    view2131297171.setOnClickListener(null);
    view2131297171 = null;
  }
}
