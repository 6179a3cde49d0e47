/*
 * Each call reads the signed-in user's key, sends one request scheduled by io_main, handles the
 * outcome with subscribeBy and passes the subscription to add. loadDetail alone builds its service
 * from the app's Retrofit instead of going through ImBaseApi.
 */
package com.pelnono.imbase.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.base.model.HttpResult
import com.pelnono.imbase.api.ImBaseApi
import com.pelnono.imbase.model.NameCardDetailModel
import com.pelnono.imbase.model.NameCardModel
import com.pelnono.imbase.repository.Service
import io.reactivex.Observable

/**
 * Name-card create, read, update and delete for the current user, and a shared card's detail.
 * Each success posts to its own LiveData; each failure only shows a snackbar, but the detail's posts null.
 */
class NameCardViewModel : BaseViewModel() {

    val nameCards = MutableLiveData<List<NameCardModel>>()
    val addedId = MutableLiveData<Long>()
    val modifyResult = MutableLiveData<Boolean>()
    val deletedId = MutableLiveData<Long>()
    val detailData = MutableLiveData<NameCardDetailModel?>()

    fun loadNameCards() {
        ImBaseApi.getUserNameCardList(App.instance.getUserInfo.key)
            .io_main()
            .subscribeBy({ nameCards.value = it }, LoadNameCardsErrorHandler).apply { add(this) }
    }

    fun addNameCard(card: NameCardModel?) {
        // A null card returns here, so nothing is sent and no LiveData changes.
        card ?: return

        ImBaseApi.addUserNameCard(App.instance.getUserInfo.key, card.getBody())
            .io_main()
            .subscribeBy({ addedId.value = it }, AddNameCardErrorHandler).apply(::add)
    }

    fun modifyNameCard(card: NameCardModel?) {
        card ?: return
        // Success posts true whatever the response holds, and failure posts nothing, so
        // modifyResult is never set to false here.
        ImBaseApi.modifyUserNameCard(App.instance.getUserInfo.key, card.getBody())
            .io_main()
            .subscribeBy({ modifyResult.value = true }, ModifyNameCardErrorHandler).apply(::add)
    }

    fun deleteNameCard(id: Long?) {
        // A null id is sent as 0, and on success deletedId receives the id exactly as it was
        // passed.
        ImBaseApi.deleteUserNameCard(App.instance.getUserInfo.key, id ?: 0)
            .io_main()
            .subscribeBy({ deletedId.value = id }, DeleteNameCardErrorHandler).apply(::add)
    }

    /** The shared card [id] with its owner; a refusal posts null, which the detail shows as no card. */
    fun loadDetail(id: Long?) {
        // getRetrofit() must not return null, or the !! throws before any request is made. The
        // cast only relabels the generic type, which erasure leaves unchecked at runtime, so
        // subscribeBy can hand a nullable detail to detailData.
        @Suppress("UNCHECKED_CAST")
        (App.instance.httpManager.getRetrofit()!!.create(Service::class.java).getUserNameCard(App.instance.getUserInfo.key, id ?: 0)
            as Observable<HttpResult<NameCardDetailModel?>>)
            .io_main()
            .subscribeBy({ detailData.value = it }, { detailData.value = null }).apply(::add)
    }

    /**
     * These four handlers differ only by name: each shows the failure message in a snackbar and
     * leaves its LiveData unchanged.
     */
    object LoadNameCardsErrorHandler : (String) -> Unit {
        override fun invoke(errorMessage: String) {
            SnackBarUtils.showSnackBar(errorMessage)
        }
    }

    object AddNameCardErrorHandler : (String) -> Unit {
        override fun invoke(errorMessage: String) {
            SnackBarUtils.showSnackBar(errorMessage)
        }
    }

    object ModifyNameCardErrorHandler : (String) -> Unit {
        override fun invoke(errorMessage: String) {
            SnackBarUtils.showSnackBar(errorMessage)
        }
    }

    object DeleteNameCardErrorHandler : (String) -> Unit {
        override fun invoke(errorMessage: String) {
            SnackBarUtils.showSnackBar(errorMessage)
        }
    }
}
