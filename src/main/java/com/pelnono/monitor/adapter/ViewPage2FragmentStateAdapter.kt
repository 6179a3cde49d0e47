/*
 * Serves a list of ready-made Fragment instances to ViewPager2, using each fragment's hash code as
 * its item id.
 */
package com.pelnono.monitor.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class ViewPage2FragmentStateAdapter protected constructor() :
    FragmentStateAdapter(null as Fragment?) {
    private var fragments: ArrayList<Fragment> = ArrayList()

    override fun getItemId(position: Int): Long {
        val f = fragments[position]
        return f.hashCode().toLong()
    }

    override fun containsItem(itemId: Long): Boolean {
        // Must agree with getItemId so FragmentStateAdapter can tell which saved ids still belong
        // to a current fragment.
        return fragments.any { it.hashCode().toLong() == itemId }
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }
}
