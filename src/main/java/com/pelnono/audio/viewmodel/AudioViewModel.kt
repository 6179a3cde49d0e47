/*
 * Exposes audio and audio-group create, list, update, delete and sort operations to the UI by
 * wrapping AudioApi calls. Each method builds a request, chains io_main and subscribeBy, and hands
 * the result to add. On success, results either go into one of four LiveData holders, which are
 * read through the getters at the bottom, or are passed to a caller-supplied callback. Failures
 * show a toast through ToastUtils.
 */
package com.pelnono.audio.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelnono.audio.repository.AudioApi
import com.pelnono.audio.model.entity.AudioGroupEntity
import com.pelnono.audio.model.entity.AudioGroupListEntity
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel

class AudioViewModel : BaseViewModel() {

    /**
     * 添加音频
     */
    fun addAudio(audio: AudioGroupListEntity.AudioEntity) {
        add(AudioApi.audioAdd(audio.getBody())
            .io_main()
            .subscribeBy({
                // Assigning value directly rather than through postValue requires this success
                // callback to run on the main thread.
                audioLiveData.value = it
            }, {
                ToastUtils.error(it)
            }, true))
    }

    fun loadAudios(groupId: String) {
        add(AudioApi.audioAudioList(groupId)
            .io_main()
            .subscribeBy({
                audioListLiveData.value = it
            }, {
                ToastUtils.error(it)
            }, true))
    }

    /**
     * The callback runs only on success, so on failure the caller sees nothing beyond the toast.
     */
    fun deleteAudio(id: String, function: () -> Unit) {
        add(AudioApi.audioDelete(id)
            .io_main()
            .subscribeBy({ function() }, { ToastUtils.error(it) }, true))
    }

    fun addGroup(apply: AudioGroupEntity) {
        add(AudioApi.audioGroupAdd(apply.getBody())
            .io_main()
            .subscribeBy({ groupLiveData.value = it }, { ToastUtils.error(it) }, true))
    }

    fun deleteGroup(id: String, function: () -> Unit) {
        add(AudioApi.audioGroupDelete(id)
            .io_main()
            .subscribeBy({ function() }, { ToastUtils.error(it) }, true))
    }

    /**
     * Each success replaces the whole list held in groupListLiveData, so observers receive the
     * full new list.
     */
    fun loadGroups() {
        add(AudioApi.audioGroupList()
            .io_main()
            .subscribeBy({
                groupListLiveData.value = it
            }, { ToastUtils.error(it) }, true))
    }

    /**
     * The callback gets the Boolean the API emits on success and false on failure, so the caller
     * always hears back.
     */
    fun updateGroup(apply: AudioGroupEntity, function: (Boolean) -> Unit) {
        add(AudioApi.audioGroupUpdate(apply.getBody())
            .io_main()
            .subscribeBy({ function(it) }, {
                ToastUtils.error(it)
                function(false)
            }, true))
    }

    /**
     * 音频排序
     */
    fun sortAudios(ids: List<String>, function: (Boolean) -> Unit) {
        add(AudioApi.audioSort(ids.getBody()).io_main().subscribeBy({
            function(it)
        }, {
            // Unlike updateGroup, the callback fires before the toast here.
            function(false)
            ToastUtils.error(it)
        }, true))
    }

    /**
     * As with deleteAudio, a failure only shows a toast and function is not called.
     */
    fun updateAudio(apply: AudioGroupListEntity.AudioEntity, function: () -> Unit) {
        add(AudioApi.audioUpdate(apply.getBody()).io_main()
            .subscribeBy({
                function()
            }, { ToastUtils.error(it) }, true))
    }


    /**
     * The getters below return these same mutable instances, so observers keep seeing writes only
     * while the fields are not reassigned.
     */
    private var groupLiveData = MutableLiveData<AudioGroupEntity>()
    private var audioLiveData = MutableLiveData<AudioGroupListEntity.AudioEntity>()
    private var groupListLiveData = MutableLiveData<ArrayList<AudioGroupEntity>>()
    private var audioListLiveData = MutableLiveData<ArrayList<AudioGroupListEntity.AudioEntity>>()

    fun getAudioLiveData(): MutableLiveData<AudioGroupListEntity.AudioEntity> = audioLiveData

    fun getGroupLiveData() = groupLiveData

    fun getAudioListLiveData() = audioListLiveData

    fun getGroupListLiveData() = groupListLiveData
}
