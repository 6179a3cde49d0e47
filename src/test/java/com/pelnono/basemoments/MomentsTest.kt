package com.pelnono.basemoments

import android.content.Intent
import com.pelnono.base.App
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.base.model.GetUserInfo
import com.pelnono.basemoments.db.table.ContentModel
import com.pelnono.basemoments.db.table.DiscussModel
import com.pelnono.basemoments.model.DetailModel
import com.pelnono.basemoments.model.base.ContentsBean
import com.pelnono.basemoments.model.type.CommentAuthType
import com.pelnono.basemoments.ui.MomentPersonalAuthActivity
import com.pelnono.basemoments.viewmodel.DetailViewModel
import com.pelnono.basemoments.viewmodel.MomentsPersonPageViewModel
import com.pelnono.basemoments.viewmodel.MomentsSearchViewModel
import com.pelnono.basemoments.viewmodel.PublishViewModel
import com.pelnono.basemoments.widget.TranslateUtil
import com.pelnono.imdb.db.ImDb
import com.pelnono.user.ui.UserTestApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import kotlin.concurrent.thread
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Jobs 40-43 through the moments view models, as the moments screens drive them, against the API
 * stand-in. ChatApp cannot start in this branch yet, so the bare base application (UserTestApp)
 * runs them, signed in as Ann (user 1).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = UserTestApp::class)
class MomentsTest {

    @Before
    fun signIn() {
        UserTestApp.signIn()
    }

    /** Job 41: a moment with a title and a text block is posted and gets the server's number. */
    private fun post(title: String, text: String): ContentModel {
        val publish = PublishViewModel()
        val moment = ContentModel().apply {
            this.title = title
            contents = arrayListOf(ContentsBean(1, text))
            labels = arrayListOf("walks")
        }
        publish.submitDynamic(moment)
        UserTestApp.until { publish.getBeanLiveData().value != null }
        return publish.getBeanLiveData().value!!
    }

    @Test
    fun postedMomentIsOnTheAuthorsPage() {
        val posted = post("Harbour walk", "Along the harbour at dawn")
        assertTrue(posted.dynamicNo.isNotEmpty())

        // Job 40: the author's page lists it, newest first.
        val page = MomentsPersonPageViewModel().apply { setPersonId(1) }
        var list: ArrayList<ContentModel>? = null
        page.loadPage(1) { list = it }
        UserTestApp.until { list != null }
        assertEquals(posted.dynamicNo, list!!.first().dynamicNo)
        assertEquals("Harbour walk", list!!.first().title)
    }

    @Test
    fun personPageWithoutSignInShowsOnlyThePlaceholder() {
        App.instance.setGetUserInfo(GetUserInfo())
        var list: ArrayList<ContentModel>? = null
        MomentsPersonPageViewModel().apply { setPersonId(1) }.loadPage(1) { list = it }
        UserTestApp.until { list != null }
        assertEquals(2, list!!.single().aType)
    }

    @Test
    fun momentIsReadAndCommentedOn() {
        val posted = post("Market day", "Fresh figs")
        val detail = DetailViewModel().apply {
            contentModel = ContentModel().apply { dynamicNo = posted.dynamicNo }
            pageComments.dynamicNo = posted.dynamicNo
        }

        // Job 42: a comment is saved, then the detail page reads the moment with it.
        detail.saveDiscuss(DiscussModel().apply { dynamicNo = posted.dynamicNo; content = "Lovely" })
        UserTestApp.until { detail.saveResult.value != null }
        var items: ArrayList<DetailModel>? = null
        detail.loadData(1) { items = it }
        UserTestApp.until { items != null }
        assertEquals("Market day", detail.contentModel.title)
        assertEquals("Fresh figs", items!!.single { it.contentBean?.type == 1 }.contentBean!!.text)
        assertEquals("Lovely", items!!.single { it.type == 0 }.commentsBean!!.content)
        assertEquals(1, detail.totalCountLiveData.value)

        // Its text is translated, by the translation stand-in.
        var done: Boolean? = null
        TranslateUtil.instance.translateBeans(null, detail.contentModel.contents!!, object : CommonForDataCallBack<ContentsBean> {
            override fun callBack(data: ContentsBean) {}
        }, object : CommonForDataCallBack<Boolean> {
            override fun callBack(data: Boolean) { done = data }
        })
        UserTestApp.until { done != null }
        assertEquals("[en] Fresh figs", detail.contentModel.contents!!.single().translate)
    }

    @Test
    fun commentForTheAuthorAloneIsHiddenFromOthers() {
        val posted = post("Garden", "Tulips")
        val detail = DetailViewModel().apply { pageComments.dynamicNo = posted.dynamicNo }
        detail.saveDiscuss(DiscussModel().apply { dynamicNo = posted.dynamicNo; content = "Only you"; power = CommentAuthType.ONLYAUTHOR.type })
        UserTestApp.until { detail.saveResult.value != null }
        UserTestApp.servers().store.find("discussions", "Content", "Only you").addProperty("UserId", 2)

        // The author (release) sees it; a reader who is not its writer does not.
        detail.contentModel = ContentModel().apply { dynamicNo = posted.dynamicNo; contents = arrayListOf() }
        detail.uploadFilesLiveData.value = arrayListOf()
        for (release in listOf(true, false)) {
            detail.pageComments.release = release
            var items: ArrayList<DetailModel>? = null
            detail.loadData(1) { items = it }
            UserTestApp.until { items != null }
            assertEquals(release, items!!.any { it.commentsBean?.content == "Only you" })
        }
    }

    @Test
    fun deletedMomentIsReportedByTheDetailPage() {
        val detail = DetailViewModel().apply { contentModel = ContentModel().apply { dynamicNo = "999999" } }
        detail.loadData(1) {}
        UserTestApp.until { detail.dynamicNoLiveData.value != null }
        assertEquals("999999", detail.dynamicNoLiveData.value)
    }

    @Test
    fun searchFindsMomentsByKeyword() {
        post("Lighthouse", "A red lighthouse on the cape")
        post("Bakery", "Rye bread")

        // Job 43: only the moment with the word is found.
        val search = MomentsSearchViewModel()
        search.pageBean.keyWord = "LIGHTHOUSE"
        var list: ArrayList<ContentModel>? = null
        search.loadPage(1) { list = it }
        UserTestApp.until { list != null }
        assertEquals(listOf("Lighthouse"), list!!.map { it.title })

        // With no keyword nothing is asked and the page is empty.
        val empty = MomentsSearchViewModel()
        var answered = false
        empty.loadPage(1) { assertNull(it); answered = true }
        UserTestApp.until { answered }
    }

    /** Job 40: on the permissions page towards a person, barring their comments is sent and kept on this device. */
    @Test
    fun barringAPersonsCommentsIsSentAndKept() {
        val intent = Intent(App.instance, MomentPersonalAuthActivity::class.java).putExtra(MomentPersonalAuthActivity.USERID, 2L)
        val page = Robolectric.buildActivity(MomentPersonalAuthActivity::class.java, intent).setup().get()
        UserTestApp.until { page.userRelationshipTable != null }

        page.b.swNocomment.performClick()
        UserTestApp.until {
            var kept = false
            thread { kept = ImDb.instance().userRelation().getOne(2)?.activityNoHeDiscuss == true }.join()
            kept
        }
        val sent = UserTestApp.servers().store.list("relationships").map { it.asJsonObject }
            .single { it.get("UserId").asLong == 1L && it.get("FriendId").asLong == 2L }
        assertTrue(sent.get("ActivityNoHeDiscuss").asBoolean)
    }
}
