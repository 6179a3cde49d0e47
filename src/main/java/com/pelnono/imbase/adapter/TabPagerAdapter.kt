/*
 * Gives a ViewPager a fixed list of fragments and titles by position. titles must hold at least as
 * many entries as fragments, because getCount counts only fragments.
 */
package com.pelnono.imbase.adapter

import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class TabPagerAdapter(fm: FragmentManager, private val fragments: List<Fragment>, private val titles: ArrayList<String>) :
    FragmentPagerAdapter(fm) {

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }

    override fun destroyItem(container: ViewGroup, position: Int, o: Any) {
        // 不调用父类实现，页面不会被销毁
    }

}
