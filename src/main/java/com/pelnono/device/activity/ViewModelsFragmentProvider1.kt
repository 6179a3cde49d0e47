package com.pelnono.device.activity

import androidx.fragment.app.Fragment

/**
 * Producer lambda that always returns the Fragment it was constructed with.
 */
public class ViewModelsFragmentProvider1(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
