package com.pelnono.setting.viewmodel

import androidx.databinding.ObservableField

import com.pelnono.base.viewmodel.BaseViewModel

/**
 * Holds the header title and subtitle as observable fields for the detail layout.
 */
class SystemPermissionDetailViewModel : BaseViewModel() {
    val title = ObservableField<String>()
    val subTitle = ObservableField<String>()
}
