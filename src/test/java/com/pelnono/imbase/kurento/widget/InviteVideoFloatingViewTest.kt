package com.pelnono.imbase.kurento.widget

import android.view.View
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.pelnono.imbase.R
import listener.InviteVideoListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The invite window of an incoming call answers by video, by voice, muted, or ignores it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class InviteVideoFloatingViewTest {

    @Test
    fun eachButtonOfTheInviteGivesItsAnswer() {
        val answers = mutableListOf<String>()
        val view = InviteVideoFloatingView(RuntimeEnvironment.getApplication())
        view.listener = object : InviteVideoListener {
            override fun onVideo() { answers.add("video") }
            override fun onVoice() { answers.add("voice") }
            override fun onCloseMic() { answers.add("muted") }
            override fun onIgnore() { answers.add("ignore") }
        }
        view.findViewById<View>(R.id.linear_video).performClick()
        view.findViewById<View>(R.id.linear_voice).performClick()
        view.findViewById<View>(R.id.linear_closeMic).performClick()
        view.findViewById<View>(R.id.tv_ignore).performClick()
        assertEquals(listOf("video", "voice", "muted", "ignore"), answers)
    }
}
