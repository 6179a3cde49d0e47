/*
 * Pairs a Fragment with a sort value and an application id.
 */
package com.pelnono.imbase.model.entity

import androidx.fragment.app.Fragment

data class FragmentWithSort(
    var sort: Int,
    var applicationId: String,
    val fragment: Fragment
)
