package com.pelnono.componet_doorban

import com.pelnono.chat.Launch
import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.componet_doorban.CommunityFromStartTest.Companion.annsHouse
import com.pelnono.componet_doorban.CommunityFromStartTest.Companion.openTile
import com.pelnono.componet_doorban.CommunityFromStartTest.Companion.shown
import com.pelnono.componet_doorban.CommunityFromStartTest.Companion.signIn
import com.pelnono.componet_doorban.activity.FamilyRecordFaceListActivity
import com.pelnono.componet_doorban.model.entity.CheckPointMethodEntity
import com.pelnono.componet_doorban.model.entity.FormulaEntity
import com.pelnono.componet_doorban.model.param.NoAccountFamilyParam
import com.pelnono.componet_doorban.viewmodel.CommunityViewModel
import com.pelnono.componet_doorban.viewmodel.VisitorMemberViewModel
import com.pelnono.doorban.owner.viewmodel.OwnerViewModel
import com.pelnono.doorban.property.viewmodel.PropertyViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Jobs 62, 63, 69 and 71 on the owner's and the property's view models, against the stand-in API. */
@RunWith(RobolectricTestRunner::class)
class CommunityServicesTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() {
            Launch.servers()
        }
    }

    private lateinit var home: Activity

    @Before
    fun signedIn() {
        home = signIn()
    }

    /** Job 62: Ann adds a family member without an account by face; her community's row on the workbench's list opens her house's faces, which show them. */
    @Test
    fun anOwnerAddsAFamilyMemberWithAFace() {
        annsHouse("62", "Fir Court")
        val owner = OwnerViewModel()
        owner.addNoAccountFamily(NoAccountFamilyParam().apply { familyName = "Dee"; ownerId = "r62"; imageId = "face62"; faceFeature = "f62" })
        Launch.until { owner.addedResident.value != null }

        val communities = openTile("Community access", home)
        Launch.until { shown(communities.window.decorView, "Fir Court") != null }
        Launch.click(communities.findViewById<RecyclerView>(R.id.baseRecyclerView).getChildAt(0).findViewById(R.id.ll_family_face_record))
        val faces = Launch.follow(communities)
        assertTrue(faces is FamilyRecordFaceListActivity)
        Launch.until { shown(faces.window.decorView, "Dee") != null }
    }

    /** Job 63: a visitor registered by the property is listed among the community's visitors. */
    @Test
    fun aRegisteredVisitorIsListed() {
        val property = PropertyViewModel()
        property.submitVisitorQr(hashMapOf("communityId" to "c63", "ownerName" to "Visiting Vi", "createHgId" to "1"))
        Launch.until { property.createdResult.value != null }

        val visitors = VisitorMemberViewModel().apply { keyword = "c63" }
        visitors.refresh()
        Launch.until { visitors.visitorsLiveData.value != null }
        assertEquals(listOf("Visiting Vi"), visitors.visitorsLiveData.value!!.map { it.ownerName })
    }

    /** Job 69: a fee formula made for a community is listed for it. */
    @Test
    fun aFeeFormulaIsKeptForItsCommunity() {
        val property = PropertyViewModel()
        property.addFormula(FormulaEntity().apply { communityId = "c69"; title = "Water" })
        Launch.until { property.addFormulaResult().value != null }
        property.loadFormulaList("c69")
        Launch.until { property.formulaListLiveData().value != null }
        assertEquals(listOf("Water"), property.formulaListLiveData().value!!.map { it.title })
    }

    /** Job 71: the doors related to a check-in point become its check-in methods. */
    @Test
    fun theDoorsOfACheckInPointBecomeItsMethods() {
        val property = PropertyViewModel()
        property.addCheckPointMethod(CheckPointMethodEntity().apply {
            communityId = "c71"; houseNumId = "p71"; relateIds.addAll(listOf("g71a", "g71b"))
        })
        Launch.until { property.addCheckPointMethodLiveData().value != null }
        property.getCheckPointMethodList("c71", "p71")
        Launch.until { property.checkPointMethodListLiveData().value != null }
        assertEquals(listOf("g71a", "g71b"), property.checkPointMethodListLiveData().value!!.map { it.relateId })
    }
}
