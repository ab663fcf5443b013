/*
 * Connects the activity's fields to the views of its layout by id and routes clicks on the search
 * bar and the type bar to its onClick. The constructor fills the five fields and installs two
 * click listeners. It keeps the two clickable views so unbind can detach their listeners. unbind
 * clears all of this and may run only once.
 */
package com.obreno.salesman.ui.view.Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obreno.salesman.R;

public class DeleteScanFilesActivity_ViewBinding implements Unbinder {
  private DeleteScanFilesActivity target;

  private View view2131296938;

  private View view2131296920;

  /**
   * Uses the window's decor view as the root, so each id is searched across the whole activity
   * layout.
   */
  public DeleteScanFilesActivity_ViewBinding(DeleteScanFilesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeleteScanFilesActivity_ViewBinding(final DeleteScanFilesActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at bind time if the layout lacks the id, and the message names the
    // field and method that need it.
    view = Utils.findRequiredView(source, R.id.search_ll, "field 'search_ll' and method 'onClick'");
    target.search_ll = Utils.castView(view, R.id.search_ll, "field 'search_ll'", LinearLayout.class);
    view2131296938 = view;
    // ButterKnife's debouncing listener ignores a second click that comes before it re-enables
    // itself, so a double tap opens one popup or one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scan_type, "field 'scan_type' and method 'onClick'");
    target.scan_type = Utils.castView(view, R.id.scan_type, "field 'scan_type'", LinearLayout.class);
    view2131296920 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.scan_list = Utils.findRequiredViewAsType(source, R.id.scan_list, "field 'scan_list'", RecyclerView.class);
    target.text_ll = Utils.findRequiredViewAsType(source, R.id.text_ll, "field 'text_ll'", LinearLayout.class);
    target.scantype_tv = Utils.findRequiredViewAsType(source, R.id.scantype_tv, "field 'scantype_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    DeleteScanFilesActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search_ll = null;
    target.scan_type = null;
    target.scan_list = null;
    target.text_ll = null;
    target.scantype_tv = null;

    // The listeners are detached so the views no longer call back into the released activity.
    view2131296938.setOnClickListener(null);
    view2131296938 = null;
    view2131296920.setOnClickListener(null);
    view2131296920 = null;
  }
}
