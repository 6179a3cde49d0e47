/*
 * Drives a two-level expandable list of groups and their children. Each item's integer type serves
 * both as its selection state and as its icon choice: 1 draws the unchecked corner icon, 2 the
 * checked one, and other mapped values pick fixed icons. Group and child view holders are built by
 * reflection from the adapter's generic superclass arguments. A group click runs setGroupInfo and
 * then toggles expansion. A child click runs setCurSelectGroupInfo, which can also select and
 * expand the child's group. Both paths share curSelectGroupInfo and curSelectChildInfo, change the
 * GroupInfo and ChildInfo objects in place, and mostly redraw through notifyDataSetChanged.
 */
package com.pelnono.imbase.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chinalwb.are.Util;
import com.pelnono.base.view.IconFontTextView;
import com.pelnono.imbase.R;
import com.pelnono.thirdlib.recyclerview.adapter.ExpandableAdapter;
import com.pelnono.thirdlib.recyclerview.adapter.NestedAdapter;

import com.yh.app_core.log.Logger;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * des:  几级分类只能是传入几个泛型ViewHolder
 */
public class  RoleExpandableAdapter extends ExpandableAdapter<RoleExpandableAdapter.GroupInfoViewHolder, RoleExpandableAdapter.ChildInfoViewHolder> {

    /**
     * Keyed by adapter class. Each createViewHolder call overwrites the entry, so it holds the
     * constructor resolved most recently, whether for a group or a child holder.
     */
    private static final Map<Class<?>, Constructor<? extends RecyclerView.ViewHolder>> VIEW_HOLDER_MAPPING =
            new HashMap<>();
    /**
     * Records adapter classes whose holder types were resolved as inner classes.
     */
    private static final Set<Class>                                                    INNER_CLASS_SET       =
            new HashSet<>();

    //传入数据源
    private List<GroupInfo> groupInfosList = new ArrayList<>();
    /**
     * Optional listener; every callback is skipped while it is null.
     */
    private ViewActionInterface viewActionInterface = null;
    //监听当前点击
    private GroupInfo curSelectGroupInfo = null;
    /**
     * A group click does not clear this field, so it can still point at a child of a group other
     * than curSelectGroupInfo.
     */
    private ChildInfo curSelectChildInfo = null;

    /**
     * The index picks the generic argument of the direct superclass ExpandableAdapter: 0 gives
     * GroupInfoViewHolder and 1 gives ChildInfoViewHolder. This relies on that superclass being
     * parameterized. On any failure the error is logged and null is returned, so the onCreate
     * methods then return null as well.
     */
    private static Object createViewHolder(RecyclerView.Adapter adapter, View view, int index) {
        Class<?> adapterClass = adapter.getClass();
        boolean isInner = false;
        Constructor constructor = null;

        try {
            //取父类泛型参数中的ViewHolder类型
            Class<?> clazz = (Class<?>) (
                    (ParameterizedType) adapterClass.getGenericSuperclass()
            ).getActualTypeArguments()[index];
            // A "$" in the binary name marks a nested class. The constructor is then looked up
            // with the enclosing adapter as its first parameter, which the non-static holders
            // below require.
            isInner = clazz.getName().contains("$");

            if (isInner) {
                // getConstructor only finds public constructors, so the holder constructors must
                // stay public.
                constructor = clazz.getConstructor(adapter.getClass(), View.class);
                INNER_CLASS_SET.add(adapterClass);
            } else {
                constructor = clazz.getConstructor(View.class);
            }
            VIEW_HOLDER_MAPPING.put(adapterClass, constructor);

        } catch (NoSuchMethodException e) {
            Logger.log(e.getMessage());
        }
        // If the lookup failed, constructor is still null. newInstance then throws, the error is
        // caught below, and null is returned.
        try {
            if (isInner) {
                return constructor.newInstance(new Object[]{adapter, view});
            }
            return constructor.newInstance(new Object[]{view});
        } catch (Exception e) {
            Logger.log(e.getMessage());
        }
        return null;
    }

    /**
     * Sets this row's listener. The lambda captures the group and child bound at that moment,
     * which is why it is reset on every bind.
     */
    private void onBindChildViewHolderClick(ChildInfoViewHolder viewHolder, GroupInfo groupInfo, ChildInfo childInfo) {
        viewHolder.itemView.setOnClickListener(v -> {
            ChildInfo previousChild = curSelectChildInfo;
            boolean setCurSelect = setCurSelectGroupInfo(groupInfo, childInfo);
            curSelectChildInfo = childInfo;
            // Only this row's icon is redrawn when the group needed no change and no other child
            // was selected before. For example, selecting the first child in an already selected
            // group changes just that row. If a different child was selected before, its type was
            // reset to 1, so the whole list is redrawn to update its icon too.
            if (!setCurSelect && (previousChild == null || previousChild == childInfo)) {
                Integer ds = typeDrawableConver(childInfo.type);
                if (ds != -1) {
                    Drawable drawable = ContextCompat.getDrawable(viewHolder.itemView.getContext(), ds);
                    if (drawable != null) {
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    }
                    viewHolder.title.setCompoundDrawables(drawable, null, null, null);
                } else {
                    viewHolder.title.setCompoundDrawables(null, null, null, null);
                }
            } else {
                notifyDataSetChanged();
            }
            // Runs after the types have changed, so the listener sees the new selection state.
            if (viewActionInterface != null) {
                viewActionInterface.onChildItemClick(groupInfo, childInfo);
            }
        });
    }

    private void onBindGroupViewHolderClick(GroupInfoViewHolder viewHolder, GroupInfo groupInfo) {
        viewHolder.itemView.setOnClickListener(v -> {
            //更新不同选择策略
            setGroupInfo(groupInfo);
            curSelectGroupInfo = groupInfo;
            // The listener hears only about expanding clicks; collapsing reports nothing.
            if (groupInfo.isExpanded()) {
                if (!groupInfo.childInfos.isEmpty()) {
                    viewHolder.iconTv3.setText(viewHolder.itemView.getContext().getString(R.string.iconfont_up));
                }
                groupInfo.setExpanded(false);
            } else {
                if (viewActionInterface != null) {
                    viewActionInterface.onGroupItemClick(groupInfo);
                }
                if (!groupInfo.childInfos.isEmpty()) {
                    viewHolder.iconTv3.setText(viewHolder.itemView.getContext().getString(R.string.iconfont_down));
                }
                groupInfo.setExpanded(true);
            }


            // Redraws every row. getChildCount then returns 0 for collapsed groups, which hides
            // their children.
            notifyDataSetChanged();
        });
    }

    /**
     * false 不做全局刷新
     *
     * @param groupInfo
     * @param clickChild
     * @Desc 设置选择
     *
     * 1.之前点击的group与当前不同：
     *      之前的取消展开，类型为1或2时整组重置为1
     * 2.当前group类型为1时：变成2，展开，需要全局刷新
     * 3.子项目 选择
     *      老的 != 新的 时 之前选中(2)的变回1
     *      老的 != 新的 时 修改当前选择状态（1 -> 2, 2 -> 1）
     *      老的 = 新的 时 不做变化
     */
    private boolean setCurSelectGroupInfo(GroupInfo groupInfo, ChildInfo clickChild) {
        boolean isNeedToRefresh = false;

        // Clicking a child of a new group resets the old group and all of its children to type 1,
        // and collapses it.
        if (curSelectGroupInfo != null && curSelectGroupInfo != groupInfo) {
            //取消展开(隐藏之前的)
            curSelectGroupInfo.setExpanded(false);
            if (curSelectGroupInfo.type == 1 || curSelectGroupInfo.type == 2) {
                curSelectGroupInfo.setDeepType(1);
            }
        }
        curSelectGroupInfo = groupInfo;
        // A group still at 1 becomes 2 and opens. Only this case asks the caller for a full
        // refresh. The group's own children keep their types here.
        if (curSelectGroupInfo.type == 1) {
            //第一次选择
            curSelectGroupInfo.setType(2);
            curSelectGroupInfo.setExpanded(true);
            isNeedToRefresh = true;
        }
        // Example: A is selected as 2 and B is clicked, so A goes back to 1 before B is toggled. A
        // previous child of any other type is left alone.
        if (curSelectChildInfo != null && curSelectChildInfo != clickChild && curSelectChildInfo.type == 2) {
            curSelectChildInfo.type = 1;
        }

        ///选择修改
        if (curSelectChildInfo != clickChild) {
            if (clickChild.type == 1) {
                clickChild.type = 2;
            } else if (clickChild.type == 2) {
                clickChild.type = 1;
            }
        }
        return isNeedToRefresh;
    }

    /**
     * @param groupInfo
     * @Desc 设置选择
     *
     * 当前点击和之前点击group不同：
     * 1）. 之前的取消展开，类型为2时整组重置为1
     * 2）. 当前群标类型切换（1 -> 2, 2 -> 1）
     */

    private void setGroupInfo(GroupInfo groupInfo) {
        // Example: group A is 2 and group B, at 1, is clicked. A collapses, A and its children
        // become 1, and B becomes 2. Clicking B again changes no type here, so the caller only
        // toggles expansion.
        if (curSelectGroupInfo != null && curSelectGroupInfo != groupInfo) {
            //取消展开(隐藏之前的)
            curSelectGroupInfo.setExpanded(false);
            if (curSelectGroupInfo.type == 2) {
                curSelectGroupInfo.setDeepType(1);
            }
        }
        if (curSelectGroupInfo != groupInfo) {
            if (groupInfo.type == 1) {
                //第一次选择
                groupInfo.setType(2);
            } else if (groupInfo.type == 2) {
                // Assigning directly leaves the children's types untouched, unlike setDeepType.
                groupInfo.type = 1;
            }
        }
    }


    /**
     * Indents by type. Selectable children (types below 3) get a 48dp left margin, so they line up
     * under the group; the other types get 8dp.
     */
    private void setLayoutParams(ChildInfoViewHolder viewHolder, ChildInfo childInfo) {
        //自适应边距统计
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) viewHolder.title.getLayoutParams();
        // Example: type 2 gets 48dp and type 5 gets 8dp.
        if (childInfo.getType() < 3) {
            if (params != null) {
                params.setMargins(
                        Util.dp2px(viewHolder.itemView.getContext(), 48F), 0, 0, 0
                );
            }
        } else {
            if (params != null) {
                params.setMargins(
                        Util.dp2px(viewHolder.itemView.getContext(), 8F), 0, 0, 0
                );
            }
        }
    }

    /**
     * Maps a type to a drawable id, or -1 for any type outside 1 to 9. Callers clear the compound
     * drawable on -1. Group and child rows share this table.
     */
    public static Integer typeDrawableConver(int type) {
        int drawResourceId = -1;
        switch (type) {
            case 1:
                drawResourceId = R.drawable.icon_corner_default;
                break;
            case 2:
                drawResourceId = R.drawable.icon_corner_check_trends;
                break;
            //第三级
            case 3:
                drawResourceId = R.drawable.icon_user_card_trends;
                break;
            case 4:
                drawResourceId = R.drawable.icon_user_card_base;
                break;
            case 5:
                drawResourceId = R.drawable.icon_user_card_contacts;
                break;
            case 6:
                drawResourceId = R.drawable.icon_user_card_experience;
                break;
            case 7:
                drawResourceId = R.drawable.icon_user_card_share;
                break;
            case 8:
                drawResourceId = R.drawable.img_default_school;
                break;
            case 9: //默认公司
                drawResourceId = R.drawable.img_default_business;
                break;
            default:
                break;
        }
        return drawResourceId;
    }


    /**
     * Reports zero children for a collapsed group; this is the only place where expansion affects
     * what is shown.
     */
    @Override
    public int getChildCount(int groupPosition) {
        GroupInfo groupInfo = groupInfosList.get(groupPosition);
        //父项没有扩张,隐藏子项
        if (!groupInfo.isExpanded()) {
            return 0;
        }
        return groupInfo.childInfos.size();
    }

    /**
     * The view type equals the child's type, so it changes whenever a child's selection changes.
     * onCreateChildViewHolder ignores the value and inflates the same layout for every type.
     */
    @Override
    public int getChildItemViewType(int groupPosition, int childPosition) {
        ChildInfo childInfo = groupInfosList.get(groupPosition).childInfos.get(childPosition);
        return childInfo.getType();
    }

    @Override
    public int getGroupCount() {
        return groupInfosList.size();
    }

    /**
     * Likewise, a group's view type is its type, so it changes as the group's selection changes.
     */
    @Override
    public int getGroupItemViewType(int groupPosition) {
        return groupInfosList.get(groupPosition).getType();
    }

    /**
     * Sets the selection without touching any type and without a refresh. Callers must keep types
     * consistent themselves.
     */
    public void setCurrentChild(ChildInfo childInfo) {
        this.curSelectChildInfo = childInfo;
    }

    /**
     * Sets the previous-group reference used by the next click, with no redraw.
     */
    public void setCurrentGroup(GroupInfo groupInfo) {
        this.curSelectGroupInfo = groupInfo;
    }

    /**
     * Copies the elements into the adapter's own list, but the GroupInfo objects are shared. Later
     * type or expansion changes made by clicks are therefore visible to the caller.
     */
    public void setData(List<GroupInfo> groupInfos) {
        groupInfosList.clear();
        groupInfosList.addAll(groupInfos);
        notifyDataSetChanged();
    }

    public void setViewActionInterface(ViewActionInterface viewActionInterface) {
        this.viewActionInterface = viewActionInterface;
    }

    @Override
    public void onBindChildViewHolder(ChildInfoViewHolder viewHolder, int groupPosition, int childPosition) {
        Log.d(NestedAdapter.TAG, "onBindChildViewHolder: " + groupPosition + ":" + childPosition);

        GroupInfo groupInfo = groupInfosList.get(groupPosition);
        ChildInfo childInfo = groupInfo.getChildInfos().get(childPosition);
        if (childInfo != null) {

            // Rebinding on every call keeps the captured group and child matched to the row, since
            // holders are recycled between positions.
            onBindChildViewHolderClick(viewHolder, groupInfo, childInfo);

            //设置左边距
            setLayoutParams(viewHolder, childInfo);

            //设置title
            viewHolder.title.setText(childInfo.getName());
            Integer ds = typeDrawableConver(childInfo.type);
            if (ds != -1) {
                Drawable drawable = ContextCompat.getDrawable(viewHolder.itemView.getContext(), ds);
                if (drawable != null) {
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                }
                viewHolder.title.setCompoundDrawables(drawable, null, null, null);
            } else {
                viewHolder.title.setCompoundDrawables(null, null, null, null);
            }
            //设置subTitle
            if (!TextUtils.isEmpty(childInfo.getSubTitle())) {
                viewHolder.subTitle.setText(childInfo.getSubTitle());
            } else {
                // The subtitle is cleared explicitly, so a recycled holder does not show a
                // previous row's subtitle.
                viewHolder.subTitle.setText("");
            }
        }

    }

    @Override
    public void onBindGroupViewHolder(GroupInfoViewHolder viewHolder, int groupPosition) {
        GroupInfo groupInfo = groupInfosList.get(groupPosition);
        if (groupInfo != null) {
            // The listener is rebound here for the same reason as for child rows.
            onBindGroupViewHolderClick(viewHolder, groupInfo);
            //设置标题
            viewHolder.title.setText(groupInfo.getName());
            Integer ds = typeDrawableConver(groupInfo.type);
            if (ds != -1) {
                Drawable drawable = ContextCompat.getDrawable(viewHolder.itemView.getContext(), ds);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                viewHolder.title.setCompoundDrawables(drawable, null, null, null);
            } else {
                viewHolder.title.setCompoundDrawables(null, null, null, null);
            }

            //自适应icon
            if (groupInfo.childInfos.isEmpty()) {
                if (groupInfo.type == 20) {
                    viewHolder.iconTv3.setText(viewHolder.itemView.getContext().getString(R.string.iconfont_itemRight));
                    viewHolder.iconTv3.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.iconTv3.setVisibility(View.GONE);
                }
            } else {
                viewHolder.iconTv3.setVisibility(View.VISIBLE);
                if (groupInfo.isExpanded()) {
                    viewHolder.iconTv3.setText(viewHolder.itemView.getContext().getString(R.string.iconfont_down));
                } else {
                    viewHolder.iconTv3.setText(viewHolder.itemView.getContext().getString(R.string.iconfont_up));
                }
            }
        }


    }

    /**
     * Index 1 selects the child holder type from the generic superclass. viewType is only logged.
     */
    @Override
    public ChildInfoViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        Log.d(NestedAdapter.TAG, ">>> onCreateChildViewHolder: " + viewType);

        return (ChildInfoViewHolder) this.createViewHolder(this,
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expand_child_layout, parent, false), 1);

    }

    /**
     * Index 0 selects the group holder type. The same group layout is used for every view type.
     */
    @Override
    public GroupInfoViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        return (GroupInfoViewHolder) this.createViewHolder(this,
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expand_group_layout, parent, false), 0);
    }


    /**
     * A group row. type carries its selection and icon, and childInfos and isExpanded decide what
     * getChildCount reports.
     */
    public static class GroupInfo {
        private  String name;
        private  int    type;
        private  Integer  id;
        private  Integer  roleType;
        private  Drawable unCheckDrawable;
        private  Drawable checkDrawable;
        private  List<ChildInfo> childInfos  = new ArrayList<>();
        private  boolean         isExpanded  = false;

        /**
         * The list is stored as given, not copied. It must not be null, because the click and bind
         * paths call isEmpty on it.
         */
        public GroupInfo(String name, int type,
                         List<ChildInfo> childInfos, boolean isExpanded, Integer roleType, Integer id) {
            this.name = name;
            this.type = type;
            this.childInfos = childInfos;
            this.isExpanded = isExpanded;
            this.roleType = roleType;
            this.id = id;
        }

        public Drawable getCheckDrawable() {
            return checkDrawable;
        }

        public List<ChildInfo> getChildInfos() {
            return childInfos;
        }

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public Integer getRoleType() {
            return roleType;
        }

        public int getType() {
            return type;
        }

        public Drawable getUnCheckDrawable() {
            return unCheckDrawable;
        }

        public boolean isExpanded() {
            return isExpanded;
        }

        public void setCheckDrawable(Drawable checkDrawable) {
            this.checkDrawable = checkDrawable;
        }

        public void setChildInfos(List<ChildInfo> childInfos) {
            this.childInfos = childInfos;
        }

        /**
         * Sets the group and each of its children to the same type. The adapter uses it to reset a
         * group to 1 when another group is chosen.
         */
        public void setDeepType(int deepType) {
            if (!childInfos.isEmpty()) {
                for (ChildInfo childInfo : childInfos) {
                    childInfo.setType(deepType);
                }
            }
            this.type = deepType;
        }

        public void setExpanded(boolean expanded) {
            isExpanded = expanded;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRoleType(Integer roleType) {
            this.roleType = roleType;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUnCheckDrawable(Drawable unCheckDrawable) {
            this.unCheckDrawable = unCheckDrawable;
        }
    }

    /**
     * A child row. type 1 or 2 is its selection state, and types 3 to 9 pick fixed icons.
     */
    public static class ChildInfo {
        private  Integer  id;
        private  String  name;
        private  String  subTitle;
        private  int      type;
        private  Integer  roleType;
        private  Drawable unCheckDrawable;
        private  Drawable checkDrawable;

        /**
         * The constructor does not set subTitle, which stays null until setSubTitle is called. The
         * bind code then shows an empty subtitle.
         */
        public ChildInfo(Integer id, String name, int type,Integer roleType) {
            this.id = id;
            this.name = name;
            this.type = type;
            this.roleType = roleType;
        }

        public Drawable getCheckDrawable() {
            return checkDrawable;
        }

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public Integer getRoleType() {
            return roleType;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public int getType() {
            return type;
        }

        public Drawable getUnCheckDrawable() {
            return unCheckDrawable;
        }

        /**
         * True only for type 2, the selected state.
         */
        public boolean isbCheck() {
            return type == 2;
        }

        public void setCheckDrawable(Drawable checkDrawable) {
            this.checkDrawable = checkDrawable;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRoleType(Integer roleType) {
            this.roleType = roleType;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUnCheckDrawable(Drawable unCheckDrawable) {
            this.unCheckDrawable = unCheckDrawable;
        }
    }


    /**
     * Callbacks for clicks, run after the adapter has updated its selection state.
     */
    public interface ViewActionInterface {

        /**
         * Called only when a click expands the group, never when it collapses it.
         */
        void onGroupItemClick(GroupInfo groupInfo);

        /**
         * Called on every child click, including repeat clicks on the current child.
         */
        void onChildItemClick(GroupInfo groupInfo, ChildInfo childInfo);
    }

    //内部类
    //群标
    public class GroupInfoViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        IconFontTextView iconTv3;

        /**
         * An inner class, so reflection passes the adapter as the first constructor argument.
         * iconTv_3 shows the expand arrow text.
         */
        public GroupInfoViewHolder(@NonNull View itemView) {
            super(itemView);

            this.title = itemView.findViewById(R.id.title);
            this.iconTv3 = itemView.findViewById(R.id.iconTv_3);

        }
    }

    //群子标
    public class ChildInfoViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        IconFontTextView iconTv3;
        TextView subTitle;

        /**
         * Same inner-class construction as the group holder. sub_title holds the subtitle, which
         * is empty when none is set.
         */
        public ChildInfoViewHolder(@NonNull View itemView) {
            super(itemView);

            this.title = itemView.findViewById(R.id.title);
            this.iconTv3 = itemView.findViewById(R.id.iconTv_3);
            this.subTitle = itemView.findViewById(R.id.sub_title);

        }
    }

}
