package com.pelnono.imbase

import android.os.Looper
import com.pelnono.base.App
import com.pelnono.base.ui.CommonEditTextActivityTest
import com.pelnono.im.model.ImRemarkModel
import com.pelnono.im.model.ImUser
import com.pelnono.imbase.db.ImDb
import com.pelnono.imbase.db.table.ChatMsgTable
import com.pelnono.imbase.group.ChatMessageHelper
import com.pelnono.imbase.ui.activity.MapSeeLocationActivity
import com.pelnono.imbase.util.ChatMsgHelper
import com.pelnono.location.model.LocationModel
import com.pelnono.stubserver.StubServers
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
 * The chat's rules (jobs 21, 22, 24, 25, 31) through the messaging core, as the socket handlers and the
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
    fun job21_aMessageArrivingWithNoScreenOpenIsNotified() {
        StubServers.start().store.add("accounts", com.google.gson.JsonObject().apply { addProperty("userId", 807); addProperty("nickName", "Ann") })
        ChatMsgHelper.saveMsg(received(807, "are you there?", "k21"))
        val shown = shadowOf(App.instance.getSystemService(android.app.NotificationManager::class.java))
        waitFor({ shown.allNotifications.firstOrNull() })
    }

    /** The QR card that [page] draws, saved as a picture such as a chat holds (once what it shows is a readable code). */
    private fun qrPicture(page: com.pelnono.user.ui.PersonalQrCodeActivity): String = waitFor({
        (page.b.ivQrcode.drawable as? android.graphics.drawable.BitmapDrawable)?.let { drawn ->
            val file = java.io.File(App.instance.cacheDir, "qr${System.nanoTime()}.png")
            file.outputStream().use { drawn.bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
            var read = false
            com.mylhyl.zxing.scanner.utils.CodeUtils.d(file.path, object : com.mylhyl.zxing.scanner.utils.CodeUtils.AnalyzeCallback {
                override fun onAnalyzeSuccess(result: String) { read = true }
                override fun onAnalyzeFailed() {}
            })
            file.path.takeIf { read }
        }
    })

    /** Opens [picture] full screen, long-presses it and taps the menu's QR item: the page it opens. */
    private fun scan(picture: String): android.content.Intent {
        val info = com.pelnono.media.model.MediaInfo().apply { mediaInfoBeans = arrayListOf(com.pelnono.media.model.AlbumEntity().apply { albumType = 1; sourcePath = picture }) }
        val big = Robolectric.buildActivity(com.pelnono.imbase.ui.activity.ShowBigMediaActivity::class.java,
            android.content.Intent().putExtra("extra_data_model", info)).setup().visible().get()
        fun image(v: android.view.View): android.view.View? = if (v.isLongClickable) v
            else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { image(g.getChildAt(it)) } }
        val before = shadowOf(App.instance).latestPopupWindow
        val image = waitFor({ image(big.window.decorView) })!!
        fun menu() = shadowOf(App.instance).latestPopupWindow?.takeIf { it !== before }?.contentView
        // long-pressed again until its menu shows, as a user would
        for (i in 0 until 40) {
            if (menu() != null) break
            image.performLongClick()
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
        val menu = waitFor({ menu() })
        com.pelnono.chat.Launch.click(waitFor({ com.pelnono.device.Stand.find(menu, big.getString(R.string.img_menus_select_4)) }))
        return waitFor({ shadowOf(big).nextStartedActivity })
    }

    @Test
    fun job31_aScannedUserCardOpensTheUserAndAGroupCardItsJoinPage() {
        for (id in listOf(813L, me)) StubServers.start().store.add("accounts", com.google.gson.JsonObject().apply { addProperty("userId", id); addProperty("nickName", "Quinn") })
        com.pelnono.device.Stand.signIn(813)
        val card = qrPicture(Robolectric.buildActivity(com.pelnono.imbase.ui.activity.personal.ImQrCodeActivity::class.java).setup().get())
        val group = com.pelnono.imbase.viewmodel.SelectViewModel()
        group.createGroup(com.pelnono.imbase.model.param.CreateGroupParam().apply { name = "Quiz" }) {}
        val groupId = com.pelnono.device.Stand.next(group.groupLiveData).id
        val groupPage = Robolectric.buildActivity(com.pelnono.imbase.ui.activity.group.GroupQrCodeActivity::class.java,
            android.content.Intent().putExtra("group_id", groupId)).setup().get()
        // The page draws the group's card once the server has given the group's code.
        waitFor({ StubServers.start().store.find("qrCodes", "id", groupId) })
        val groupCard = qrPicture(groupPage)
        com.pelnono.device.Stand.signIn(me)
        val user = scan(card)
        assertEquals(com.pelnono.imbase.ui.activity.addressbook.UserCardActivity::class.java.name, user.component!!.className)
        assertEquals(813L, user.getLongExtra("chatId", 0))
        val verify = scan(groupCard)
        assertEquals(com.pelnono.imbase.ui.activity.group.GroupInfoForVerifyActivity::class.java.name, verify.component!!.className)
    }

    @Test
    fun job22_aForwardedMessageLandsInEachChosenChat() {
        val original = received(810, "look at this", "k22")
        val to = listOf(811L, 812L).map { id -> com.pelnono.user.model.ContactEntity().apply { this.id = id; chatType = 2; nickName = "c$id" } }
        ChatMessageHelper.instance.sendBatchToContacts(listOf(original), to)
        for (id in listOf(811L, 812L)) {
            val rows = waitFor({ ImDb.instance().chatMsgDao().queryPageByList(id, 2, 10, 0) }) { it.isNotEmpty() }
            assertEquals("look at this", rows[0].message)
            assertEquals(2, rows[0].type)
        }
    }

    @Test
    fun job24_aLocationMessageCarriesThePlace() {
        val msg = ChatMessageHelper.instance.buildLocationMsg(804, 2, "peer", null,
            LocationModel().apply { latitude = 22.5; longitude = 114.0; aoiName = "Park"; address = "1 Road" }, false)
        assertEquals("Park", msg.remark?.locationName)
        assertEquals(22.5, msg.remark!!.latitude, 0.0)
        val screen = Robolectric.buildActivity(MapSeeLocationActivity::class.java,
            android.content.Intent().putExtra("extra_data_model", msg)).setup().get()
        assertTrue(screen.findViewById<android.widget.TextView>(R.id.tv_location_title).text.contains("Park"))
    }

    @Test
    fun job25_aPictureInTheChatAlbumOpensFullScreen() {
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
