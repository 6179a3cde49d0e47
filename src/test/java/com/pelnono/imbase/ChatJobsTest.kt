package com.pelnono.imbase

import android.os.Looper
import com.pelnono.base.App
import com.pelnono.im.db.entity.YhTask
import com.pelnono.im.db.entity.type.YhTaskStatus
import com.pelnono.im.model.ImUser
import com.pelnono.imbase.chat.tips.BurnAfterReadManager
import com.pelnono.im.protocol.Packet
import com.pelnono.im.queue.YhMessageManager
import com.pelnono.imbase.db.table.ChatMsgTable
import com.pelnono.imbase.util.ChatMsgHelper
import com.pelnono.stubserver.StubServers
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The chat's rules through the messaging core, as the socket handlers and the
 * chat screens call it; the chat itself from the start is ChatFromStartTest.
 */
@RunWith(RobolectricTestRunner::class)
class ChatJobsTest {
    private val me = 9501L
    private val io = Executors.newSingleThreadExecutor()

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() {
            StubServers.start()
        }
    }

    @Before
    fun signIn() = com.pelnono.device.Stand.signIn(me)

    /** Reads the database off the main thread, as the app does, until [done] holds. */
    private fun <T> waitFor(read: () -> T?, done: (T) -> Boolean = { true }): T {
        repeat(800) {
            shadowOf(Looper.getMainLooper()).idle()
            io.submit(Callable { read() }).get()?.let { if (done(it)) return it }
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    private fun received(from: Long, text: String, key: String, chatType: Int = 2, to: Long = me) = ChatMsgTable().apply {
        this.from = ImUser(from, "", "user$from")
        this.to = ImUser(to, "", "")
        chatId = if (chatType == 5) to else from
        this.chatType = chatType
        message = text
        uniqueKey = key
        type = 1
        msgType = 9
        msgStatus = 2
        time = System.currentTimeMillis()
    }

    @Test
    fun aMessageArrivingWithNoScreenOpenIsNotified() {
        StubServers.start().store.add("accounts", com.google.gson.JsonObject().apply { addProperty("userId", 807); addProperty("nickname", "Ann") })
        ChatMsgHelper.saveMsg(received(807, "are you there?", "k21"))
        val shown = shadowOf(App.instance.getSystemService(android.app.NotificationManager::class.java))
        waitFor({ shown.allNotifications.firstOrNull() })
    }

    /** A read burn-after-read text whose row is bound again before its first second is up keeps counting down. */
    @Test
    fun aReadBurnTextBoundTwiceKeepsItsCountdown() {
        val fire = received(808, "seen once", "k19-fire").apply { isFire = true; read = 1 }
        var burnt = false
        val row = object : BurnAfterReadManager.BurnListener {
            override fun onTick(sUntilFinished: Long) {}
            override fun onFinish(currentInfo: ChatMsgTable) { burnt = true }
        }
        BurnAfterReadManager.getInstance().startBurnTimer(fire, row)
        BurnAfterReadManager.getInstance().startBurnTimer(fire, row)
        shadowOf(Looper.getMainLooper()).idle()
        BurnAfterReadManager.getInstance().getTimer("k19-fire")?.stop()
        assertFalse(burnt)
    }

    /** A message the server hands over twice (same sender, same time) goes on once. */
    @Test
    fun aMessageDeliveredTwiceGoesOnOnce() {
        fun delivery() = YhTask().apply {
            status = YhTaskStatus.WAIT_EXECUTE
            data = Packet().apply { cmd = 2; fromId = 807; uk = (1700000021000L * 100 + 2) * 4 }
        }
        assertTrue(YhMessageManager.removeDuplicateUkQueueHandler.handle(delivery()))
        assertFalse(YhMessageManager.removeDuplicateUkQueueHandler.handle(delivery()))
    }

    @Test
    fun aPictureInTheChatAlbumOpensFullScreen() {
        val info = com.pelnono.media.model.MediaInfo().apply { mediaInfoBeans = arrayListOf(com.pelnono.media.model.AlbumEntity().apply { albumType = 1 }) }
        val album = Robolectric.buildActivity(com.pelnono.imbase.ui.activity.ChatHistoryAlbumActivity::class.java,
            android.content.Intent().putExtra("extra_data_model", info)).setup().visible().get()
        val list = album.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.baseRecyclerView)
        list.measure(800, 1200); list.layout(0, 0, 800, 1200)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val big = Robolectric.buildActivity(com.pelnono.imbase.ui.activity.ShowBigMediaActivity::class.java, shadowOf(album).nextStartedActivity).setup().get()
        assertEquals(1, big.pagerAdapter.count)
    }
}
