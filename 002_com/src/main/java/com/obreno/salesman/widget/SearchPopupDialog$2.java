/*
 * Handles taps on the search popup's rows by sending each click through the DoubleClickAspectJ
 * advice rather than acting on it directly. onItemClick records the call as a join point, packs
 * its arguments into a SearchPopupDialog$2$AjcClosure1 and hands that to the advice. Whether
 * onItemClick_aroundBody0 then runs is up to the advice. When it runs, it reads the tapped row's
 * item back and passes it to the dialog's listener.
 */
package com.obreno.salesman.widget;

import android.view.View;
import android.widget.AdapterView;

import com.obreno.salesman.base.aspectj.DoubleClickAspectJ;
import com.obreno.salesman.message.greendao.bean.CollectionAddressScanCodo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class SearchPopupDialog$2 implements android.widget.AdapterView.OnItemClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final SearchPopupDialog this$0;

    static {
        // The static part is built once, when the class loads, so every click reuses the same
        // description of the onItemClick signature.
        ajc$preClinit();
    }

    SearchPopupDialog$2(SearchPopupDialog this$0) {
        this.this$0 = this$0;
    }

    private static void ajc$preClinit() {
        Factory b = new Factory("SearchPopupDialog.java", SearchPopupDialog$2.class);
        ajc$tjp_0 = b.makeSJP("method-execution", b.makeMethodSig("1", "onItemClick", "com.obreno.salesman.widget.SearchPopupDialog$2", "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 72);
    }

    static final void onItemClick_aroundBody0(SearchPopupDialog$2 searchPopupDialog$2, AdapterView adapterView, View view, int position, long l, JoinPoint joinPoint) {
        // The item comes from the list view's adapter at the tapped position, so it is the
        // CollectionAddressScanCodo shown in that row.
        searchPopupDialog$2.this$0.onSearchItemClickListener.onItemClick((CollectionAddressScanCodo) searchPopupDialog$2.this$0.getListView().getAdapter().getItem(position));
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        try {
            JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, (Object) this, (Object) this, new Object[]{adapterView, view, Conversions.intObject(position), Conversions.longObject(l)});
            DoubleClickAspectJ.aspectOf().onItemClickListener(new SearchPopupDialog$2$AjcClosure1(new Object[]{this, adapterView, view, Conversions.intObject(position), Conversions.longObject(l), makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // Any throwable from the advice, checked or not, is rethrown as it is, without being
            // wrapped.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
