package com.pelnono.media

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.ServerEnv
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.chat.Launch
import com.pelnono.chat.LoginSteps
import com.pelnono.media.album.SelectionConfig
import com.pelnono.media.ui.CameraActivity
import com.pelnono.stubserver.StubServers
import com.pelnono.user.ui.MenuActivity
import com.pelnono.user.ui.PersonalSimpleActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * Taking a photo on ChatApp, from the Mine menu's profile page: the avatar row's "take a photo" opens the camera stand-in,
 * whose photo comes back through the shared selection and goes up to the file server as the new avatar.
 */
@RunWith(RobolectricTestRunner::class)
class CameraTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun start() {
            Launch.servers()
        }
    }

    @Test
    fun photoTakenForTheAvatarIsUploaded() {
        val home = LoginSteps.signedInHome()
        MenuActivity.startActivity(home)
        val menu = Launch.follow(home)
        Launch.clickText(menu, menu.getString(com.pelnono.user.R.string.personal_my_avatar))
        val profile = Launch.follow(menu) as PersonalSimpleActivity

        // The avatar row asks how: its pop-up menu's "take a photo".
        val before = shadowOf(profile.application).latestPopupWindow
        Launch.click(profile.b.llAvatar)
        Launch.until { shadowOf(profile.application).latestPopupWindow.let { it !== before && it is PopBottomActionDialog && it.isShowing } }
        val rows = shadowOf(profile.application).latestPopupWindow.contentView.findViewById<RecyclerView>(com.pelnono.base.R.id.rlv_pop_menus)
        val take = profile.getString(com.pelnono.user.R.string.taking_pictures_1)
        Launch.until { rows.measure(800, 800); rows.layout(0, 0, 800, 800); rows.childCount == 2 }
        Launch.click((0 until rows.childCount).map { rows.getChildAt(it) }.single { shows(it, take) })

        val camera = Launch.follow(profile) as CameraActivity
        Launch.click(camera.findViewById<View>(R.id.iv_camera_btn))
        Launch.until { camera.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(camera).resultCode)
        val photo = File(SelectionConfig.instance.selectAlbumList.single().sourcePath)
        assertTrue(photo.length() > 0)

        shadowOf(profile).receiveResult(camera.intent, shadowOf(camera).resultCode, shadowOf(camera).resultIntent)
        Launch.until { profile.param.avatar != null }
        val id = profile.param.avatar!!.removePrefix(ServerEnv.mediaUrl)
        assertArrayEquals(photo.readBytes(), StubServers.start().files.upload(id).bytes())
    }

    private fun shows(view: View, text: String): Boolean = view is android.widget.TextView && view.text.toString() == text ||
        view is android.view.ViewGroup && (0 until view.childCount).any { shows(view.getChildAt(it), text) }
}
