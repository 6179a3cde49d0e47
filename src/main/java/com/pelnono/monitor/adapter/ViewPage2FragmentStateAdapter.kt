package com.pelnono.monitor.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class ViewPage2FragmentStateAdapter protected constructor() :
    FragmentStateAdapter(null as Fragment?) {
    private lateinit var fragments: ArrayList<Fragment>

    /**
     * The id comes from the fragment instance, so a fragment keeps its id when its position
     * changes.
     */
    override fun getItemId(position: Int): Long {
        val f = fragments[position]
        return f.hashCode().toLong()
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }
}
