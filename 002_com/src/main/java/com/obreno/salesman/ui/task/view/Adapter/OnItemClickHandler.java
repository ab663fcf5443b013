/*
 * Click listener for ImageShowAdapter cells that opens PreviewDialog at the clicked position over
 * the list given at construction.
 */
package com.obreno.salesman.ui.task.view.Adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

import com.obreno.salesman.base.view.PreviewDialog;

import java.util.List;

class OnItemClickHandler implements AdapterView.OnItemClickListener{
    final ImageShowAdapter adapter;
    final Context context;
    final List datas;

    OnItemClickHandler(ImageShowAdapter adapter, Context context, List datas) {
        this.adapter = adapter;
        this.context = context;
        this.datas = datas;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The context must be a FragmentActivity, because its support fragment manager hosts the
        // dialog; any other Context fails the cast.
        PreviewDialog.showDialog(((FragmentActivity) context).getSupportFragmentManager(), position, datas);
    }
}
