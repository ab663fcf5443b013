/*
 * Butter Knife view binding for QuestionRegisterActivity. The constructor finds each required view
 * in the source view and assigns it to the activity's package-visible field, and it routes
 * btn_confirm clicks to onClick through a debouncing listener. unbind nulls those fields and
 * detaches the click listener, and it may run only once.
 */
package com.obreno.salesman.questionregister.view.Activity;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obreno.salesman.base.view.InputEditView;
import com.obreno.salesman.base.view.SalemanButton;
import com.obreno.salesman.base.widget.RemarkEditView;
import com.obreno.salesman.base.widget.SlideBottomLayout;
import com.obreno.salesman.questionregister.R;

public class QuestionRegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind finds null and throws.
   */
  private QuestionRegisterActivity target;

  /**
   * Kept so that unbind can remove the click listener it attached.
   */
  private View viewBtnConfirm;

  public QuestionRegisterActivity_ViewBinding(QuestionRegisterActivity target) {
    // Without an explicit source view, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public QuestionRegisterActivity_ViewBinding(final QuestionRegisterActivity target, View source) {
    this.target = target;

    View view;
    target.ievQuestionType = Utils.findRequiredViewAsType(source, R.id.iev_question_type, "field 'ievQuestionType'", InputEditView.class);
    // A required lookup fails with the given field description if the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", SalemanButton.class);
    viewBtnConfirm = view;
    // The debouncing listener suppresses rapid repeat taps, which adds to the disable step in
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.ievNo = Utils.findRequiredViewAsType(source, R.id.iev_waybillno, "field 'ievNo'", InputEditView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.remark_view, "field 'etRemark'", RemarkEditView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_question_list, "field 'rvList'", RecyclerView.class);
    target.slideBottomLayout = Utils.findRequiredViewAsType(source, R.id.slideBottomLayout, "field 'slideBottomLayout'", SlideBottomLayout.class);
    target.tvListNum = Utils.findRequiredViewAsType(source, R.id.tv_list_num, "field 'tvListNum'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.tvTakeText = Utils.findRequiredViewAsType(source, R.id.tv_take_text, "field 'tvTakeText'", TextView.class);
  }

  @Override
  public void unbind() {
    QuestionRegisterActivity target = this.target;
    // Guards against clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ievQuestionType = null;
    target.btnConfirm = null;
    target.ievNo = null;
    target.etRemark = null;
    target.rvList = null;
    target.slideBottomLayout = null;
    target.tvListNum = null;
    target.scrollView = null;
    target.tvTakeText = null;

    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
  }
}
