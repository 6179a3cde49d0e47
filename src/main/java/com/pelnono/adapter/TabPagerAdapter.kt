/*
 * Serves a fixed list of fragments as pager pages, titling page n with titles[n], so titles needs
 * at least as many entries as fragments. destroyItem is overridden as a no-op without calling
 * super, so pages that scroll away are never removed from the FragmentManager.
 */
package com.pelnono.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class TabPagerAdapter : FragmentPagerAdapter {

    private val fragments: List<Fragment>
    private val titles: ArrayList<String>

    constructor(
        fm: FragmentManager,
        fragments: List<Fragment>,
        titles: ArrayList<String>
    ) : super(fm) {
        this.fragments = fragments
        this.titles = titles
    }

    override fun getCount(): Int = fragments.size

    /**
     * An out-of-range position throws rather than returning null.
     */
    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getPageTitle(position: Int): CharSequence = titles[position]

    /**
     * 不做引用置空
     */
    override fun destroyItem(container: ViewGroup, position: Int, o: Any) = Unit
}
