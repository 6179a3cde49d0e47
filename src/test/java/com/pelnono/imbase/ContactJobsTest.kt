package com.pelnono.imbase

import com.google.gson.JsonObject
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.device.Stand
import com.pelnono.imbase.model.entity.GroupUserBean
import com.pelnono.imbase.model.param.AddGroupParam
import com.pelnono.imbase.model.param.CreateGroupParam
import com.pelnono.imbase.model.param.DistributionGroupParam
import com.pelnono.imbase.viewmodel.AddGroupViewModel
import com.pelnono.imbase.viewmodel.PersonalBusinessViewModel
import com.pelnono.imbase.viewmodel.SelectViewModel
import com.pelnono.imbase.viewmodel.UserCardRemarkNameViewModel
import com.pelnono.user.api.UserApi
import com.pelnono.imbase.model.param.AddUserBusinessBase
import com.pelnono.user.model.param.AddUserRelationshipParam
import com.pelnono.imbase.model.param.SetRemarkParam
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Jobs 28, 29 and 32 through their view models against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
class ContactJobsTest {
    companion object {
        /** The accounts these jobs use, known to the stand-in. */
        @JvmStatic
        @BeforeClass
        fun servers() {
            for (id in 31L..33L) if (Stand.servers.store.find("accounts", "userId", id) == null) {
                Stand.servers.store.add("accounts", JsonObject().apply { addProperty("userId", id) })
            }
        }
    }

    @Before
    fun signIn() = Stand.signIn(31)

    private val key get() = App.instance.getUserInfo.key

    private fun befriend(friendId: Long) =
        UserApi.addUserRelationship(key, AddUserRelationshipParam().apply { this.friendId = friendId; addWay = 9 }.getBody()).blockingFirst()

    /** Job 28: a friend added by search is a friend on both sides, lands in a new friend group and keeps its remark. */
    @Test
    fun addedFriendIsGroupedAndRemarked() {
        befriend(32)
        val groups = AddGroupViewModel()
        groups.addGroup(AddGroupParam("Family"))
        val family = Stand.next(groups.addResult)
        assertEquals("Family", family.name)
        groups.distributeGroup(DistributionGroupParam().apply { groupId = family.id; friendIds = arrayListOf(32L) })
        assertTrue(Stand.next(groups.distributeResult))
        val remark = UserCardRemarkNameViewModel()
        remark.setRemark(SetRemarkParam(32, "Cousin"))
        assertTrue(Stand.next(remark.remarkResult))

        val mine = UserApi.getUserRelationship(key).blockingFirst().data!!.myRelationships!!.single { it.friendId == 32L }
        assertEquals(family.id, mine.friendGroupId)
        Stand.signIn(32)
        assertTrue(UserApi.getUserRelationship(key).blockingFirst().data!!.myRelationships!!.any { it.friendId == 31L && it.roleType == 0 })
    }

    /** Job 29: the creator of a group owns it, with the friends chosen. */
    @Test
    fun createdGroupIsOwnedWithTheChosenMembers() {
        val select = SelectViewModel()
        select.createGroup(CreateGroupParam().apply {
            name = "Team"
            imGroupUsers = arrayListOf(GroupUserBean().apply { userId = 33 })
        }) {}
        val group = Stand.next(select.groupLiveData)
        assertEquals(2, group.role)
        assertEquals(setOf(31L, 33L), group.imGroupUsers.map { it.userId }.toSet())
    }

    /** Job 32: a business identity is kept with its id and can be edited. */
    @Test
    fun businessIdentityIsAddedAndEdited() {
        val vm = PersonalBusinessViewModel()
        vm.addBusiness(AddUserBusinessBase().apply { name = "Harbour Works"; startTime = 1 })
        val added = Stand.next(vm.addedBusiness)
        assertTrue(added.id > 0)
        vm.modifyBusiness(AddUserBusinessBase().apply { id = added.id; name = "Harbour Works Ltd" })
        assertEquals("Harbour Works Ltd", Stand.next(vm.modifiedBusiness).name)
    }
}
