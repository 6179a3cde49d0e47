/*
 * A BaseViewModel subclass holding three private MutableLiveData<String> fields, each created with
 * no value until something posts to it.
 */
package com.pelnono.chat.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelnono.base.viewmodel.BaseViewModel

class ChatHomeViewModel : BaseViewModel() {
    private val methodLiveEvent: MutableLiveData<String> = MutableLiveData()
    private val methodLiveEventPoint: MutableLiveData<String> = MutableLiveData()
    private val graphicMethodLiveEvent: MutableLiveData<String> = MutableLiveData()

}
