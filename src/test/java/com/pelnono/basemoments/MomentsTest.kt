package com.pelnono.basemoments

import com.pelnono.base.App
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.base.model.GetUserInfo
import com.pelnono.basemoments.db.table.ContentModel
import com.pelnono.basemoments.db.table.DiscussModel
import com.pelnono.basemoments.model.DetailModel
import com.pelnono.basemoments.model.base.ContentsBean
import com.pelnono.basemoments.model.type.CommentAuthType
import com.pelnono.basemoments.ui.EditRichTextActivity
import com.pelnono.basemoments.ui.EditTextActivity
import com.pelnono.basemoments.ui.MomentPersonalAuthActivity
import com.pelnono.basemoments.ui.MomentSearchActivity
import com.pelnono.basemoments.ui.MomentsAuthorityActivity
import com.pelnono.basemoments.ui.MomentsSelectUserActivity
import com.pelnono.basemoments.ui.MomentsSearchFragment
import com.pelnono.basemoments.ui.PublishActivity
import com.pelnono.basemoments.ui.SelectMomentTypeActivity
import com.pelnono.basemoments.ui.UserPageActivity
import com.pelnono.basemoments.ui.UserPageDetailActivity
import com.pelnono.basemoments.utils.DisPatchMomentsUtils
import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.shadows.ShadowNetworkCapabilities
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Shadows.shadowOf
import com.pelnono.basemoments.viewmodel.DetailViewModel
import com.pelnono.basemoments.viewmodel.MomentsPersonPageViewModel
import com.pelnono.basemoments.viewmodel.MomentsSearchViewModel
import com.pelnono.basemoments.viewmodel.PublishViewModel
import com.pelnono.basemoments.widget.TranslateUtil
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.table.OtherRelationshipTable
import com.pelnono.chat.Launch
import com.pelnono.media.Gallery
import com.pelnono.media.album.SelectionConfig
import com.pelnono.media.ui.AlbumPickerActivity
import com.pelnono.stubserver.StubServers
import com.pelnono.chat.LoginSteps
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import kotlin.concurrent.thread
import org.robolectric.RobolectricTestRunner

/**
 * The moments (a person's page, posting, comments, search) through the moments view models and screens, as the moments screens drive them, on
 * ChatApp against the stand-in servers, signed in from the launcher as Ann (user 1).
 */
@RunWith(RobolectricTestRunner::class)
class MomentsTest {

    companion object {
        /** The writer's name and face that the comment board puts on every comment. */
        const val ANN = "{\"nickName\":\"Ann\"}"

        @BeforeClass
        @JvmStatic
        fun servers() {
            Launch.servers()
        }
    }

    private lateinit var home: android.app.Activity

    /** From the launcher: Ann signs in on the account check page, and the home page opens. */
    @Before
    fun signIn() {
        home = LoginSteps.signedInHome()
    }

    @After
    fun signOut() = Launch.closeUserDatabases()

    /** A moment with a title and a text block is posted (marked as publishing, as the publish page sends it) and gets the server's number. */
    private fun post(title: String, text: String): ContentModel {
        val publish = PublishViewModel()
        val moment = ContentModel().apply {
            aType = 4
            this.title = title
            contents = arrayListOf(ContentsBean(1, text))
            labels = arrayListOf("walks")
        }
        publish.submitDynamic(moment)
        Launch.until { publish.getBeanLiveData().value != null }
        return publish.getBeanLiveData().value!!
    }

    /** The page that [from] opened for a result: [act] works on it until it closes, and its result goes back to [from]. */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Activity> forResult(from: Activity, act: (T) -> Unit) {
        val page = Launch.follow(from) as T
        act(page)
        Launch.until { page.isFinishing }
        shadowOf(from).receiveResult(page.intent, shadowOf(page).resultCode, shadowOf(page).resultIntent)
        Launch.idle()
    }

    /** On the publish page: taps "add a module" below the blocks, then [name] in the menu that pops up. */
    private fun addModule(publish: PublishActivity, name: String) {
        val before = shadowOf(publish.application).latestPopupWindow
        Launch.click(publish.findViewById(R.id.ll_add_module_container))
        Launch.until { shadowOf(publish.application).latestPopupWindow.let { it !== before && it.isShowing } }
        val menus = shadowOf(publish.application).latestPopupWindow.contentView.findViewById<RecyclerView>(com.pelnono.base.R.id.rlv_pop_menus)
        Launch.until { menus.measure(800, 800); menus.layout(0, 0, 800, 800); (0 until menus.childCount).any { shows(menus.getChildAt(it), name) } }
        Launch.click((0 until menus.childCount).map { menus.getChildAt(it) }.single { shows(it, name) })
    }

    private fun shows(view: android.view.View, text: String): Boolean = view is android.widget.TextView && view.text.toString() == text ||
        view is android.view.ViewGroup && (0 until view.childCount).any { shows(view.getChildAt(it), text) }

    /** Posting a moment through its screens: the moment type, then a title, a text and an album photo as parts of the moment, published through the upload queue; the author's page lists the moment. */
    @Test
    fun momentWrittenOnThePublishPageIsListedOnTheAuthorsPage() {
        SelectMomentTypeActivity.startActivity(home)
        val types = Launch.follow(home)
        val text = types.getString(R.string.moment_type_textimg)
        Launch.until { Launch.texts(types).contains(text) }
        Launch.clickText(types, text)
        val publish = Launch.follow(types) as PublishActivity
        addModule(publish, publish.getString(R.string.pub_title))
        forResult<EditTextActivity>(publish) { edit ->
            edit.findViewById<EditText>(R.id.edit_edittext).setText("Harbour walk")
            Launch.click(edit.findViewById(R.id.edit_save))
        }
        addModule(publish, publish.getString(R.string.add_text))
        forResult<EditRichTextActivity>(publish) { edit ->
            edit.b.editRichEdittext.setText("Along the harbour at dawn")
            Launch.click(edit.b.editRichSave)
        }
        // A photo of the phone's album, ticked in the album picker.
        val photo = Gallery.photo(publish.filesDir, "harbour.jpg")
        SelectionConfig.create()
        addModule(publish, publish.getString(R.string.album))
        forResult<AlbumPickerActivity>(publish) { album ->
            Launch.until { album.adapter.list.isNotEmpty() }
            val grid = album.findViewById<RecyclerView>(com.pelnono.base.R.id.baseRecyclerView)
            grid.measure(800, 800); grid.layout(0, 0, 800, 800)
            Launch.click(grid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(com.pelnono.media.R.id.cb_item_img_picker_check))
            Launch.click(album.findViewById(com.pelnono.media.R.id.btn_img_pick_done))
        }
        assertEquals("Harbour walk", publish.contentModel.title)
        assertTrue(publish.adapter.mDatas.any { it.type == 1 && it.contentBean?.text.orEmpty().contains("Along the harbour at dawn") })
        assertEquals(photo.path, publish.adapter.mDatas.single { it.type == 2 }.dyList!!.single().filePath)

        // The phone is online, on mobile data that the user lets moments use.
        val net = home.getSystemService(ConnectivityManager::class.java)
        shadowOf(net).setNetworkCapabilities(net.activeNetwork, ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        DisPatchMomentsUtils.getInstance().isDataFlowUpload = true
        Launch.click(publish.findViewById(R.id.moment_publish))
        Launch.until { publish.isFinishing }
        // The photo goes up to the file server, then the moment to the API, once, naming the photo by its id there.
        val store = Launch.servers().store
        Launch.until { store.find("moments", "Title", "Harbour walk") != null }
        val moment = store.find("moments", "Title", "Harbour walk")
        assertEquals(1L, moment.get("UserId").asLong)
        val id = moment.getAsJsonArray("DyTrList").single().asJsonObject.get("filePath").asString
        assertArrayEquals(photo.readBytes(), StubServers.start().files.upload(id).bytes())
        Launch.idle()
        assertEquals(1, store.list("moments").count { it.asJsonObject.get("Title")?.asString == "Harbour walk" })
        UserPageActivity.startActivity(home, 1L)
        val page = Launch.follow(home) as UserPageActivity
        Launch.until { page.adapter.list.any { it.title == "Harbour walk" } }
    }

    /** Commenting through the screens: a moment opened from the author's page shows its text and takes a comment written on its comment board, to its last word. */
    @Test
    fun momentOpenedFromThePageIsReadAndCommentedOn() {
        post("Market day", "Fresh figs")
        UserPageActivity.startActivity(home, 1L)
        val page = Launch.follow(home) as UserPageActivity
        Launch.until { page.adapter.list.any { it.title == "Market day" } }
        val row = page.adapter.list.indexOfFirst { it.title == "Market day" }
        page.adapter.itemClickListener!!.invoke(page.findViewById<RecyclerView>(com.pelnono.base.R.id.baseRecyclerView), page.adapter.list[row], row)
        val detail = Launch.follow(page) as UserPageDetailActivity
        Launch.until { Launch.texts(detail).contains("Fresh figs") }

        Launch.clickText(detail, detail.getString(R.string.comment_title))
        val comment = detail.quickCommentsPop!!
        Launch.until { comment.isShowing }
        comment.commentboard.commentboard_input.setText("Add a pinch of nutmeg ")
        Launch.click(comment.commentboard.commentboard_send)
        Launch.until { Launch.servers().store.find("discussions", "Content", "Add a pinch of nutmeg") != null }
    }

    /** A moment whose latest comment carries no writer's remark is listed on the author's page with that comment. */
    @Test
    fun commentWithoutRemarkShowsOnTheAuthorsPage() {
        val posted = post("Harbour", "Boats")
        val detail = DetailViewModel().apply { pageComments.dynamicNo = posted.dynamicNo }
        detail.saveDiscuss(DiscussModel().apply { dynamicNo = posted.dynamicNo; content = "Nice boats" })
        Launch.until { detail.saveResult.value != null }
        UserPageActivity.startActivity(home, 1L)
        val page = Launch.follow(home) as UserPageActivity
        Launch.until { Launch.texts(page).contains("Nice boats") }
    }

    /** Searching moments through the screens: the search page finds the published moment by a word of its title. */
    @Test
    fun searchPageFindsMomentsByKeyword() {
        post("Lighthouse", "A red lighthouse on the cape")
        post("Bakery", "Rye bread")
        MomentSearchActivity.startActivity(home, false)
        val search = Launch.follow(home) as MomentSearchActivity
        val fragment = search.supportFragmentManager.findFragmentByTag("fragment") as MomentsSearchFragment
        val bar = search.findViewById<EditText>(R.id.edt_search_bar)
        bar.setText("lighthouse")
        bar.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        Launch.until { fragment.adapter.list.isNotEmpty() }
        assertEquals(listOf("Lighthouse"), fragment.adapter.list.map { it.title })
        // published, not "publishing"
        Launch.until { Launch.texts(search).contains("Lighthouse") }
        assertFalse(Launch.texts(search).contains(search.getString(R.string.publishing)))
    }

    /** A second search, for a word that no moment holds, leaves none of the first search's moments on the page. */
    @Test
    fun searchForAnUnknownWordListsNoneOfTheLastResults() {
        post("Windmill", "Sails turning over the polder")
        MomentSearchActivity.startActivity(home, false)
        val search = Launch.follow(home) as MomentSearchActivity
        val bar = search.findViewById<EditText>(R.id.edt_search_bar)
        bar.setText("windmill")
        bar.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        Launch.until { Launch.texts(search).contains("Windmill") }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        bar.setText("zebra")
        bar.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        Launch.until { !Launch.texts(search).contains("Windmill") }
    }

    /** On the "who can see" page of a new moment (no rules yet), the fans option lists the user's fans. */
    @Test
    fun fansOptionOfANewMomentListsTheFans() {
        thread { ImDb.instance().otherRelation().insert(OtherRelationshipTable().apply { id = 7; roleType = 0 }) }.join()
        MomentsAuthorityActivity.startActivity(home, arrayListOf())
        val page = Launch.follow(home) as MomentsAuthorityActivity
        Launch.until { page.fans.isNotEmpty() }
        Launch.click(page.b.trendsAuthType8)
        val fans = Launch.follow(page) as MomentsSelectUserActivity
        assertTrue(fans.adapter.list.any { it.id == 7L })
    }

    @Test
    fun personPageWithoutSignInShowsOnlyThePlaceholder() {
        App.instance.setGetUserInfo(GetUserInfo())
        var list: ArrayList<ContentModel>? = null
        MomentsPersonPageViewModel().apply { setPersonId(1) }.loadPage(1) { list = it }
        Launch.until { list != null }
        assertEquals(2, list!!.single().aType)
    }

    @Test
    fun momentIsReadAndCommentedOn() {
        val posted = post("Market day", "Fresh figs")
        val detail = DetailViewModel().apply {
            contentModel = ContentModel().apply { dynamicNo = posted.dynamicNo }
            pageComments.dynamicNo = posted.dynamicNo
        }

        // A comment is saved, then the detail page reads the moment with it.
        detail.saveDiscuss(DiscussModel().apply { dynamicNo = posted.dynamicNo; content = "Lovely"; remark = ANN })
        Launch.until { detail.saveResult.value != null }
        var items: ArrayList<DetailModel>? = null
        detail.loadData(1) { items = it }
        Launch.until { items != null }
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
        Launch.until { done != null }
        assertEquals("[en] Fresh figs", detail.contentModel.contents!!.single().translate)
    }

    @Test
    fun commentForTheAuthorAloneIsHiddenFromOthers() {
        val posted = post("Garden", "Tulips")
        val detail = DetailViewModel().apply { pageComments.dynamicNo = posted.dynamicNo }
        detail.saveDiscuss(DiscussModel().apply { dynamicNo = posted.dynamicNo; content = "Only you"; power = CommentAuthType.ONLYAUTHOR.type; remark = ANN })
        Launch.until { detail.saveResult.value != null }
        Launch.servers().store.find("discussions", "Content", "Only you").addProperty("UserId", 2)

        // The author (release) sees it; a reader who is not its writer does not.
        detail.contentModel = ContentModel().apply { dynamicNo = posted.dynamicNo; contents = arrayListOf() }
        detail.uploadFilesLiveData.value = arrayListOf()
        for (release in listOf(true, false)) {
            detail.pageComments.release = release
            var items: ArrayList<DetailModel>? = null
            detail.loadData(1) { items = it }
            Launch.until { items != null }
            assertEquals(release, items!!.any { it.commentsBean?.content == "Only you" })
        }
    }

    @Test
    fun deletedMomentIsReportedByTheDetailPage() {
        val detail = DetailViewModel().apply { contentModel = ContentModel().apply { dynamicNo = "999999" } }
        detail.loadData(1) {}
        Launch.until { detail.dynamicNoLiveData.value != null }
        assertEquals("999999", detail.dynamicNoLiveData.value)
    }

    /** With no keyword the search asks nothing and the page stays empty. */
    @Test
    fun searchWithoutKeywordAsksNothing() {
        var answered = false
        MomentsSearchViewModel().loadPage(1) { assertNull(it); answered = true }
        Launch.until { answered }
    }

    /** On the permissions page towards a person, barring their comments is sent and kept on this device. */
    @Test
    fun barringAPersonsCommentsIsSentAndKept() {
        MomentPersonalAuthActivity.startActivity(home, 2L)
        val page = Launch.follow(home) as MomentPersonalAuthActivity
        Launch.until { page.userRelationshipTable != null }

        Launch.click(page.b.swNocomment)
        Launch.until {
            var kept = false
            thread { kept = ImDb.instance().userRelation().getOne(2)?.activityNoHeDiscuss == true }.join()
            kept
        }
        val sent = Launch.servers().store.list("relationships").map { it.asJsonObject }
            .single { it.get("UserId").asLong == 1L && it.get("FriendId").asLong == 2L }
        assertTrue(sent.get("ActivityNoHeDiscuss").asBoolean)
    }
}
