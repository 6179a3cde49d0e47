package com.pelnono.user.ui

import android.view.View
import com.pelnono.base.App
import com.pelnono.chat.Launch
import com.pelnono.chat.LoginSteps
import com.pelnono.imbase.ui.activity.ChatActivity
import com.pelnono.imbase.ui.activity.personal.CertificationFaceActivity
import com.pelnono.imbase.ui.activity.personal.IdentificationActivity
import com.pelnono.media.Gallery
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The real-name check on ChatApp: Ann, signed in from the launcher, is sent to the real-name check the way her group chat sends her there. */
@RunWith(RobolectricTestRunner::class)
class FaceCheckTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() {
            Launch.servers()
        }
    }

    /** Without the real-name check, the group chat's forbidden-words item asks for it; the live face is kept on the server and the ID card step opens. */
    @Test
    fun groupOwnerWithoutTheRealNameCheckIsSentThroughTheFaceCheck() {
        val home = LoginSteps.signedInHome()
        App.instance.getUserInfo.userCertified = 0
        App.instance.getUserInfo.faceBean = ""
        // Her group, kept on the server from an earlier day: the app lets her create no more than five groups a day, and the
        // suite's other tests create hers on the one stand-in server
        val groupId = 190055L
        val store = Launch.servers().store
        if (store.find("groups", "Id", groupId) == null) {
            store.add("groups", com.google.gson.JsonParser.parseString("""{"Id":$groupId,"Name":"Faces","Creator":1,"CreateDate":0,"Enabled":true}""").asJsonObject)
            store.add("groupMembers", com.google.gson.JsonParser.parseString("""{"groupId":$groupId,"userId":1,"role":2}""").asJsonObject)
        }
        ChatActivity.startActivity(home, groupId, 5, "Faces", "")
        val chat = Launch.follow(home) as ChatActivity
        // The chat acts on the item once it holds its group: the dialog that asks for the check.
        var confirm: View? = null
        Launch.until {
            chat.chooseMenu(155)
            confirm = shadowOf(App.instance).latestPopupWindow?.contentView?.findViewById(com.pelnono.base.R.id.dialog_pop_confirm)
            confirm != null
        }
        Launch.click(confirm!!)
        assertEquals(CertificationFaceActivity::class.java.name, shadowOf(App.instance).peekNextStartedActivity().component!!.className)
        // The liveness stand-in passes a face: it is kept as mine, then the ID card step opens.
        var page = Launch.follow(chat)
        Launch.until { page = Launch.follow(page); page is IdentificationActivity }
        val kept = Launch.servers().store.find("enterpriseFaces", "userId", App.instance.getUserInfo.id)!!
        assertEquals(App.instance.getUserInfo.faceBean, kept.get("feature").asString)
    }

    /** On the ID card step, the card's front picked from the album shows on the page, which reads it. */
    @Test
    fun idCardFrontIsPickedFromTheAlbum() {
        val home = LoginSteps.signedInHome()
        VerifiedActivity.startActivity(home, "Ann Lee")
        val page = Launch.follow(home) as VerifiedActivity
        val photo = Gallery.photo(page.filesDir, "id-front.jpg")
        Launch.click(page.b.rlIdentifyFrontContainer)
        Gallery.pick(page, photo, page.getString(com.pelnono.user.R.string.select_from_album))
        assertEquals(photo.path, page.frontFilePath)
        assertNotNull(page.b.ivIdentifyFrontIcon.drawable)
        Launch.until { page.loadingDialog?.isShowing == false }
    }
}
