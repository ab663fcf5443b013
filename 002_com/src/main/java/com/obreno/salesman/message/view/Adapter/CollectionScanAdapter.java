/*
 * Binds scanned pickup records to list rows, numbers them in descending order, and reports the row
 * position to a registered listener when the pickup code is tapped. The host can then call
 * updateReceiverCode to write a new code to one record, or to renumber every record around the
 * tapped one. Each change is saved through the DAO before the list refreshes. getLastCode reads
 * the code of the record at index 0.
 */
package com.obreno.salesman.message.view.Adapter;

import android.content.Context;
import android.widget.TextView;

import com.obreno.salesman.message.R;
import com.obreno.salesman.message.greendao.bean.BaseScanBean;
import com.obreno.salesman.message.greendao.bean.CollectionScanCode;
import com.obreno.salesman.message.greendao.gen.CollectionScanCodeDao;

import java.util.ArrayList;
import java.util.List;

public class CollectionScanAdapter extends BaseScanAdapter {
    public CollectionScanAdapter(Context context, List<BaseScanBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void convert(Viewholder holder, BaseScanBean bean, int position) {
        super.convert(holder, bean, position);
        TextView textView = ((TextView) holder.itemView.findViewById(R.id.tv_no));
        // Rows count down from the list size, so with 5 items position 0 shows 5 and position 4
        // shows 1.
        textView.setText(mDatas.size() - position + "");
        final TextView retxNo = ((TextView) holder.itemView.findViewById(R.id.tv_receive_no));
        String e = ((CollectionScanCode) bean).getPickupCode();
        retxNo.setText(e);
        // The listener receives the position captured at bind time, and nothing happens if no
        // listener is set.
        retxNo.setOnClickListener(v -> {
            if (onReciveCodeChangeLister != null) {
                onReciveCodeChangeLister.onChange(position);
            }
        });
    }

    /**
     * 更新收件编码
     *
     * @param collectionScanCodoDao
     * @param cm
     * @param clickPosition
     * @param code
     */
    public void updateReceiverCode(CollectionScanCodeDao collectionScanCodoDao, boolean cm, int clickPosition, String code) {
        // When cm is false only the tapped record changes, and the copied data is written back
        // into mDatas before the refresh.
        if (!cm) {
            List update = new ArrayList(getDatas());
            CollectionScanCode collectionScanCodo = ((CollectionScanCode) update.get(clickPosition));
            collectionScanCodo.setPickupCode(code);
            collectionScanCodoDao.update(collectionScanCodo);
            mDatas.clear();
            mDatas.addAll(update);
            notifyDataSetChanged();

        } else {
            int max = 999999;
            int min = 0;

            for (int i = 0; i < getDatas().size(); i++) {
                List dates = new ArrayList(getDatas());
                CollectionScanCode collectionScanCodo = ((CollectionScanCode) dates.get(i));
                //自动填充收件编码
                int code1;
                // Codes rise towards the top and fall towards the bottom. With code "000005" and
                // clickPosition 2, indexes 0 to 3 get 7, 6, 5 and 4. A non-numeric code makes
                // Integer.parseInt throw.
                if (i <= clickPosition) {
                    code1 = Integer.parseInt(code) + (clickPosition - i);
                } else {
                    code1 = Integer.parseInt(code) - (i - clickPosition);
                }

                // Values wrap within 0 to 999999, so 999999 plus one becomes 0 and 0 minus one
                // becomes 999999. The format then pads with zeros to the length of the typed code,
                // for example "000000".
                if (code1 > max) {
                    code1 = code1 - 1000000;
                }

                if (code1 < min) {
                    code1 = code1 + 1000000;
                }
                collectionScanCodo.setPickupCode(String.format("%0" + code.length() + "d", code1));
                collectionScanCodoDao.update(collectionScanCodo);
                mDatas.clear();
                mDatas.addAll(dates);
                notifyDataSetChanged();

            }

        }
    }

    /**
     * Returns null on an empty list.
     */
    public String getLastCode() {
        if (getDatas().size() > 0) {
            return ((CollectionScanCode) mDatas.get(0)).getPickupCode();
        } else {
            return null;
        }
    }

    OnReciveChangeLister onReciveCodeChangeLister;

    public void setOnReciveCodeChangeLister(OnReciveChangeLister onReciveCodeChangeLister) {
        this.onReciveCodeChangeLister = onReciveCodeChangeLister;
    }

    public interface OnReciveChangeLister {
        public void onChange(int position);
    }
}
