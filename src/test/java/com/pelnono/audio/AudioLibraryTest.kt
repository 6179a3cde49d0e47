package com.pelnono.audio

import com.pelnono.audio.activity.AudioHomeActivity
import com.pelnono.audio.activity.AudioListActivity
import com.pelnono.audio.model.entity.AudioGroupEntity
import com.pelnono.audio.model.entity.AudioGroupListEntity
import com.pelnono.device.Stand
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 53: Ben's audio library, opened from his workbench tile on ChatApp, against the stand-in API. */
@RunWith(RobolectricTestRunner::class)
class AudioLibraryTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            Stand.servers
        }
    }

    @Test
    fun groupHoldsTheAudioAddedToIt() {
        val home = Stand.tile("Audio library") as AudioHomeActivity
        // what the group-name page hands back
        home.viewModel.addGroup(AudioGroupEntity().apply { name = "Gate notices" })
        Stand.shows(home, "Gate notices")
        val group = Stand.tap(home, "Gate notices") as AudioListActivity
        // what the text-to-speech page saves
        group.viewModel.addAudio(AudioGroupListEntity.AudioEntity().apply {
            groupId = home.viewModel.getGroupLiveData().value!!.id; name = "Closing time"; type = 2; content = "The gate closes at ten."
        })
        Stand.shows(group, "Closing time")
    }
}
