/*
 * Flattens a two-level list of parents and their children into one RecyclerView row sequence,
 * where each parent row is followed by its children only while it is expanded or while isUseExpand
 * is false. Subclasses supply the parent and child counts, both layouts and the binding. Every
 * position conversion here re-walks the parents from index 0 using those counts and the expand
 * flags, so each call costs time linear in the parent count. expandParent and collapseParent flip
 * a flag and report the child rows as inserted or removed, and the notify helpers turn parent or
 * child indices into row positions. With a GridLayoutManager or StaggeredGridLayoutManager, parent
 * rows span the full width.
 */
package com.pelnono.base.adapter

import android.content.Context
import android.util.SparseBooleanArray
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.yh.app_core.log.Logger

/**
 * 1、支持一级数据和二级数据列表的折叠展开
 * 2、与 GridLayoutManager 或 StaggeredGridLayoutManager 一起使用时，父项占满整行
 *     见 onAttachedToRecyclerView 和 onViewAttachedToWindow
 */
abstract class BaseExpandAdapter : RecyclerView.Adapter<ViewHolder>() {

    //////////////////////////////////////////// 布局 /////////////////////////////////////////
    abstract val parentLayoutId: Int
    abstract val childLayoutId: Int


    /**
     * 父项数据的长度
     */
    abstract fun parentItemCount():Int
    /**
     * 子项数据对应父项的长度
     */
    abstract fun childItemCount(parentPosition: Int):Int

    /////////////////////////////////////////// 折叠展开属性 //////////////////////////////////////////

    /**
     * 是否支持折叠展开，不支持时子项总是显示
     */
    var isUseExpand = true

    /**
     * 用于记录Parent项的展开状态
     */
    private val mExpandItemArray = SparseBooleanArray()

    /**
     * 用于记录Parent项的View类型
     */
    private val  mParentViewType: MutableList<Int> = ArrayList()


    /**
     * 获得item的View类型
     * @param position
     * @return
     */
    override fun getItemViewType(position: Int): Int {

        // Only two view types exist: 400000 for parent rows and 500000 for child rows. The parent
        // type is recorded in mParentViewType so onCreateViewHolder, which receives only the type,
        // can pick the layout; RecyclerView asks for a row's type before creating its holder, so
        // the list is filled by then.
        var viewTypePosition=0
        if (isParentItem(position)) {
            viewTypePosition = 400000
            if (!mParentViewType.contains(viewTypePosition)) {
                mParentViewType.add(viewTypePosition)
            }
        }else{
            viewTypePosition = 500000
        }
        return viewTypePosition
    }


    /**
     * 根据子项在总的数据列表里面的位置，获得该子项在该父项下面的位置
     * @param childAdapterPosition
     * @return
     */
    fun childItemPosition(childAdapterPosition: Int): Int {
        // Walks the parents, adding one for each parent row plus its child count when shown, until
        // the running total passes the given position; the child index is then counted back from
        // that block's end. Example: parent 0 expanded with 3 children fills rows 0 to 3, so
        // position 2 gives count 4 and 3 - (4 - 2) = 1. A parent row's position yields -1, so
        // callers pass only child rows.
        var parentItemCount = parentItemCount()
        if (parentItemCount > 0) {
            var count = 0;
            var i=0;
            while (true){
               i++
                count++
                if (isExpanded(i - 1) || !isUseExpand) {
                    val childItemCount = childItemCount(i - 1)
                    count += childItemCount
                    if (childAdapterPosition < count) {
                        return childItemCount - (count - childAdapterPosition)
                    }
                }
                if (i>=parentItemCount)break
            }
        }
        // Reached when the position lies past the last shown row, or when there are no parents.
        throw IllegalStateException("The adapter position is invalid: $childAdapterPosition")
    }

    /**
     * 折叠Parent项的子项
     * @param parentPosition
     */
    fun collapseParent(parentPosition: Int) {
        // The flag is written before notifying; a parent's own row does not depend on its own
        // flag, so the removed range still starts right below it and is sized by the current
        // childItemCount.
        if (isExpanded(parentPosition)) {
            mExpandItemArray.append(parentPosition, false)
            notifyItemRangeRemoved(positionFromParentPosition(parentPosition) + 1, childItemCount(parentPosition))
        }
    }

    /**
     * 是否展开了Parent项的子项
     * @param parentPosition
     * @return
     */
     fun isExpanded(parentPosition: Int) = mExpandItemArray.get(parentPosition, false)

    /**
     * 当前位置是否是parent
     * @param adapterPosition
     * @return
     */
    fun isParentItem(adapterPosition: Int) :Boolean  {
            // Steps through parent rows only: position holds the row of parent i, and after each
            // check it moves past that parent and, if shown, its children. Any other position,
            // including -1 and positions past the end, returns false.
            var parentItemCount = parentItemCount()
        if (parentItemCount <=0) return false
        var i=0
        var position =0
        while(true){
            if (position == adapterPosition) {
                return true
            }
            i++
            position++
            if (isExpanded(i - 1) || !isUseExpand) {
                position += childItemCount(i - 1)
            }
            if(i>=parentItemCount) break
        }

        return false
    }


    /**
     * 刷新指定的child
     * @param parentPosition
     * @param childPosition
     */
    fun notifyChildChanged(parentPosition: Int, childPosition: Int) {
        // positionFromChildPosition does not check whether this parent is expanded, so the row is
        // computed as if it were.
        notifyItemChanged(positionFromChildPosition(parentPosition,childPosition))
    }

    /**
     *
     * 数据增加刷新
     * @param parentPosition
     * @param childPosition
     */
    fun notifyChildInserted(parentPosition: Int, childPosition: Int) {
        // Computed after the child has been added to the data, so childItemCount already includes
        // it. The rows from the new child to the end of its parent's block are then marked changed
        // so holders bound with old child indices rebind. Example: inserting at child 1 of a
        // parent that now has 4 children refreshes 3 rows.
        val positionFrom = positionFromChildPosition(parentPosition, childPosition)
        notifyItemInserted(positionFrom)
        val itemCount = childItemCount(parentPosition)
        if (childPosition < itemCount) {
            notifyItemRangeChanged(positionFrom, itemCount - childPosition)
        }
    }

    /**
     *
     * 数据删除时候刷新
     * @param parentPosition
     * @param childPosition
     * @param onDelChild 删除子项数据，在计算位置之后调用
     */
    fun notifyChildRemoved(parentPosition: Int, childPosition: Int,onDelChild : ()-> Unit) {
        // The row is computed before onDelChild runs, while the child still exists at
        // childPosition; afterwards childItemCount is one smaller and the remaining itemCount -
        // childPosition rows of this parent are refreshed, as their child indices shifted down by
        // one.
        val positionFrom = positionFromChildPosition(parentPosition, childPosition)
        onDelChild()
        Logger.log("sgl","删除 position==$positionFrom")
        notifyItemRemoved(positionFrom)
        var itemCount = childItemCount(parentPosition)
        if (childPosition<itemCount){
            notifyItemRangeChanged(positionFrom,itemCount-childPosition)
     }
    }


/***********************************************************************************************/
    /**
     * 展开Parent项的子项
     * @param parentPosition
     */
    fun expandParent(parentPosition: Int) {
        // Mirrors collapseParent: the flag is set first, and the inserted range starts just below
        // the parent row and covers its current child count.
        if (!isExpanded(parentPosition)) {
            mExpandItemArray.append(parentPosition, true)
            notifyItemRangeInserted(positionFromParentPosition(parentPosition) + 1, childItemCount(parentPosition))

        }
    }

    /**
     * 刷新指定的Parent
     * @param parentPosition
     */
    fun notifyParentChanged(parentPosition: Int) {
        notifyItemChanged(positionFromParentPosition(parentPosition))
    }

    /**
     * 数据增加刷新
     * @param parentPosition
     */
    fun notifyParentInserted(parentPosition: Int) {
        // The new parent's row plus, when it counts as shown, its children are reported as
        // inserted. The following range change starts one row below the parent row and runs to the
        // end, but only when that row index is less than the parent count.
        val positionFrom = positionFromParentPosition(parentPosition)
        val insertCount = if (isExpanded(parentPosition) || !isUseExpand) childItemCount(parentPosition) + 1 else 1
        notifyItemRangeInserted(positionFrom, insertCount)
        val nextParentPosition = positionFrom + 1
        if (nextParentPosition < parentItemCount()) {
            notifyItemRangeChanged(nextParentPosition, itemCount - nextParentPosition)
        }
    }

    /**
     * 数据删除刷新
     * @param parentPosition
     * @param onDelParentData 删除父项数据，在计算位置之后调用
     */
    fun notifyParentRemoved(parentPosition: Int,onDelParentData:()-> Unit) {
        // The child count and parent row are read before onDelParentData runs, since afterwards
        // parentPosition refers to the next parent. The removed range is the parent row plus its
        // shown children, then every row from positionFrom to the new end is refreshed because
        // later indices shifted.
        val itemCount = if (isExpanded(parentPosition) || !isUseExpand) childItemCount(parentPosition) else 0
        val positionFrom = positionFromParentPosition(parentPosition)
        Logger.log("sgl", "remove postion===$positionFrom")
        onDelParentData()
        notifyItemRangeRemoved(positionFrom, itemCount + 1)
        if (positionFrom < getItemCount()) {
            Logger.log("sgl", "111111111111111111===${getItemCount()}")
            notifyItemRangeChanged(positionFrom, getItemCount() - positionFrom)
        }
    }



    /**
     * 绑定父类数据
     */
    open fun bindParentHolder(holder: ViewHolder, position: Int, payloads: List<Any>) {
        // The payload variant ignores payloads by default and binds the whole parent row.
        bindParentHolder(holder,position)
    }
    abstract fun bindParentHolder(holder: ViewHolder, position: Int)
    /**
     *
     * 绑定子类数据
     */
    abstract fun bindChildHolder(holder: ViewHolder, parentPosition: Int,position: Int)

    /**
     * GridLayoutManager 中父项占满整行，子项沿用原来的 SpanSizeLookup
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // The existing SpanSizeLookup is captured before being replaced, so child rows keep their
        // earlier span sizes while parent rows take the full spanCount; a null lookup falls back
        // to 1. Only a layout manager already set when the adapter attaches gets this lookup.
        var layoutManager = recyclerView.layoutManager
        if (layoutManager is GridLayoutManager) {
            val gl=layoutManager
            val originLookup = gl.spanSizeLookup
            gl.spanSizeLookup =object : GridLayoutManager.SpanSizeLookup(){
                override fun getSpanSize(position: Int): Int {
                    return if (isParentItem(position)) gl.spanCount else originLookup?.getSpanSize(position) ?: 1
                }
            }
        }
    }


    /**
     * 根据子项在父项下的位置，获得它在总的数据列表里面的位置
     */
    fun positionFromChildPosition(parentPosition: Int, childPosition: Int) : Int{
            // positionFrom ends each step one row past parent i-1; children of earlier parents are
            // added when shown. Example: parent 0 expanded with 2 children, parent 1 with 3: for
            // (1, 2) step one gives 1 + 2 = 3, step two gives 4, and 4 + 2 = 6. A childPosition
            // equal to the child count returns the first child's row.
            var parentItemCount = parentItemCount()
        if (parentItemCount <=0) return 0
        var i=0;
        var positionFrom =0;
        while(true){
            i++
            positionFrom++
            if (parentPosition == i - 1) {
                val itemCount = childItemCount(parentPosition);
                if (childPosition < itemCount) {
                    return positionFrom + childPosition;
                } else if (itemCount == childPosition) {
                    return positionFrom;
                }
            } else if (isExpanded(i - 1) || !isUseExpand) {
                positionFrom += childItemCount(i - 1)
            }
            if (i>=parentItemCount) break
        }
        // Reached when no branch returned, for example a parentPosition at or past the parent
        // count, which yields the total row count.
        return  positionFrom
    }

    /**
     * 根据父项的位置，获得它在总的数据列表里面的位置
     */
    fun positionFromParentPosition(parentPosition: Int):  Int {
            // Same walk as positionFromChildPosition, but returns the row of parent i-1 itself,
            // one less than the running total. With parent 0 expanded over 2 children, parent 1
            // sits at row 3. No parents gives 0; an index at or past the parent count gives the
            // total row count.
            var parentItemCount = parentItemCount()
        if (parentItemCount <=0) return 0
        var i=0
        var positionFrom =0
        while(true){
            positionFrom++
            i++
            if (parentPosition == i - 1) {
                return positionFrom-1
            }
            if (isExpanded(i - 1) || !isUseExpand) {
                positionFrom += childItemCount(i - 1);
            }
            if (i>=parentItemCount) break

        }
        return positionFrom
    }

    /**
     * 根据在总的数据列表里面的位置，获得所属父项的位置
     */
    fun parentItemPosition(adapterPosition: Int): Int {
        // position becomes the exclusive end of parent i-1's block, so the first block whose end
        // exceeds adapterPosition owns it. With the same two expanded parents, blocks end at 3 and
        // 7, so row 5 belongs to parent 1. Rows past the last block throw, whether parent or
        // child.
        var parentItemCount = parentItemCount()
        if (parentItemCount > 0) {
            var i=0;
            var position =0;
            while (true) {
                position++
                i++

                if (isExpanded(i - 1) || !isUseExpand) {
                    position += childItemCount(i - 1);
                }
                if (adapterPosition < position) {
                    return i-1
                }
                if (i>=parentItemCount) break
            }
        }
        throw  IllegalStateException("The adapter position is not a parent type: $adapterPosition");
    }


    /**
     * Set from the parent ViewGroup each time a holder is created; reading it before the first
     * onCreateViewHolder call throws.
     */
    protected lateinit var context: Context
    override fun onViewAttachedToWindow(holder: ViewHolder) {
        // adapterPosition may be -1 here; isParentItem returns false for it, so the span setting
        // is left unchanged.
        val adapterPosition = holder.adapterPosition
        if (isParentItem(adapterPosition)) {
            val lp = holder.itemView.layoutParams
            if (lp is StaggeredGridLayoutManager.LayoutParams) {
                lp.isFullSpan = true
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Both kinds of row need the owning parent index; child rows also get their index within
        // that parent from childItemPosition.
        val parentItemPosition = parentItemPosition(position)
        if (isParentItem(position)) {
            bindParentHolder(holder,parentItemPosition)
        }else{
            bindChildHolder(holder, parentItemPosition,  childItemPosition(position))
        }
    }

    override fun onCreateViewHolder(root: ViewGroup, viewType: Int): ViewHolder {
        context=root.context
        // The layout choice depends on getItemViewType having registered the parent type.
        return if (mParentViewType.contains(viewType)) ViewHolder(context,root, parentLayoutId)
        else ViewHolder(context, root, childLayoutId)
    }

        override fun getItemCount(): Int {
            // count starts as the parent count; with isUseExpand false every child is added to it,
            // otherwise only children of expanded parents go into parentItemCount. Example: 2
            // parents with 2 and 3 children, only parent 1 expanded, give 2 + 3 = 5 rows, or 7
            // with isUseExpand false. Changing isUseExpand sends no notification.
            var count = parentItemCount()
            if (count > 0) {
                val parentCount = count
                var parentItemCount = count
                var i=0
                    while (true){
                    i++
                    if(!isUseExpand){// 不使用折叠功能
                        count += childItemCount(i - 1);
                    }else if (isExpanded(i - 1)) {//使用折叠功能
                        parentItemCount += childItemCount(i-1);
                    }
                     if (i>= parentCount)
                         break
                }
                return if (!isUseExpand) count else parentItemCount
            }
            return count
        }
}
