/*
 * Shows a list of strings as a grid in a dialog pinned to the bottom of the screen, reports the
 * tapped row to an OnItemClickListene, then closes. The static show and newInstance overloads copy
 * the list, title, column count, type and listener straight into fields of a new fragment.
 * onCreate works out pixel sizes, onCreateView builds the RecyclerView and the inner
 * BottomSheetAdapter, and onStart sizes the window and refreshes the adapter. The type field picks
 * the row layout, which views MyHolder looks up and how each row is bound, so the same value
 * governs all three steps.
 */
package com.obreno.salesman.base.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.obreno.salesman.base.R;
import com.obreno.salesman.base.utils.DisplayUtils;

public class CustomBottomSheet extends DialogFragment {


    private String[] selectList;//列表
    /**
     * Counts shown beside each name in type 4 rows, read at the same index as selectList, so this
     * array must be at least as long as selectList for that type.
     */
    private String[] num;//列表
    private String title;//标题
    private int type;//说明    2地图  3拨号确认  4人数列表  其他为普通列表
    /**
     * Number of grid columns; it also picks the side margin used for oneItemWidth, where one
     * column uses px18 and more columns use px40.
     */
    private int spanCount = 1;
    /**
     * Only newInstanceScreen sets this, and type 3 rows read it both for the prompt string and to
     * start the call.
     */
    private Context mContext;



    public interface OnItemClickListene {
        void onItemClick(int position, String text);
    }



    /**
     * Every show overload adds the sheet under the same tag, the class's canonical name, and
     * commitAllowingStateLoss lets the add go through even after the activity has saved its state.
     */
    public static void show(FragmentManager manager, String[] selectList) {
        manager.beginTransaction().add(newInstance(selectList),
                CustomBottomSheet.class.getCanonicalName()).commitAllowingStateLoss();
    }

    public static void show(FragmentManager manager, String[] selectList, int spanCount) {
        manager.beginTransaction().add(newInstance(selectList,spanCount),
                CustomBottomSheet.class.getCanonicalName()).commitAllowingStateLoss();
    }

    public static void show(FragmentManager manager, String title, String[] selectList) {
        manager.beginTransaction().add(newInstance(title, selectList,1),
                CustomBottomSheet.class.getCanonicalName()).commitAllowingStateLoss();
    }

    public static void show(FragmentManager manager, String title, String[] selectList, int spanCount) {
        manager.beginTransaction().add(newInstance(title,selectList,spanCount),
                CustomBottomSheet.class.getCanonicalName()).commitAllowingStateLoss();
    }

    /**
     * The only show overload that passes a listener; sheets from the other overloads ignore taps
     * and stay open.
     */
    public static void show(FragmentManager manager, String title, String[] selectList, int spanCount,
                            OnItemClickListene onItemClickListene) {
        manager.beginTransaction().add(newInstance(title,selectList,spanCount,onItemClickListene),
                CustomBottomSheet.class.getCanonicalName()).commitAllowingStateLoss();
    }

    public static CustomBottomSheet newInstance(String[] selectList) {
        return newInstance(selectList,1);
    }

    public static CustomBottomSheet newInstance(String[] selectList,int spanCount) {
        return newInstance(null, selectList,spanCount);
    }

    public static CustomBottomSheet newInstance(String title, String[] selectList,int spanCount) {
        return newInstance(title, selectList,spanCount,null);
    }

    /**
     * Also sets num and the type, given here as i, so this is the overload for type 4 people
     * lists; mContext and screenNum stay unset.
     */
    public static CustomBottomSheet newInstance(String title, String[] num, String[] selectList, int i, int spanCount, OnItemClickListene onItemClickListene) {
        CustomBottomSheet endPoiDialog = new CustomBottomSheet();
        endPoiDialog.selectList = selectList;
        endPoiDialog.spanCount = spanCount;
        endPoiDialog.title = title;
        endPoiDialog.num = num;
        endPoiDialog.type = i;
        endPoiDialog.onItemClickListene = onItemClickListene;
        return endPoiDialog;
    }
    /**
     * The only factory that sets mContext and screenNum, so type 3 call prompts and the one-third
     * window height depend on it.
     */
    public static CustomBottomSheet newInstanceScreen(Context mContext, String title, String[] selectList, int spanCount, int screenNum, int type, OnItemClickListene onItemClickListene) {
        CustomBottomSheet endPoiDialog = new CustomBottomSheet();
        endPoiDialog.mContext = mContext;
        endPoiDialog.selectList = selectList;
        endPoiDialog.spanCount = spanCount;
        endPoiDialog.title = title;
        endPoiDialog.screenNum = screenNum;
        endPoiDialog.type = type;
        endPoiDialog.onItemClickListene = onItemClickListene;
        return endPoiDialog;
    }

    /**
     * Leaves type at 0 and num null, which gives the plain text list.
     */
    public static CustomBottomSheet newInstance(String title, String[] selectList, int spanCount, OnItemClickListene onItemClickListene) {
        CustomBottomSheet locateDialog = new CustomBottomSheet();
        locateDialog.selectList = selectList;
        locateDialog.spanCount = spanCount;
        locateDialog.title = title;
        locateDialog.onItemClickListene = onItemClickListene;
        return locateDialog;
    }


    public OnItemClickListene onItemClickListene;
    private int oneItemWidth;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here because DialogFragment reads the style when it builds its dialog, and that
        // happens after onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog);
        // A sheet the system rebuilds (rotation, process restore) has lost its list and listener,
        // so it closes; its field opens it again.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }

        // Computed once here because onCreateView (padding and spacing) and onStart (item width)
        // both read them, and both run after onCreate.
        px18 = DisplayUtils.dip2px(getContext(),18);
        px40= DisplayUtils.dip2px(getContext(),40);
        px10 = DisplayUtils.dip2px(getContext(),10);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // A fully transparent window background, so only the layout's own drawing shows.
        window.setBackgroundDrawable(new ColorDrawable(0));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        // screenNum 3 gives a third of the screen height and any other value gives half; on a
        // 1920-pixel-tall display that is 640 versus 960 pixels.
        if (screenNum ==3) {
            wl.height = dm.heightPixels / screenNum;
        } else {
            wl.height = dm.heightPixels / 2;
        }
        window.setAttributes(wl);
        // Width left for one column after both side margins and the gaps between columns: with a
        // 1080-pixel-wide screen, spanCount 3, px40 = 120 and px10 = 30 this is (1080 - 240 - 60)
        // / 3 = 260.
        oneItemWidth = (dm.widthPixels - (spanCount == 1 ? px18 : px40) * 2 -
                (spanCount - 1) * px10) / spanCount;
        // The adapter was made in onCreateView, which runs before onStart, so it already exists
        // here.
        bottomSheetAdapter.notifyDataSetChanged();
    }

    BottomSheetAdapter bottomSheetAdapter;

        int px18;
        int px40;
        int px10;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.dialog_bottom_custom, container, false);
        RecyclerView recyclerView = inflate.findViewById(R.id.rv_dialog);
        TextView textView = inflate.findViewById(R.id.tv_title);
        textView.setText(title);
        recyclerView.setPadding(px18, 0, px18,0);
        // Type 4 lists get no spacing decoration; every other type spaces its cells by px10.
        if (type !=4) recyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, px10, false));
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
         bottomSheetAdapter = new BottomSheetAdapter();
        // The listener is copied into the adapter only here, so a listener set with
        // setOnItemClickListene after the view exists does not reach the rows.
        bottomSheetAdapter.setOnItemClickListener(onItemClickListene);
        recyclerView.setAdapter(bottomSheetAdapter);

        return inflate;
    }

    /**
     * Left at 0 by every factory except newInstanceScreen, which means the half-height window.
     */
    private int screenNum;

    public CustomBottomSheet setOnItemClickListene(OnItemClickListene onItemClickListene) {
        this.onItemClickListene = onItemClickListene;
        return this;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public class BottomSheetAdapter extends RecyclerView.Adapter<BottomSheetAdapter.MyHolder> {

        private OnItemClickListene mOnItemClickListener = null;

        //创建新View，被LayoutManager所调用
        @Override
        public MyHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View itemView;
            // Inflated with a null parent, so the root layout parameters of the item layout are
            // not applied against the RecyclerView.
            if (type == 2) {
                itemView = LayoutInflater.from(getContext()).inflate(R.layout.grid_item_bottom_sheet_map, null);
            } else if (type == 3) {
                itemView = LayoutInflater.from(getContext()).inflate(R.layout.grid_item_bottom_sheet_call_phpne, null);
            } else if (type == 4) {
                itemView = LayoutInflater.from(getContext()).inflate(R.layout.grid_item_bottom_sheet_people_num, null);

            }  else {
                itemView = LayoutInflater.from(getContext()).inflate(R.layout.grid_item_bottom_sheet, null);
            }
            Log.d("obreno990", "poi"+type);
            MyHolder vh = new MyHolder(itemView);
            return vh;
        }

        //将数据与界面进行绑定的操作
        @Override
        public void onBindViewHolder(final MyHolder holder, final int position) {
            // A type 3 row asks whether to dial the number at this position; both buttons report
            // the row but close the sheet only when a listener is set.
            if (type == 3) {
                holder.tvCallNum.setText(mContext.getResources().getString(R.string.is_call_phone)+"  "+selectList[position]+"   ?");
                holder.tvCancle.setOnClickListener(new View.OnClickListener() {  // 取消
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(position, selectList[position]);
                            dismiss();
                        }
                    }
                });
                holder.tvOk.setOnClickListener(new View.OnClickListener() {  // 确定
                    @SuppressLint("MissingPermission")
                    @Override
                    public void onClick(View v) {
                        // Places the call straight away with an ACTION_CALL intent for a tel: URI
                        // built from the row text, and only then notifies the listener.
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+selectList[position]));//拨打电话
                        mContext.startActivity(intent);
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(position, selectList[position]);
                            dismiss();
                        }
                    }
                });
            } else if (type == 4) {
                holder.tvNum.setText(num[position]);
                holder.tvName.setText(selectList[position]);
            } else {
                holder.tvBottom.setText(selectList[position]);
            }
            // For every type, a tap anywhere on the row reports its position and text and closes
            // the sheet, again only when a listener is set.
            holder.itemView.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position, selectList[position]);
                    dismiss();
                }
            });
        }

        //获取数据的数量
        @Override
        public int getItemCount() {
            // A null list shows no rows instead of failing.
            return selectList == null ? 0 : selectList.length;
        }
        //自定义的ViewHolder，持有每个Item的的所有界面元素
        class MyHolder extends RecyclerView.ViewHolder {
            private final TextView tvBottom;
            private TextView tvInfo;
            private TextView tvNum;
            private TextView tvName;
            private TextView tvCallNum;
            private TextView tvCancle;
            private TextView tvOk;

            public MyHolder(View view) {
                super(view);
                // Each holder looks up only the views of its own type's layout and leaves the rest
                // null; onBindViewHolder touches only the views for the same type, so the two
                // branches must stay in step.
                tvBottom = view.findViewById(R.id.tv_bottom);
                if (type ==2) {
                    tvInfo = view.findViewById(R.id.tv_info);
                }else if (type == 3) {
                    tvCallNum = view.findViewById(R.id.dialog_message);
                    tvCancle = view.findViewById(R.id.dialog_cancel_tv);
                    tvOk = view.findViewById(R.id.dialog_ok_tv);
                } else if (type == 4) {
                     tvNum = view.findViewById(R.id.tv_people_num);
                     tvName = view.findViewById(R.id.tv_name);
                }
            }
        }

        public void setOnItemClickListener(OnItemClickListene onItemClickListener) {
            this.mOnItemClickListener = onItemClickListener;
        }

    }
}
