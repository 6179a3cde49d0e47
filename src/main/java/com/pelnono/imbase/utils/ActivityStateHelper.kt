package com.pelnono.imbase.utils

import androidx.fragment.app.FragmentActivity
import com.pelnono.base.listener.BackPressListener

/** What the activity's own pages did with a key press. */
object ActivityStateHelper {
    /** True when a shown fragment of the activity took the back press itself. */
    fun isBackHandled(activity: FragmentActivity): Boolean =
        activity.supportFragmentManager.fragments.any { it.isVisible && it is BackPressListener && it.onBackPressed() }
}
