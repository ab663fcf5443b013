/*
 * Shows a searchable two-level list of abnormal-piece types and returns the child the user taps to
 * the calling screen. onViewInit uses the type extra to set the search hint, builds the
 * RecyclerView and adapter, and then calls initData. initData loads records for the given type
 * array on an io thread, then on the main thread builds Group items that hold their Child items.
 * Every group built is kept in allList as the unfiltered source, and the text watcher rebuilds the
 * adapter from allList or from filtered copies made by findGropsByNameOrCode. Tapping a group
 * toggles it; tapping a child sets RESULT_OK with id, code, name and levelOneOpType extras and
 * finishes.
 */
package com.obreno.salesman.questionregister.view.Activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obreno.salesman.applog.greendao.SystemLog;
import com.obreno.salesman.base.BaseApplication;
import com.obreno.salesman.base.http.RetrofitFormNetwork;
import com.obreno.salesman.base.ui.activity.BaseToolbarActivity;
import com.obreno.salesman.base.view.TextWatchAdapter;
import com.obreno.salesman.base.widget.SimpleSearchView;
import com.obreno.salesman.base.widget.expandableRecycleView.ExpandableItemAdapter;
import com.obreno.salesman.base.widget.expandableRecycleView.Item;
import com.obreno.salesman.base.widget.expandableRecycleView.ItemVH;
import com.obreno.salesman.protocol.AppSystemService;
import com.obreno.salesman.protocol.IAbnormalPieceInfoProtocol;
import com.obreno.salesman.protocol.entity.IAbnormalPieceInfo;
import com.obreno.salesman.questionregister.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 问题件选择页面
 */
public class SeleteQuestionTypeActivity extends BaseToolbarActivity {
    /**
     * Key for the int array that initData passes to protocol.loadByType to choose which records
     * are loaded.
     */
    public static final String EXTRA_QUESTION_DATA_TYPE = "EXTRA_QUESTION_DATA_TYPE";
    /**
     * onViewInit compares this extra with TYPE_QUESTION and TYPE_RETENTION to pick the search
     * hint; any other value leaves the hint as the layout sets it.
     */
    public static final String EXTRA_TYPE = "EXTRA_TYPE";//类型：question问题件；retention留仓件
    public static final String TYPE_RETENTION = "retention";
    public static final String TYPE_QUESTION = "question";
    /**
     * View types for groups and children. onCreateViewHolder switches on them, so each item class
     * and its view holder must return the same value.
     */
    private final int TYPE_GROUP = 64001;
    private final int TYPE_CHILD = 64002;
    RecyclerView recyclerView;
    SimpleSearchView searchView;
    private RecyclerViewAdapter mAdapter;
    /**
     * Unfiltered groups, filled once by initData. The search filter copies from it and restores it
     * when the keyword is empty, so clearing the adapter never loses data.
     */
    ArrayList<Group> allList = new ArrayList<>();
    /*select question type  data*/
    IAbnormalPieceInfoProtocol protocol = (IAbnormalPieceInfoProtocol) AppSystemService.getService("ABNORMAL_PIECE_DATA_SERVICE");

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_question_type;
    }

    @Override
    protected boolean useDefaultToolbar() {
        return false;
    }

    @Override
    protected void onViewInit() {
        String type = getIntent().getStringExtra(EXTRA_TYPE);
        searchView = (SimpleSearchView) findViewById(R.id.search_view);
        if (type.equals(TYPE_QUESTION)) {
            searchView.setEtHint("请输入您要查询的问题件类型");
        } else if (type.equals(TYPE_RETENTION)) {
            searchView.setEtHint("请输入您要查询的留仓件类型");
        }
        // Scan and search buttons are hidden and the field is kept open, so every typed change
        // goes straight to textWatchAdapter.
        searchView.hideScan();
        searchView.hideSearch();
        searchView.expandSearch();
        searchView.setKeywordTextWatchListener(textWatchAdapter);

        recyclerView = (RecyclerView) findViewById(R.id.rv_select_question_type);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new RecyclerViewAdapter();
        recyclerView.setAdapter(mAdapter);
        // Loading starts only after the adapter is set, because the result callback adds groups to
        // mAdapter.
        initData(getIntent().getIntArrayExtra(EXTRA_QUESTION_DATA_TYPE));
    }

    private void initData(int[] typeArray) {
        // The loading dialog shown here is dismissed in both the success and the error callback.
        RetrofitFormNetwork.showLoading();
        subscribe = Observable.create(new Observable.OnSubscribe<List<IAbnormalPieceInfo>>() {
            @Override
            public void call(Subscriber<? super List<IAbnormalPieceInfo>> subscriber) {
                // Runs on an io thread and emits the whole list in one onNext.
                subscriber.onNext(protocol.loadByType(typeArray));
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<IAbnormalPieceInfo>>() {
                    @Override
                    public void call(List<IAbnormalPieceInfo> data) {
                        RetrofitFormNetwork.dismissLoading();
                        // Parents become groups; all other records are children, later matched to
                        // a parent by id.
                        List<IAbnormalPieceInfo> info1List = new ArrayList<>();
                        List<IAbnormalPieceInfo> info2List = new ArrayList<>();
                        for (IAbnormalPieceInfo info : data) {
                            if (info.isParent()) {
                                info1List.add(info);
                            } else {
                                info2List.add(info);
                            }
                        }
                        for (int i = 0; i < info1List.size(); i++) {
                            IAbnormalPieceInfo info1 = info1List.get(i);
                            Group group = new Group();
                            group.id = info1.getId();
                            group.code = info1.getCode();
                            group.opType = info1.getLevelOneOpType();
                            // Only the first group starts expanded: with three parents, the first
                            // is open and the other two are closed.
                            if (i == 0) {
                                group.isExpand = true;
                            } else {
                                group.isExpand = false;
                            }
                            group.title = info1.getName();

                            int index = 0;
                            Iterator<IAbnormalPieceInfo> iterator2 = info2List.iterator();
                            while (iterator2.hasNext()) {
                                IAbnormalPieceInfo info2 = iterator2.next();
                                // parentId is a String, compared with the group id turned into
                                // text, so a group with id 12 takes children whose parentId is
                                // "12".
                                if (info2.getParentId().equals(group.id + "")) {
                                    Child child = new Child();
                                    child.position = index;
                                    child.group = group;
                                    child.id = info2.getId();
                                    child.title = info2.getName();
                                    child.code = info2.getCode();
                                    // A group with at least one child is marked not selectable; a
                                    // group without children keeps true.
                                    group.isCanSelect = false;
                                    group.addSubItem(child);
                                    // A matched child is removed, so later groups scan a shorter
                                    // list and each child joins at most one group.
                                    iterator2.remove();
                                }
                                // index counts every entry visited, matched or not, so a child's
                                // position is its index in the remaining list when its group is
                                // built: with remaining [x, y] and only y matching, y gets
                                // position 1.
                                index++;
                            }
                            allList.add(group);
                            mAdapter.addItem(group);
                        }
                        // One full refresh after all groups are added.
                        mAdapter.notifyDataSetChanged();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On error the dialog is closed and the message is logged; the list stays
                        // empty.
                        RetrofitFormNetwork.dismissLoading();
                        Log.e(SeleteQuestionTypeActivity.this.getClass().getName(), String.valueOf(throwable.getMessage()), throwable);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing drops a pending result so the callback cannot touch the adapter after the
        // page is destroyed.
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
            subscribe = null;
        }
    }

    TextWatchAdapter textWatchAdapter = new TextWatchAdapter() {
        @Override
        public void afterTextChanged(Editable editable) {
            // The keyword is trimmed, but emptiness is checked on the untrimmed text. Typing only
            // spaces therefore filters with "", which every code and title contains, so all groups
            // come back as expanded copies.
            String keyword = editable.toString().trim();
            List<Group> list = new ArrayList<>();
            // Text changes can arrive before onViewInit creates mAdapter, since the watcher is
            // attached first.
            if (mAdapter == null)
                return;
            if (editable.toString().length() > 0) {
                list = mAdapter.findGropsByNameOrCode(keyword);
            } else {
                list.addAll(allList);
            }
            // The adapter is rebuilt from scratch on every change.
            mAdapter.clear();
            for (Group group : list) {
                mAdapter.addItem(group);
            }
            mAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Kept so onDestroy can cancel the load.
     */
    private Subscription subscribe;

    /**
     * opType carries the parent's levelOneOpType into the child's result. isCanSelect is false
     * once the group has children.
     */
    private class Group extends Item {
        public String opType;
        public boolean isCanSelect = true;

        @Override
        public int getType() {
            return TYPE_GROUP;
        }
    }

    /**
     * Holds a link back to its group so the click handler can read the group's opType.
     */
    private class Child extends Item {
        public Group group;

        @Override
        public int getType() {
            return TYPE_CHILD;
        }
    }

    private class GroupVH extends ItemVH {
        public TextView tvGroupTitle;
        public ImageView ivExpand;

        public GroupVH(View view) {
            super(view);
            tvGroupTitle = (TextView) view.findViewById(R.id.tv_group_title);
            ivExpand = (ImageView) view.findViewById(R.id.iv_expand);
        }

        @Override
        public int getType() {
            return TYPE_GROUP;
        }
    }

    private class ChildVH extends ItemVH {
        public TextView tvChildTitle;

        public ChildVH(View view) {
            super(view);
            tvChildTitle = (TextView) view.findViewById(R.id.tv_child_title);
        }

        @Override
        public int getType() {
            return TYPE_CHILD;
        }
    }

    public class RecyclerViewAdapter extends ExpandableItemAdapter {
        /**
         * Returns new expanded Group copies, so the originals in allList keep their own expand
         * state. Matching is a case-sensitive substring test on code or title. If a child matches,
         * only matching children are copied; if only the group matches, all its children are
         * copied. Example: a group titled Damage with children Broken and Wet gives only Wet for
         * keyword "Wet" and both children for "Damage". The child objects are shared, not copied,
         * so their group field still points at the original.
         */
        public List<Group> findGropsByNameOrCode(String keyword) {
            List<Group> gropList = new ArrayList<>();
            for (int i = 0; i < allList.size(); i++) {
                Group group = allList.get(i);
                Group g = new Group();
                g.id = group.id;
                g.title = group.title;
                g.opType = group.opType;
                g.code = group.code;
                g.parentUniqueId = group.parentUniqueId;
                g.position = group.position;
                g.uniqueId = group.uniqueId;
                g.positionInList = group.positionInList;
                g.isCanSelect = group.isCanSelect;
                g.isExpand = true;
                boolean isOkG = false;
                if (group.code.contains(keyword) || group.title.contains(keyword)) {
                    // positionInList becomes the group's index in allList.
                    g.positionInList = i;
                    isOkG = true;
                }

                for (Item item : group.getSubItems()) {
                    if (item.code.contains(keyword) || item.title.contains(keyword)) {
                        if (!isOkG) {
                            g.positionInList = i;
                            isOkG = true;
                        }
                        g.addSubItem(item);
                    }
                }
                // A group matched by its own code or title, with no matching child, shows all its
                // children.
                if (isOkG && g.getSubItems().size() <= 0) {
                    for (Item item : group.getSubItems()) {
                        g.addSubItem(item);
                    }
                }
                if (isOkG) {
                    gropList.add(g);
                }
            }
            return gropList;
        }

        @Override
        public ItemVH onCreateViewHolder(ViewGroup parent, int viewType) {
            // A viewType other than the two constants returns null.
            ItemVH itemVH = null;
            View view = null;
            switch (viewType) {
                case TYPE_GROUP:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_view, parent, false);
                    itemVH = new GroupVH(view);
                    break;
                case TYPE_CHILD:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_child_view, parent, false);
                    itemVH = new ChildVH(view);
                    break;
            }
            return itemVH;
        }

        @Override
        public void onBindViewHolder(ItemVH holder, int position) {
            final Item item = getItem(position);
            switch (getItemViewType(position)) {
                case TYPE_GROUP: {
                    final Group group = (Group) item;
                    GroupVH groupVH = (GroupVH) holder;
                    groupVH.tvGroupTitle.setText(group.code + "-" + group.title);
                    if (group.isExpand)
                        groupVH.ivExpand.setImageResource(R.mipmap.arrow_top);
                    else
                        groupVH.ivExpand.setImageResource(R.mipmap.arrow_bottom);
                    // toggle opens or closes the group, followed by a full refresh so rows and
                    // arrow icons rebind.
                    groupVH.itemView.setOnClickListener(view -> {
                        toggle(group);
                        notifyDataSetChanged();
                    });
                    break;
                }
                case TYPE_CHILD: {
                    final Child child = (Child) item;
                    ChildVH childVH = (ChildVH) holder;
                    childVH.tvChildTitle.setText(child.code + "-" + child.title);
                    childVH.itemView.setOnClickListener(view -> {
                        SystemLog.log(BaseApplication.get(), String.format("question select child %s", child.toString()));
                        Intent intent = new Intent();
                        // The id is sent as a String. levelOneOpType comes from the child's
                        // original group.
                        intent.putExtra("id", child.id + "");
                        intent.putExtra("code", child.code);
                        intent.putExtra("name", child.title);
                        intent.putExtra("levelOneOpType", child.group.opType);
                        // The result must be set before finish so the caller receives it.
                        setResult(RESULT_OK, intent);
                        finish();
                    });
                    break;
                }
            }
        }
    }

}
