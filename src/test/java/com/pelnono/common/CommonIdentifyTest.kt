package com.pelnono.common

import com.pelnono.chat.Launch
import com.pelnono.chat.LoginSteps
import com.pelnono.media.Gallery
import com.pelnono.stubserver.StubServers
import com.pelnono.user.R
import com.pelnono.user.model.IdentifyBackEntity
import com.pelnono.user.model.entity.IdentifyModel
import org.junit.Assert.assertArrayEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The common identify page on ChatApp, opened as a check-in person's ID card row opens it. */
@RunWith(RobolectricTestRunner::class)
class CommonIdentifyTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() {
            Launch.servers()
        }
    }

    /** The card's front picked from the album goes up to the file server, and its id back to the caller. */
    @Test
    fun frontPickedFromTheAlbumIsUploadedAndHandedBack() {
        val home = LoginSteps.signedInHome()
        CommonIdentifyActivity.startActivityForResult(home, IdentifyModel().apply {
            identifyType = 1
            showTitle = R.string.upload_id_card
            identifyTypeTip = R.string.identify_card_type_tip
            frontTip = R.string.identify_card_front_tip
            backTip = R.string.identify_card_back_tip
        })
        val page = Launch.follow(home) as CommonIdentifyActivity
        val photo = Gallery.photo(page.filesDir, "card-front.jpg")
        Launch.click(page.b.rlIdentifyFrontContainer)
        Gallery.pick(page, photo, page.getString(R.string.select_from_album))
        Launch.until { page.loadingDialog?.isShowing == false }
        Launch.clickText(page, page.getString(R.string.sure_btn_text))
        val back = shadowOf(page).resultIntent.getSerializableExtra("data") as IdentifyBackEntity
        assertArrayEquals(photo.readBytes(), StubServers.start().files.upload(back.frontIcon).bytes())
    }
}
