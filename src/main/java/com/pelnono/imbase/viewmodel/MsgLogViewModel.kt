/*
 * Builds the paged message list and tracks offline-message pulling. Pages from
 * MsgPagingSourceFactory pass a 150 ms debounce, get three head items inserted, have errors logged
 * and are cached in viewModelScope. restartPulling starts a main-thread poll of a stored flag
 * every 2 s, publishing each reading to offlinePullingState until the flag reads false; onCleared
 * cancels any pending poll.
 */
package com.pelnono.imbase.viewmodel

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.paging.insertSeparators
import com.pelnono.base.App
import com.pelnono.base.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.map

class MsgLogViewModel : BaseViewModel() {

    val offlinePullingState = MutableLiveData<Boolean>()

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Each later insertSeparators sees the earlier inserted item as the first one, so the final
     * order is workbench, contact, door-ban item, then messages.
     */
    val pagingFlow = Pager(PagingConfig(20), pagingSourceFactory = MsgPagingSourceFactory).flow
        .debounce(150)
        .map { pagingData ->
            pagingData
                .insertSeparators(generator = ::doorBanSeparator)
                .insertSeparators(generator = ::contactSeparator)
                .insertSeparators(generator = ::workbenchSeparator)
        }
        .catch { pagingErrorHandler(it) }
        .cachedIn(viewModelScope)

    /**
     * Dropping any pending run first keeps repeated calls to one 2 s chain.
     */
    fun restartPulling() {
        handler.removeCallbacks(pullRunnable)
        handler.postDelayed(pullRunnable, 2000)
    }

    // Polls the pulling flag every 2s until it turns false, then resets it
    private val pullRunnable = object : Runnable {
        override fun run() {
            // A missing key reads as true, so polling goes on.
            val decodeBool =
                App.instance.mmkv.decodeBool("yh_is_offline_message_pulling", true)
            offlinePullingState.value = decodeBool
            if (!decodeBool) {
                App.instance.mmkv.encode("yh_is_offline_message_pulling", true)
            } else {
                handler.postDelayed(this, 2000)
            }
        }
    }

    override fun onCleared() {
        handler.removeCallbacks(pullRunnable)
        super.onCleared()
    }
}
