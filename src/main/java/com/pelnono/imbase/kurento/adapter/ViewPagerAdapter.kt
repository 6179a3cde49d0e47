/*
 * Shows a prebuilt list of RecyclerViews as ViewPager pages. Each list's own view is added to the
 * container when its page is instantiated and removed when the page is destroyed, and that view
 * also serves as the page key.
 */
package com.pelnono.imbase.kurento.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter

/**
 * 实体展示的viewpager的adapter
 *
 */
class ViewPagerAdapter : PagerAdapter() {

    private val recyclerViews = ArrayList<RecyclerView>()

    fun setRecyclerViews(list: List<RecyclerView>) {
        if (recyclerViews.size > 0) {
            recyclerViews.clear()
        }
        recyclerViews.addAll(list)
        notifyDataSetChanged()
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getCount(): Int {
        return recyclerViews.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        container.addView(recyclerViews[position])
        return recyclerViews[position]
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    /**
     * POSITION_NONE makes ViewPager drop and recreate every page after notifyDataSetChanged, so a
     * replaced list is fully redrawn.
     */
    override fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_NONE
    }
}
