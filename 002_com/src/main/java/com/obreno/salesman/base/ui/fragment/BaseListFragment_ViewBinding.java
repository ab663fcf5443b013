package com.obreno.salesman.base.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obreno.salesman.base.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the list fragment's refresh layout, parent layout, list and the stub of its no-data view;
 * list fragments without bindings of their own (history, offline records, notices ...) use it too.
 */
public class BaseListFragment_ViewBinding implements Unbinder {
  private BaseListFragment target;

  public BaseListFragment_ViewBinding(BaseListFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlParentLayout = Utils.findRequiredViewAsType(source, R.id.rl_parent_layout, "field 'rlParentLayout'", RelativeLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.viewStub = Utils.findRequiredViewAsType(source, R.id.view_data_tip_stub, "field 'viewStub'", ViewStub.class);
  }

  @Override
  public void unbind() {
    BaseListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rlParentLayout = null;
    target.rvList = null;
    target.viewStub = null;
  }
}
