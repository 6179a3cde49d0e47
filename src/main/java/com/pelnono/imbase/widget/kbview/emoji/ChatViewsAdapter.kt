/*
 * Pages a list of pre-built Views in a ViewPager. instantiateItem adds the view at the given
 * position and returns that same view as the page key. isViewFromObject matches the key by
 * identity, and destroyItem removes the view again.
 */
package com.pelnono.imbase.widget.kbview.emoji

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import java.util.ArrayList

class ChatViewsAdapter(private var viewList: List<View>) :
    PagerAdapter() {

    override fun isViewFromObject(view: View, o: Any) = view === o

    override fun getCount() = if (viewList.isNotEmpty()) viewList.size else 0

    override fun destroyItem(container: ViewGroup, position: Int, o: Any) {
        (container as ViewPager).removeView(viewList[position])
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        (container as ViewPager).addView(viewList[position])
        return viewList[position]
    }

    /**
     * The cast requires callers to pass an ArrayList; any other List type throws here before the
     * pager is refreshed.
     */
    fun setList(list: List<View>) {
        this.viewList = list as ArrayList<View>
        notifyDataSetChanged()
    }

}
