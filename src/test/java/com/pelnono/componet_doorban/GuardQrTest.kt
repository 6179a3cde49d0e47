package com.pelnono.componet_doorban

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import com.pelnono.base.AppConfig
import com.pelnono.chat.Launch
import com.pelnono.componet_doorban.CommunityFromStartTest.Companion.signIn
import com.pelnono.componet_doorban.activity.GuardQrActivity
import com.pelnono.componet_doorban.model.entity.GuardEntity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Job 68, a door device's QR code: the page shows the door and its community with the code, and saving writes the picture. */
@RunWith(RobolectricTestRunner::class)
class GuardQrTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() {
            Launch.servers()
        }
    }

    @Test
    fun theDoorQrCodeIsShownAndSaved() {
        val app = signIn()
        val door = GuardEntity().apply { encodeId = "eg68"; entranceGuardName = "East gate"; communityName = "Elm Court" }
        val intent = Intent(app, GuardQrActivity::class.java).putExtra("extra_data_list", arrayListOf(door))
        val activity = Robolectric.buildActivity(GuardQrActivity::class.java, intent).setup().get()

        assertEquals("East gate", activity.findViewById<TextView>(com.pelnono.base.R.id.tv_share_qr_nick_name).text.toString())
        assertEquals("Elm Court", activity.findViewById<TextView>(com.pelnono.base.R.id.tv_share_qr_hg_id).text.toString())
        assertNotNull(activity.findViewById<ImageView>(com.pelnono.base.R.id.qr_image).drawable)

        // the save entry of the page's bottom bar, through the click handler the page gave it
        val bar = activity.getBottomToolBar()!!
        assertEquals(1, bar.bottomMenus.size)
        bar.itemClickListener!!.invoke(bar, bar.bottomMenus[0], 0)
        ShadowLooper.idleMainLooper()
        val saved = File(AppConfig.getRootPath() + "Camera").listFiles { f -> f.name.startsWith("guard_East gate_") }
        assertTrue(saved != null && saved.isNotEmpty())
    }
}
