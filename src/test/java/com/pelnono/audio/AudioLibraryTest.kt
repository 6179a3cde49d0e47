package com.pelnono.audio

import android.speech.tts.TextToSpeech
import com.pelnono.audio.activity.AudioHomeActivity
import com.pelnono.audio.activity.AudioListActivity
import com.pelnono.audio.activity.TextToSpeechActivity
import com.pelnono.audio.model.entity.AudioGroupEntity
import com.pelnono.chat.Launch
import com.pelnono.common.ui.CommonEditTextActivity
import com.pelnono.device.R
import com.pelnono.device.Stand
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import java.util.Locale

/** Ben's audio library, opened from his workbench tile on ChatApp, against the stand-in API. */
@RunWith(RobolectricTestRunner::class)
class AudioLibraryTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            Launch.servers()
        }
    }

    /** A text spoken by the phone's text-to-speech engine, from the group's bottom bar, is uploaded into the group as a broadcast; an empty one is asked for. */
    @Test
    fun spokenTextIsUploadedIntoTheGroup() {
        val home = Stand.tile("Audio library") as AudioHomeActivity
        // what the group-name page hands back
        home.viewModel.addGroup(AudioGroupEntity().apply { name = "Gate notices" })
        val group = Stand.tap(home, "Gate notices") as AudioListActivity
        val speech = Stand.tap(group, group.getString(R.string.text_to_speech_title)) as TextToSpeechActivity
        // the phone's engine speaks Chinese and has started
        ShadowTextToSpeech.addLanguageAvailability(Locale.SIMPLIFIED_CHINESE)
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        tts.onInitListener.onInit(TextToSpeech.SUCCESS)
        // with no text, upload asks for it with the field's hint, and nothing is spoken
        val hint = speech.b.commonFolderNameEdit.hint.toString()
        Stand.tap(speech, speech.getString(R.string.confirm_upload))
        Launch.until { Launch.texts(speech).count { it == hint } == 2 }
        assertEquals(null, tts.lastSynthesizeToFileText)
        speech.b.commonFolderNameEdit.setText("The gate closes at ten.")
        Stand.tap(speech, speech.getString(R.string.confirm_upload))
        assertEquals("The gate closes at ten.", tts.lastSynthesizeToFileText)
        // the engine has written the file
        tts.utteranceProgressListener.onDone("1111111111111111")
        Launch.until { speech.isFinishing }
        shadowOf(group).receiveResult(speech.intent, shadowOf(speech).resultCode, shadowOf(speech).resultIntent)
        val groupId = home.viewModel.getGroupLiveData().value!!.id
        Launch.until { Stand.servers.store.list("audios").any { it.asJsonObject["groupId"]?.asString == groupId } }
        val audio = Stand.servers.store.list("audios").first { it.asJsonObject["groupId"]?.asString == groupId }.asJsonObject
        assertEquals(1, audio["type"].asInt)
        Stand.shows(group, audio["name"].asString)
    }

    /** A group is deleted from its row's menu; the row that stood below it still opens its own group. */
    @Test
    fun theRowBelowADeletedGroupOpensItsOwnGroup() {
        val home = Stand.tile("Audio library") as AudioHomeActivity
        listOf("Drills", "Lobby", "Parking").forEach {
            home.viewModel.addGroup(AudioGroupEntity().apply { name = it })
            Stand.shows(home, it)
        }
        menu(home, "Drills", home.getString(R.string.delete))
        Launch.until { !Launch.texts(home).contains("Drills") }
        Stand.shows(Stand.tap(home, "Lobby") as AudioListActivity, "Lobby")
    }

    /** A rename left unsaved changes nothing: the add button then adds a new group beside the one that was to be renamed. */
    @Test
    fun anAddAfterAnAbandonedRenameAddsAGroup() {
        val home = Stand.tile("Audio library") as AudioHomeActivity
        home.viewModel.addGroup(AudioGroupEntity().apply { name = "Visitors" })
        Stand.shows(home, "Visitors")
        menu(home, "Visitors", home.getString(R.string.re_name))
        Launch.back(Launch.follow(home))
        val add = Stand.tap(home, home.getString(R.string.add_audio_group_title)) as CommonEditTextActivity
        add.b.etCommonFolderName.setText("Deliveries")
        Launch.click(add.bottomToolBar!!.findViewById(com.pelnono.base.R.id.btn_bottom_tool_bar))
        Launch.until { add.isFinishing }
        shadowOf(home).receiveResult(add.intent, shadowOf(add).resultCode, shadowOf(add).resultIntent)
        Stand.shows(home, "Deliveries")
        Stand.shows(home, "Visitors")
    }

    /** The action button of the group row [name], then [action] in the menu it opens. */
    private fun menu(home: AudioHomeActivity, name: String, action: String) {
        Launch.click(Stand.find(home.window.decorView, name)!!.findViewById(R.id.item_action))
        val items = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        items.measure(800, 1600); items.layout(0, 0, 800, 1600)
        Launch.click(Stand.find(items, action)!!)
    }
}
