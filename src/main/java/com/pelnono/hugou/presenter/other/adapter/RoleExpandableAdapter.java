/*
 * Backs a two-level RecyclerView list on SupportExpandableAdapter, where tapping a group expands
 * it to show its child options. setData copies the caller's groups into the adapter's own list. A
 * collapsed group reports zero children, so expanding or collapsing only flips a flag and calls
 * notifyDataSetChanged. The int type on each group and child is used three ways: as its view type,
 * as its selection state (1 default, 2 selected), and as the key typeDrawableConver turns into a
 * left icon. Click listeners built during binding share curSelectGroupInfo and curSelectChildInfo,
 * collapse and deselect the previously selected group, and then report to ViewActionInterface.
 */
package com.pelnono.hugou.presenter.other.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.yh.app_core.utils.DensityUtils;
import com.pelnono.hugou.R;
import com.pelnono.hugou.widget.IconFontTextView;
import com.pelnono.thirdlib.recyclerview.adapter.SupportExpandableAdapter;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * createViewHolder reads these two type arguments back by position, 0 for groups and 1 for
 * children, so their order must match the indexes passed in onCreateGroupViewHolder and
 * onCreateChildViewHolder.
 */
public class RoleExpandableAdapter extends SupportExpandableAdapter<RoleExpandableAdapter.GroupInfoViewHolder, RoleExpandableAdapter.ChildInfoViewHolder> {

    /**
     * Static and keyed by adapter class, so every instance shares it. createViewHolder stores the
     * group constructor and then the child constructor under the same key, so the entry holds
     * whichever was resolved last.
     */
    private static final Map<Class<?>, Constructor<? extends Object>> VIEW_HOLDER_MAPPING = new HashMap<>();
    /**
     * Also static; it collects adapter classes whose holders were found to be inner classes.
     */
    private static final Set<Class> INNER_CLASS_SET = new HashSet<>();
    /**
     * setData clears and refills this list. The GroupInfo objects themselves are shared with the
     * caller, so expansion and type changes made by clicks are visible through the caller's
     * references.
     */
    private List<GroupInfo> groupInfosList = new ArrayList<>();
    /**
     * 组与子选项的点击事件回调
     */
    private ViewActionInterface viewActionInterface = null;
    /**
     * Selection state shared by the group and child click listeners. It is compared with !=
     * (identity), so a value passed to setCurrentGroup or setCurrentChild only matches if it is
     * the same instance given to setData.
     */
    private GroupInfo curSelectGroupInfo = null;
    private ChildInfo curSelectChildInfo = null;

    /**
     * 设置当前默认选中组
     *
     * @param groupInfo
     */
    public void setCurrentGroup(GroupInfo groupInfo) {
        // Does not refresh the list; the next click or bind sees the new value.
        this.curSelectGroupInfo = groupInfo;
    }

    /**
     * 设置当前默认选中子选项
     *
     * @param childInfo
     */
    public void setCurrentChild(ChildInfo childInfo) {
        this.curSelectChildInfo = childInfo;
    }

    /**
     * Maps a type code to a drawable resource, or -1 when none applies. For example, 2 gives
     * icon_corner_check_trends, while 20 (the childless-arrow type in onBindGroupViewHolder) falls
     * to the default and gives -1, so no left icon is drawn. Callers compare the boxed result with
     * -1, which unboxes it.
     */
    public static Integer typeDrawableConver(int type) {
        int mDrawableRes;
        switch (type) {
            case 1:
                mDrawableRes = R.drawable.icon_corner_default;
                break;
            case 2:
                mDrawableRes = R.drawable.icon_corner_check_trends;
                break;
            case 3:
                mDrawableRes = R.drawable.icon_user_card_trends;
                break;
            case 4:
                mDrawableRes = R.drawable.icon_user_card_base;
                break;
            case 5:
                mDrawableRes = R.drawable.icon_user_card_contacts;
                break;
            case 6:
                mDrawableRes = R.drawable.icon_user_card_experience;
                break;
            case 7:
                mDrawableRes = R.drawable.icon_user_card_share;
                break;
            case 8:
                mDrawableRes = R.drawable.img_default_school;
                break;
            case 9:
                mDrawableRes = R.drawable.img_default_business;
                break;
            default:
                mDrawableRes = -1;
                break;
        }
        return mDrawableRes;
    }

    /**
     * Creates an instance of one of {@link RecyclerView.ViewHolder} subclasses.
     *
     * @param adapter    The adapter whose generic type arguments name the {@link RecyclerView.ViewHolder} classes.
     * @param view       The {@link View} for this {@link RecyclerView.ViewHolder}.
     * @param indexOfArg Index of a class {@link RecyclerView.ViewHolder}.
     * @return The instance of a {@link RecyclerView.ViewHolder}.
     */
    private static Object createViewHolder(RecyclerView.Adapter adapter, View view, int indexOfArg) {
        RecyclerView.ViewHolder viewHolder = null;
        Class<? extends RecyclerView.Adapter> clazz = adapter.getClass();
        Constructor constructor = null;
        boolean isInnerClass;
        try {
            // Reads the adapter's direct generic superclass. This cast holds only when the runtime
            // class directly extends a parameterized SupportExpandableAdapter, as this class does;
            // otherwise a ClassCastException escapes, since only NoSuchMethodException is caught
            // here.
            Class<?> viewClass = (Class<?>) ((ParameterizedType) clazz.getGenericSuperclass()).getActualTypeArguments()[indexOfArg];
            // A '$' in the binary name marks a nested class. Both holders in this file are
            // non-static inner classes, so both take the first branch.
            isInnerClass = viewClass.getName().contains("$");
            if (isInnerClass) { //内部类的构造函数的第一个参数为外部类对象
                // getConstructor finds only public constructors, which both holders declare. If
                // none matches, the NoSuchMethodException is rethrown unchecked below.
                constructor = viewClass.getConstructor(adapter.getClass(), View.class);
                INNER_CLASS_SET.add(clazz);
            } else {
                constructor = viewClass.getConstructor(new Class[]{View.class});
            }
            VIEW_HOLDER_MAPPING.put(clazz, constructor);
        } catch (NoSuchMethodException e) {
            throw new RuntimeException(e);
        }
        // Any reflection failure, including an exception thrown inside the holder's constructor,
        // is wrapped in a RuntimeException, so view creation fails loudly instead of returning
        // null.
        try {
            if (isInnerClass) { //内部类时，传入外部类对象
                viewHolder = (RecyclerView.ViewHolder) constructor.newInstance(new Object[]{adapter, view});
            } else {
                viewHolder = (RecyclerView.ViewHolder) constructor.newInstance(new Object[]{view});
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return viewHolder;
    }

    /**
     * 分组信息
     */
    public static class GroupInfo {
        private String name;
        /**
         * Besides 1 and 2, onBindGroupViewHolder treats 20 as a childless group that shows a right
         * arrow. The same value also serves as the group's view type.
         */
        private int type;//1.默认颜色，2.选中颜色
        //子栏目
        private List<ChildInfo> childInfos = new ArrayList<>();
        //分组收起展开控制
        private boolean isExpanded = false;
        private Drawable checkDrawable;
        private Drawable unCheckDrawable;
        private Integer roleType;
        private Integer id;

        /**
         * Stores childInfos as given, without copying. Null is allowed, because getChildCount and
         * the ObjectUtils.isEmpty checks treat it as having no children. The check and uncheck
         * drawables start null.
         */
        public GroupInfo(String name, int type, List<ChildInfo> childInfos, boolean isExpanded, Integer roleType, Integer id) {
            this.name = name;
            this.type = type;
            this.childInfos = childInfos;
            this.isExpanded = isExpanded;
            this.roleType = roleType;
            this.id = id;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Integer getRoleType() {
            return roleType;
        }

        public void setRoleType(Integer roleType) {
            this.roleType = roleType;
        }

        public boolean isExpanded() {
            return isExpanded;
        }

        public void setExpanded(boolean expanded) {
            isExpanded = expanded;
        }

        public Drawable getCheckDrawable() {
            return checkDrawable;
        }

        public void setCheckDrawable(Drawable checkDrawable) {
            this.checkDrawable = checkDrawable;
        }

        public Drawable getUnCheckDrawable() {
            return unCheckDrawable;
        }

        public void setUnCheckDrawable(Drawable unCheckDrawable) {
            this.unCheckDrawable = unCheckDrawable;
        }

        public List<ChildInfo> getChildInfos() {
            return childInfos;
        }

        public void setChildInfos(List<ChildInfo> childInfos) {
            this.childInfos = childInfos;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        //设置所有子集的选中与未选中
        public void setDeepType(int currentType) {
            // A null or empty child list skips the loop, but the group's own type is still set, so
            // setDeepType(1) always clears the group's selection.
            if (!ObjectUtils.isEmpty(childInfos)) {
                for (ChildInfo childInfo : childInfos) {
                    childInfo.setType(currentType);//1默认 2选中
                }
            }
            this.type = currentType;
        }
    }

    /**
     * 子分组信息
     */
    public static class ChildInfo {
        private Integer id;
        private String name;
        private int type;
        private boolean bCheck = false;
        private Drawable checkDrawable;
        private Drawable unCheckDrawable;
        private Integer roleType;
        //副标题
        private String subTitle;

        public ChildInfo(Integer id, String name, int type, Integer roleType) {
            this.id = id;
            this.name = name;
            this.type = type;
            this.roleType = roleType;
        }

        public Integer getRoleType() {
            return roleType;
        }

        public void setRoleType(Integer roleType) {
            this.roleType = roleType;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        /**
         * Reads selection from type and returns true only for 2; the bCheck value stored by
         * setbCheck is not consulted here.
         */
        public boolean isbCheck() {
            return type == 2;
        }

        public void setbCheck(boolean bCheck) {
            this.bCheck = bCheck;
        }

        public Drawable getCheckDrawable() {
            return checkDrawable;
        }

        public void setCheckDrawable(Drawable checkDrawable) {
            this.checkDrawable = checkDrawable;
        }

        public Drawable getUnCheckDrawable() {
            return unCheckDrawable;
        }

        public void setUnCheckDrawable(Drawable unCheckDrawable) {
            this.unCheckDrawable = unCheckDrawable;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

    }

    /**
     * This is a non-static inner class, so createViewHolder must pass the adapter as its hidden
     * first constructor argument. iconTv3 shows the expand arrow glyph.
     */
    public class GroupInfoViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        IconFontTextView iconTv3;

        public GroupInfoViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            iconTv3 = itemView.findViewById(R.id.iconTv_3);
        }
    }

    public class ChildInfoViewHolder extends RecyclerView.ViewHolder {
        TextView title;//标题
        IconFontTextView iconTv3;//不用了
        TextView subTitle;//副标题

        public ChildInfoViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            iconTv3 = itemView.findViewById(R.id.iconTv_3);
            subTitle = itemView.findViewById(R.id.sub_title);
        }
    }

    // 设置数据并刷新
    public void setData(List<GroupInfo> data) {
        // Clearing first means the list holds only the new groups. An empty list leaves zero
        // groups, and the whole list is redrawn.
        groupInfosList.clear();
        groupInfosList.addAll(data);
        notifyDataSetChanged();
    }

    // Group item 的数量
    @Override
    public int getGroupCount() {
        return groupInfosList.size();
    }

    // 每个Group item 下有多少个Child item
    @Override
    public int getChildCount(int i) {
        // Returning zero for a collapsed group is what hides its children without removing any
        // data.
        GroupInfo group = groupInfosList.get(i);
        if (!group.isExpanded()) {
            return 0;
        }
        // An expanded group with a null child list reports no children.
        return group.childInfos == null ? 0 : group.childInfos.size();
    }

    // 用于判定不同的item用，必须实现
    @Override
    public int getGroupItemViewType(int groupPosition) {
        // The group's type doubles as its view type, so selecting a group (1 to 2) also changes
        // its view type.
        return groupInfosList.get(groupPosition).getType();
    }

    // 用于判定不同的item用，必须实现
    @Override
    public int getChildItemViewType(int groupPosition, int childPosition) {
        // Indexes childInfos directly; getChildCount reports children only for expanded groups
        // whose list is non-null.
        return groupInfosList.get(groupPosition).childInfos.get(childPosition).getType();
    }

    //必须实现继承ExpandableAdapter所 所需参数
    @Override
    public GroupInfoViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View groupView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expand_group_layout, parent, false);
        // Index 0 selects the first generic argument, GroupInfoViewHolder.
        return (GroupInfoViewHolder) createViewHolder(this, groupView, 0);
    }

    public void setViewActionInterface(ViewActionInterface viewActionInterface) {
        this.viewActionInterface = viewActionInterface;
    }

    //必须实现继承ExpandableAdapter所 所需参数
    @Override
    public void onBindGroupViewHolder(GroupInfoViewHolder holder, final int groupPosition) {
        final GroupInfo groupInfo = groupInfosList.get(groupPosition);
        if (groupInfo != null) {
            // Example: with nothing selected, tapping collapsed group A of type 1 makes A type 2,
            // stores it as current, fires onGroupItemClick and expands it. Tapping A again leaves
            // its type alone, because it is already current, and just collapses it. Tapping B
            // afterwards collapses A and resets A and all its children to 1.
            View.OnClickListener clickListener = v -> {
                if (curSelectGroupInfo != null && curSelectGroupInfo != groupInfo) {
                    //折叠前一个组
                    curSelectGroupInfo.setExpanded(false);
                    //并且修改前一个组所有子选项的选中状态
                    if (curSelectGroupInfo.type == 2) {
                        curSelectGroupInfo.setDeepType(1);//1默认 2选中
                    }
                }
                // Only a newly chosen group toggles its type; repeat taps on the current group
                // only expand or collapse it.
                if (curSelectGroupInfo != groupInfo) {
                    //设置选中
                    if (groupInfo.type == 1) {
                        groupInfo.setType(2);
                    } else if (groupInfo.type == 2) {
                        groupInfo.setType(1);//选中变默认
                    }
                }
                curSelectGroupInfo = groupInfo;
                if (groupInfo.isExpanded()) {
                    //收起时切换箭头图标
                    if (!ObjectUtils.isEmpty(groupInfo.childInfos)) {
                        holder.iconTv3.setText(holder.itemView.getContext().getString(R.string.iconfont_up));
                    }
                    groupInfo.setExpanded(false);
                } else {
                    // The callback fires only on the expanding tap, never when collapsing.
                    if (this.viewActionInterface != null) {
                        this.viewActionInterface.onGroupItemClick(groupInfo);
                    }
                    //展开时切换箭头图标
                    if (!ObjectUtils.isEmpty(groupInfo.childInfos)) {
                        holder.iconTv3.setText(holder.itemView.getContext().getString(R.string.iconfont_down));
                    }
                    groupInfo.setExpanded(true);
                }
                // Rebinds every row, so the bind logic below reapplies the arrow glyph from the
                // new expanded flag.
                notifyDataSetChanged();
            };
            holder.title.setText(groupInfo.getName());
            // Type 1 or 2 picks the default or check icon. An unmapped type clears the left
            // drawable, so a recycled holder does not keep an old icon.
            Integer mDrawableRes = typeDrawableConver(groupInfo.type);
            if (mDrawableRes != -1) {
                Drawable drawable = holder.itemView.getContext().getDrawable(mDrawableRes);
                // setCompoundDrawables draws nothing without bounds, hence bounds taken from the
                // drawable's minimum size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.title.setCompoundDrawables(drawable, null, null, null);
            } else {
                holder.title.setCompoundDrawables(null, null, null, null);
            }
            //没有子项时，只有type为20才显示右箭头
            if (ObjectUtils.isEmpty(groupInfo.childInfos)) {
                if (groupInfo.type == 20) {
                    holder.iconTv3.setText(holder.itemView.getContext().getString(R.string.iconfont_itemRight));
                    holder.iconTv3.setVisibility(View.VISIBLE);
                } else {
                    holder.iconTv3.setVisibility(View.GONE);
                }
            } else {
                // With children present, the arrow follows expansion: down when expanded, up when
                // collapsed.
                holder.iconTv3.setVisibility(View.VISIBLE);
                if (groupInfo.isExpanded()) {
                    holder.iconTv3.setText(holder.itemView.getContext().getString(R.string.iconfont_down));
                } else {
                    holder.iconTv3.setText(holder.itemView.getContext().getString(R.string.iconfont_up));
                }
            }
            // Each bind attaches a new listener that captures this holder and groupInfo.
            holder.itemView.setOnClickListener(clickListener);

        }
    }

    //必须实现继承ExpandableAdapter所 所需参数
    @Override
    public ChildInfoViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        Log.d(TAG, ">>> onCreateChildViewHolder: " + viewType);
        parent.getContext();
        View childView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expand_child_layout, parent, false);
        // Index 1 selects the second generic argument, ChildInfoViewHolder.
        return (ChildInfoViewHolder) createViewHolder(this, childView, 1);
    }

    //必须实现继承ExpandableAdapter所 所需参数
    @Override
    public void onBindChildViewHolder(ChildInfoViewHolder holder, final int groupPosition, final int childPosition) {
        Log.d(TAG, "onBindChildViewHolder: " + groupPosition + ":" + childPosition);
        final GroupInfo groupInfo = groupInfosList.get(groupPosition);
        final ChildInfo childInfo = groupInfo.getChildInfos().get(childPosition);
        if (childInfo != null) {
            // Example: group A is current and expanded, and child a1 is selected (type 2). Tapping
            // a2 in A resets a1 to 1, sets a2 to 2 and, since a1 changed, refreshes the whole
            // list. Tapping a2 again changes no state, so only its own icon is redrawn.
            View.OnClickListener clickListener = v -> {
                boolean bGroupStatusCutOver = false;
                if (curSelectGroupInfo != null && curSelectGroupInfo != groupInfo) {
                    //之前展开的组取消展开，并取消其选中状态
                    curSelectGroupInfo.setExpanded(false);
                    // Unlike the group listener, this also resets a previous group of type 1.
                    // setDeepType(1) clears that group's children as well.
                    if (curSelectGroupInfo.type == 1 || curSelectGroupInfo.type == 2) {
                        curSelectGroupInfo.setDeepType(1);//1默认 2选中
                    }
                }
                curSelectGroupInfo = groupInfo;
                // A child tap inside an unselected group selects and expands that group, which
                // needs a full refresh so the group row is redrawn.
                if (groupInfo.type == 1) {
                    groupInfo.setType(2);//2选中
                    groupInfo.setExpanded(true);
                    bGroupStatusCutOver = true;
                }
                //取消前一个子选项的选中状态
                if (curSelectChildInfo != null && curSelectChildInfo != childInfo) {
                    if (curSelectChildInfo.type == 2) {
                        curSelectChildInfo.setType(1);//2选中改1
                        bGroupStatusCutOver = true;
                    }
                }
                // Toggles only when a different child is tapped, so a repeat tap never deselects
                // the current child.
                if (curSelectChildInfo != childInfo) {
                    //设置选中
                    if (childInfo.type == 1) {
                        childInfo.setType(2);
                    } else if (childInfo.type == 2) {
                        childInfo.setType(1);//2选中改1
                    }
                }
                curSelectChildInfo = childInfo;
                //组状态或前一个子选项变化时刷新整个列表，否则只更新当前图标
                if (!bGroupStatusCutOver) {
                    //该Drawable可能为空
                    Integer mDrawableRes = typeDrawableConver(childInfo.type);
                    // A null drawable skips setBounds and is passed on as is, which leaves the
                    // title with no left icon.
                    if (mDrawableRes != -1) {
                        Drawable mDrawable = holder.itemView.getContext().getDrawable(mDrawableRes);
                        if (mDrawable != null) {
                            mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
                        }
                        holder.title.setCompoundDrawables(mDrawable, null, null, null);
                    } else {
                        holder.title.setCompoundDrawables(null, null, null, null);
                    }
                } else {
                    notifyDataSetChanged();
                }
                // onChildItemClick fires on every child tap, after all state changes above.
                if (this.viewActionInterface != null) {
                    this.viewActionInterface.onChildItemClick(groupInfo, childInfo);
                }
            };
            // The cast requires the title to sit in a ConstraintLayout. Margins are set on every
            // bind because holders are recycled. For example, type 1 or 2 gives 48dp and type 3 or
            // above gives 8dp.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) holder.title.getLayoutParams();
            //type小于3时标题左边距更大
            if (childInfo.getType() < 3) {
                if (params != null) {
                    params.setMargins(DensityUtils.dp2px(48), 0, 0, 0);
                }
            } else {
                if (params != null) {
                    params.setMargins(DensityUtils.dp2px(8), 0, 0, 0);
                }
            }
            holder.title.setText(childInfo.getName());
            //该Drawable可能为空
            Integer mDrawableRes = typeDrawableConver(childInfo.type);
            if (mDrawableRes != -1) {
                Drawable mDrawable = holder.itemView.getContext().getDrawable(mDrawableRes);
                if (mDrawable != null) {
                    mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
                }
                holder.title.setCompoundDrawables(mDrawable, null, null, null);
            } else {
                holder.title.setCompoundDrawables(null, null, null, null);
            }

            // Always writes the subtitle, using an empty string when there is none, so a recycled
            // holder never shows the previous child's text.
            if (!ObjectUtils.isEmpty(childInfo.getSubTitle())) {
                holder.subTitle.setText(childInfo.getSubTitle());
            } else {
                holder.subTitle.setText("");
            }
            holder.itemView.setOnClickListener(clickListener);
        }
    }

    /**
     * 重新定义item的点击事件回调对象
     */
    public interface ViewActionInterface {
        /**
         * Called from the group listener only when a tap expands a group.
         */
        void onGroupItemClick(GroupInfo groupInfo);

        /**
         * Called after every child tap, with the tapped child and the group that holds it.
         */
        void onChildItemClick(GroupInfo groupInfo, ChildInfo childInfo);
    }

}
