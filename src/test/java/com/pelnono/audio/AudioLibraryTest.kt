package com.pelnono.audio

import com.pelnono.audio.model.entity.AudioGroupEntity
import com.pelnono.audio.model.entity.AudioGroupListEntity
import com.pelnono.audio.viewmodel.AudioViewModel
import com.pelnono.base.ui.CommonEditTextActivityTest
import com.pelnono.device.Stand
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 53: a device's audio library, against the stand-in API (ChatApp does not start in this branch yet). */
@RunWith(RobolectricTestRunner::class)
@Config(application = CommonEditTextActivityTest.BaseTestApp::class)
class AudioLibraryTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            Stand.servers
        }
    }

    @Before
    fun signIn() = Stand.signIn(2)

    @Test
    fun groupHoldsTheAudioAddedToIt() {
        val vm = AudioViewModel()
        vm.addGroup(AudioGroupEntity().apply { name = "Gate notices" })
        val group = Stand.next(vm.getGroupLiveData())
        vm.loadGroups()
        assert(Stand.next(vm.getGroupListLiveData()).any { it.id == group.id && it.name == "Gate notices" })

        vm.addAudio(AudioGroupListEntity.AudioEntity().apply { groupId = group.id; name = "Closing time"; type = 2; content = "The gate closes at ten." })
        Stand.next(vm.getAudioLiveData())
        vm.loadAudios(group.id!!)
        assertEquals(listOf("Closing time"), Stand.next(vm.getAudioListLiveData()).map { it.name })
    }
}
