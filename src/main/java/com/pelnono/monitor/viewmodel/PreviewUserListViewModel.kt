/*
 * Extends BaseViewModel with one private LiveData field holding a list of UserTimeList entries.
 */
package com.pelnono.monitor.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.monitor.entity.UserTimeList
import java.util.ArrayList

class PreviewUserListViewModel : BaseViewModel() {

    private val userTimeLists = MutableLiveData<ArrayList<UserTimeList>>()
}
