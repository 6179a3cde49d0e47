/*
 * Keeps the current user's collected addresses for a screen and runs list, delete and save
 * requests through CollectedAddressServiceImpl, each keyed by App.instance.getUserInfo.key.
 * Results are not returned but posted to three LiveData fields: locationList, selectedLocation and
 * savedId. Every failure sets its field to null, so observers must read null as failure, and
 * delete and save also show a snackbar. Each subscription is passed to add from BaseViewModel.
 */
package com.pelnono.location.viewmodel

import androidx.lifecycle.MutableLiveData

import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.location.api.CollectedAddressServiceImpl
import com.pelnono.location.db.table.LocationTable

class LocationViewModel :BaseViewModel(){

    val locationList = MutableLiveData<List<LocationTable>?>()
    val savedId = MutableLiveData<Long?>()
    /**
     * Makes one request with the fixed arguments 1 and 100 and asks for nothing more; a null page
     * also leaves locationList null, just as a failure does.
     */
    fun loadLocations(){
        add(
            CollectedAddressServiceImpl
                .listAddresses(App.instance.getUserInfo.key,1,100)
                .subscribeBy(
                    onResponse = { page ->
                        locationList.value  = page?.list
                    },
                    onFailure = {
                        locationList.value  = null
                    }
                )
        )
    }

    val selectedLocation = MutableLiveData<LocationTable?>()

    /**
     * The !! throws before any request if locationId is null. On success the row itself is posted,
     * so an observer can tell which item went.
     */
    fun deleteLocation(table: LocationTable) {
        add(CollectedAddressServiceImpl
            .deleteAddress(App.instance.getUserInfo.key, table.locationId!!)
            .subscribeBy(
                onResponse = {
                    selectedLocation.value = table
                },
                onFailure = {
                    selectedLocation.value  = null
                    SnackBarUtils.instance.showSnackBar(it)
                }
            ))
    }

    /**
     * The row becomes the request body through getBody, and savedId receives the value the save
     * call returns.
     */
    fun saveLocation(table: LocationTable) {
        val key = App.instance.getUserInfo.key
        val body = table.getBody()
        add(CollectedAddressServiceImpl
            .saveAddress(key,body)
            .subscribeBy(
                onResponse = { v ->
                    savedId.value = v
                },
                onFailure = {
                    savedId.value = null
                    SnackBarUtils.instance.showSnackBar(it)
                }
            ))
    }
}
