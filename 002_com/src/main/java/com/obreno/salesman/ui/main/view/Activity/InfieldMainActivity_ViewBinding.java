package com.obreno.salesman.ui.main.view.Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obreno.salesman.R;
import com.obreno.salesman.opquery.freight.view.widget.NoticeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the home screen's module grid, notice ticker, pull-to-refresh layout and user labels, and
 * wires the query button to onClick; unbind undoes all of it.
 */
public class InfieldMainActivity_ViewBinding implements Unbinder {
  private InfieldMainActivity target;

  private View ivSearch;

  public InfieldMainActivity_ViewBinding(InfieldMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InfieldMainActivity_ViewBinding(final InfieldMainActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.noticeView = Utils.findRequiredViewAsType(source, R.id.notice_view, "field 'noticeView'", NoticeView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvNetworkName = Utils.findRequiredViewAsType(source, R.id.tv_network_name, "field 'tvNetworkName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
    ivSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    InfieldMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.noticeView = null;
    target.refreshLayout = null;
    target.tvUserName = null;
    target.tvNetworkName = null;

    ivSearch.setOnClickListener(null);
    ivSearch = null;
  }
}
