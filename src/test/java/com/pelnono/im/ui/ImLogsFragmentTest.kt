package com.pelnono.im.ui

import android.os.Looper
import android.view.View
import android.widget.Spinner
import androidx.fragment.app.FragmentActivity
import com.pelnono.base.App
import com.pelnono.im.db.YhImTaskDb
import com.pelnono.im.protocol.Packet
import org.junit.Assert.assertEquals
import kotlin.concurrent.thread
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The IM debug log lists the packets kept in YhImTaskDb, newest first, without heartbeats,
 * as rows on its screen, and narrows to one command when one is picked.
 */
@RunWith(RobolectricTestRunner::class)
class ImLogsFragmentTest {

    private fun packet(cmd: Int, uk: Long) = Packet().apply {
        this.cmd = cmd
        this.uk = uk
        map = hashMapOf<String, Any>("message" to "log $uk")
    }

    private fun shownCount(fragment: ImLogsFragment): Int {
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        return fragment.recyclerView!!.adapter!!.itemCount
    }

    /** The rows the dialog's list lays out on its screen. */
    private fun shownRows(fragment: ImLogsFragment): Int {
        val root = fragment.dialog!!.window!!.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 480, 800)
        return fragment.recyclerView!!.childCount
    }

    @Test
    fun logListsPacketsAndFiltersByCommand() {
        App.instance.getUserInfo.id = 39
        val dao = YhImTaskDb.instance().imLogDao()
        thread {
            dao.deleteAll()
            dao.insert(packet(2, 1), packet(5, 2), packet(4, 3))
        }.join()

        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = screen.get()
        val fragment = ImLogsFragment()
        fragment.show(activity.supportFragmentManager, "imLogs")
        assertEquals(2, shownCount(fragment))
        assertEquals(2, shownRows(fragment))

        fragment.cmdType!!.setSelection(fragment.cmdList.indexOf("单聊:2"))
        assertEquals(1, shownCount(fragment))
        // closed, as a user leaves it: its list takes no more of the log's changes
        screen.pause().stop().destroy()
    }
}
