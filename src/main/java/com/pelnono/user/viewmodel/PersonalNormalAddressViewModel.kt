package com.pelnono.user.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.user.model.entity.BaseListEntity

class PersonalNormalAddressViewModel : BaseViewModel() {
    /**
     * Addresses are typed as Any, emails as String.
     */
    private val saveAddressResult = MutableLiveData<BaseListEntity<Any>>()
    private val saveEmailResult = MutableLiveData<BaseListEntity<String>> ()
}
