package player

import com.shuyu.gsyvideoplayer.GSYVideoManager

/** The app's shared video player state: one player plays at a time, following the screen's lifecycle. */
object VideoPlayerManager {
    fun releaseAll() = GSYVideoManager.releaseAllVideos()

    fun onPause() = GSYVideoManager.onPause()

    fun onResume() = GSYVideoManager.onResume()
}
