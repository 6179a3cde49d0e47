package cn.leo.paging_ktx

import androidx.paging.LoadState

/** State of one kind of page load, as the list's views show it. */
sealed class LoadingState {
    object Loading : LoadingState()

    /** Loaded; more pages may follow. */
    object Success : LoadingState()

    /** Loaded, and there are no more pages. */
    object NoMore : LoadingState()

    data class Error(val error: Throwable) : LoadingState()

    companion object {
        fun of(state: LoadState, endReached: Boolean): LoadingState = when (state) {
            is LoadState.Loading -> Loading
            is LoadState.Error -> Error(state.error)
            is LoadState.NotLoading -> if (endReached) NoMore else Success
        }
    }
}
