/*
 * Backs a list of network entries in which each item's type chooses its row. Type 0 becomes a
 * selectable row showing the code and the name; any other type becomes a header showing the first
 * letter of the English name. getLetterPosition finds a header by its letter, getSearchPosition
 * finds the first matching row to scroll to, and getSearchList builds a filtered list that
 * notifyDataSetChanged(List) can copy in. Taps on selectable rows reach the click listener with
 * the holder's position, but only if the listener was set before those holders were created.
 */
package com.obreno.salesman.base.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obreno.salesman.base.R;
import com.obreno.salesman.protocol.entity.INetworkInfo;

import java.util.ArrayList;
import java.util.List;

public class SelectNetworkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    public Context mContext;
    /**
     * Kept by reference, and notifyDataSetChanged(List) clears and refills this same list, so the
     * caller's original list changes too.
     */
    List<INetworkInfo> mList;

    private OnItemClickListene mOnItemClickListener = null;

    public SelectNetworkAdapter(Context mContext, List<INetworkInfo> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }
    /**
     * showOneLine chooses the compact row layout and prefixes the bound name with '-'.
     */
    public SelectNetworkAdapter(Context mContext, List<INetworkInfo> mList,boolean showOneLine) {
        this.mContext = mContext;
        this.mList = mList;
        this.showOneLine = showOneLine;
    }

    public int getLetterPosition(String letter) {
        if (mList == null) {
            return -1;
        }
        for (int i = 0; i < mList.size(); i++) {
            // Only type-1 entries can match, and the letter must equal the whole English name;
            // returns -1 when the list is null or nothing matches.
            if (mList.get(i).getType() == 1 && mList.get(i).getEnName().equals(letter)) {
                return i;
            }
        }
        return -1;
    }


    public void notifyDataSetChanged(List<INetworkInfo> list) {
        // The list passed in must be a different object from the adapter's own list, because clear
        // runs before addAll.
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public int getSearchPosition(CharSequence str, List<INetworkInfo> list) {
        // Blank input and no match both return 0, the top of the list.
        if (str.toString().trim().length() == 0) {
            return 0;
        }
        String s = str.toString().trim();
        for (int i = 0; i < list.size(); i++) {
            INetworkInfo branch= (INetworkInfo) list.get(i);

            // A single character must equal the whole upper-cased English name, as a header letter
            // would. Longer input matches anywhere inside the upper-cased English name or, failing
            // that, inside the code.
            if (s.length() == 1) {
                if (branch.getEnName().toUpperCase().equals(s)) {
                    return i;
                }
            }else {
                if (branch.getEnName().toUpperCase().contains(s)) {
                    return i;
                }else {
                    if(!TextUtils.isEmpty(branch.getCode())&&branch.getCode().contains(s)){
                        return i;
                    }
                }
            }
        }
        return 0;
    }

    public List<INetworkInfo> getSearchList(String searchStr, List<INetworkInfo> list) {
        List<INetworkInfo> datas = new ArrayList<>();
        // Each entry's English name, code and name are upper-cased before the contains check, so
        // matching ignores case.
        String s = searchStr.toUpperCase();
        for (int i = 0; i < list.size(); i++) {
            INetworkInfo branch= (INetworkInfo) list.get(i);
            String enName = branch.getEnName().toUpperCase();
            // Entries that lack either an English name or a name never appear in the results.
            if(TextUtils.isEmpty(enName)||TextUtils.isEmpty(branch.getName())){
                continue;
            }
            // Each entry is added at most once: the English name is tried first, then the code,
            // then the name. For example, query 'AB' keeps an entry whose English name is 'Cab'.
            if (enName.contains(s)) {
                datas.add(list.get(i));
            }else {
                if(!TextUtils.isEmpty(branch.getCode())&&branch.getCode().toUpperCase().contains(s)){
                    datas.add(list.get(i));
                }else if(branch.getName().toUpperCase().contains(s)){
                    datas.add(list.get(i));
                }

            }
        }
        return datas;
    }


    //对外开放点击事件处理的接口
    public interface OnItemClickListene {
        public void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListene listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The item's own type is used as the view type, so every value other than 0 gets the
        // header layout.
        return mList.get(position).getType();
    }
    boolean showOneLine;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            //选择搜索结果列表
            if(showOneLine){
                // The listener is handed over at creation, so a listener set later reaches only
                // holders created after that.
                return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_network_select_oneline, parent, false),mOnItemClickListener);
            }
            return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_network_select, parent, false),mOnItemClickListener);
        }
        //p普通的顶部显示索引
        return new PinnedHolder(LayoutInflater.from(mContext).inflate(R.layout.item_pinned_header, parent, false));

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            //选择搜索结果列表
            INetworkInfo city = mList.get(position);
            MyViewHolder contentHolder = (MyViewHolder) holder;
            // The first text view shows the code and the second the name; in the one-line layout
            // the pair reads as the code followed by '-name'.
            contentHolder.mTvName.setText(city.getCode());
            contentHolder.mTvCNName.setText(showOneLine?"-"+city.getName():city.getName());
        } else {
            //顶部显示头的view
            String type = mList.get(position).getEnName().substring(0, 1);
            PinnedHolder pinnedHolder = (PinnedHolder) holder;
            pinnedHolder.tvHeadType.setText(type);
        }
    }


    @Override
    public int getItemCount() {
        // Returns 0 for a null list, so no rows are created or bound.
        return mList == null ? 0 : mList.size();
    }

    //顶部显示头的视图
    class PinnedHolder extends RecyclerView.ViewHolder {
        TextView tvHeadType;


        public PinnedHolder(View itemView) {
            super(itemView);

            tvHeadType = (TextView) itemView.findViewById(R.id.tv_type);

        }
    }

    //选择搜索结果列表
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        View v;
        private final TextView mTvName;
        private final TextView mTvCNName;
        private OnItemClickListene mOnItemClickListener;


        public MyViewHolder(View itemView,OnItemClickListene mOnItemClickListener) {
            super(itemView);
            mTvName = (TextView) itemView.findViewById(R.id.tv_name);
            mTvCNName = (TextView) itemView.findViewById(R.id.tv_cn_name);

            v = itemView;
            this.mOnItemClickListener= mOnItemClickListener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // getPosition gives the holder's position at the time of the tap, not the index it
                // had when bound.
                mOnItemClickListener.onItemClick(v, this.getPosition());
            }
        }
    }
}
