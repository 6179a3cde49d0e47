/*
 * Builds the bottom-menu item lists for the monitor screens: live view, replay, playback, pan-tilt
 * control and a reduced three-item menu. Each create method returns a new ArrayList of
 * BottomMenuEntity pairs made of an icon string resource and a label string resource, listed in
 * the order they are added. Items are included or left out according to flags passed in and, for
 * live and playback, according to fields of the MonitorEntity. createLiveMenu and createPtzMenu
 * also write lastItemIndex, the only state kept between calls.
 */
package com.pelnono.monitor.viewmodel

import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.device.R
import com.pelnono.monitor.entity.MonitorEntity
import com.pelnono.device.utils.MonitorEntityHelper
import java.util.ArrayList

class MonitorMenuViewModel : BaseViewModel() {

    /**
     * 最后的下标
     */
    private var lastItemIndex = 0


    fun createLiveMenu(entity: MonitorEntity?): ArrayList<BottomMenuEntity> {
        val data = arrayListOf<BottomMenuEntity>()


        data.add(BottomMenuEntity(R.string.iconfont_voice_close, R.string.silence))
        data.add(BottomMenuEntity(R.string.iconfont_screen_shot, R.string.screen_shot))
        data.add(BottomMenuEntity(R.string.iconfont_high_definition, R.string.low_definition))

        lastItemIndex = data.size - 1

        // isDoorType needs a non-null channelBody whose nvrType is 5, and a null entity makes it
        // false. The talk item is then added unless typeValue is 6002. For example, nvrType 5 with
        // typeValue 6001 gives four items, while typeValue 6002 gives three.
        val isDoorType =
            entity?.channelBody != null && entity.channelBody?.nvrType == 5
        if (isDoorType) {
            val isWindowMonitor =
                entity?.typeValue != null && entity.typeValue == 6002
            if (!isWindowMonitor) {
                data.add(BottomMenuEntity(R.string.iconfont_talk, R.string.talk))
            }
        }

        return data
    }

    fun createReplayMenu(isRealTime: Boolean): ArrayList<BottomMenuEntity> {
        val data = arrayListOf<BottomMenuEntity>()
        data.add(BottomMenuEntity(R.string.iconfont_high_definition, R.string.HD))
        data.add(BottomMenuEntity(R.string.iconfront_speed, R.string.speed))
        data.add(BottomMenuEntity(R.string.iconfont_storage, R.string.video_cacheing))

        // Gives three items in real time, or four when the trace item is appended.
        if (!isRealTime) data.add(BottomMenuEntity(R.string.iconfont_trace, R.string.real_time_trace))

        return data
    }

    fun createPlaybackMenu(entity: MonitorEntity?, isSound: Boolean): ArrayList<BottomMenuEntity> {

        val data = arrayListOf<BottomMenuEntity>()

        if (isSound) {
            data.add(BottomMenuEntity(R.string.iconfont_voice_open, R.string.voice_playback))
        } else {
            data.add(BottomMenuEntity(R.string.iconfont_voice_close, R.string.silence))
        }

        data.add(BottomMenuEntity(R.string.iconfont_screen_shot, R.string.screen_shot))
        data.add(BottomMenuEntity(R.string.iconfont_high_definition, R.string.HD))
        data.add(BottomMenuEntity(R.string.iconfront_speed, R.string.speed))

        // Download is offered only when an entity is given and MonitorEntityHelper.canDownload
        // accepts it, so a null entity yields four items.
        if (entity != null && MonitorEntityHelper.canDownload(entity)) {
            data.add(BottomMenuEntity(R.string.iconfont_download, R.string.file_info_down))
        }

        return data
    }

    fun createPtzMenu(isClickClouds : Boolean = false,isTalk : Boolean = false): ArrayList<BottomMenuEntity> {
        val data = arrayListOf<BottomMenuEntity>()

        // isTalk is checked first, so it wins over isClickClouds: calling it with (true, true)
        // yields only the back item.
        if (isTalk){
            data.add(BottomMenuEntity(R.string.iconfont_turn_back, R.string.back))
        }else{
            if(isClickClouds){
                // The clouds layout has back plus four direction items, five in all, and leaves
                // lastItemIndex unchanged.
                data.add(BottomMenuEntity(R.string.iconfont_turn_back, R.string.back))
                data.add(BottomMenuEntity(R.string.iconfont_turn_left, R.string.left))
                data.add(BottomMenuEntity(R.string.iconfont_turn_top, R.string.up))
                data.add(BottomMenuEntity(R.string.iconfont_turn_right, R.string.right))
                data.add(BottomMenuEntity(R.string.iconfont_turn_bottom, R.string.down))

            }else{
                data.add(BottomMenuEntity(R.string.iconfont_voice_close, R.string.silence))
                data.add(BottomMenuEntity(R.string.iconfont_screen_shot, R.string.screen_shot))
                data.add(BottomMenuEntity(R.string.iconfont_high_definition, R.string.low_definition))

                // Recorded after the definition item but before span and more are added, so it
                // holds 2 while the returned list has five items.
                lastItemIndex = data.size - 1

                data.add(BottomMenuEntity(R.string.iconfont_span_16, R.string.switch_span_text))

                data.add(BottomMenuEntity(R.string.iconfont_add, R.string.title_more))
            }
        }

        return data
    }

    /**
     * 仅包含：静音/声口、屏幕抓拍、高清/标清
     */
    fun createSimpleMenu(isSound: Boolean): ArrayList<BottomMenuEntity> {
        // Matches the head of createPlaybackMenu without speed or download. The definition label
        // here is HD, whereas createLiveMenu uses low_definition.
        val data = arrayListOf<BottomMenuEntity>()

        if (isSound) {
            data.add(BottomMenuEntity(R.string.iconfont_voice_open, R.string.voice_playback))
        } else {
            data.add(BottomMenuEntity(R.string.iconfont_voice_close, R.string.silence))
        }

        data.add(BottomMenuEntity(R.string.iconfont_screen_shot, R.string.screen_shot))
        data.add(BottomMenuEntity(R.string.iconfont_high_definition, R.string.HD))

        return data
    }

}
