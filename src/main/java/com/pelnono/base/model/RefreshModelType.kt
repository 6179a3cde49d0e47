/*
 * Integer commands for a refresh-and-load list: 0 and 1 turn both gestures on or off, 2 and 3
 * start a refresh or load, 4 and 5 disable one, and 6 and 7 end one.
 */
package com.pelnono.base.model

@Retention(AnnotationRetention.SOURCE)
annotation class RefreshModelType {
    companion object {
        //上拉刷新，下拉加载
        const val BOTH = 0
        //禁用上拉刷新，下拉加载
        const val DISABLE = 1
        //刷新
        const val REFRESH = 2
        //加载更多
        const val LOADMORE = 3
        //禁用刷新
        const val DISABLE_REFRESH = 4
        //禁用加载更多
        const val DISABLE_LOAD_MORE = 5

        //结束刷新
        const val FINISH_REFRESH = 6
        //结束加载更多
        const val FINISH_LOAD_MORE= 7
    }
}
