package com.pelnono.device

import android.app.Activity
import android.os.Looper
import com.pelnono.base.ui.CommonEditTextActivityTest
import com.pelnono.device.model.entity.ChargeCardEntity
import com.pelnono.base.extensions.body
import com.pelnono.device.model.entity.DeviceEntity
import com.pelnono.device.model.entity.DeviceGroupEntity
import com.pelnono.device.model.entity.DeviceShareEntity
import com.pelnono.device.model.entity.SceneCardEntity
import com.pelnono.device.model.param.PayChargeParams
import com.pelnono.device.viewmodel.DeviceViewModel
import com.pelnono.pay.utils.PayToolUtils
import com.pelnono.pay.viewmodel.PayViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Jobs 44-52 against the API stand-in (bare base application until ChatApp starts). */
@RunWith(RobolectricTestRunner::class)
@Config(application = CommonEditTextActivityTest.BaseTestApp::class)
class DeviceJobsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            Stand.servers
        }
    }

    @Before
    fun signIn() = Stand.signIn(1)

    @Test
    fun myDevicesComeGroupedFromTheTree() {
        val vm = DeviceViewModel()
        vm.getGroupAndDeviceTree(mapOf("belongPk" to "1", "belongType" to 2))
        val groups = Stand.next(vm.communityList)
        // The stand-in opens a first group for an account that has none.
        assertTrue(groups.isNotEmpty() && groups.all { it.belongPk == "1" })
    }

    @Test
    fun addedGroupIsInTheGroupTree() {
        val vm = DeviceViewModel()
        vm.addDeviceGroup(DeviceGroupEntity().apply { name = "Garage"; belongPk = "1"; belongType = 2 })
        Stand.next(vm.communityType)
        vm.getGroupTree(DeviceGroupEntity().apply { belongPk = "1" })
        assertTrue(Stand.next(vm.community).any { it.name == "Garage" })
    }

    /** Jobs 45, 46 and 50: an added device takes its type, is renamed and shows in the status list. */
    @Test
    fun addedDeviceIsTypedRenamedAndInTheStatusList() {
        val vm = DeviceViewModel()
        vm.getGroupAndDeviceTree(mapOf("belongPk" to "1", "belongType" to 2))
        val group = Stand.next(vm.communityList).first()
        vm.addDeviceV2(DeviceEntity().apply { groupId = group.id; belongPk = "1"; typeId = "t8001"; name = "Hall"; code = "SPK-1" }.body)
        val added = Stand.next(vm.guard).single()
        assertEquals(8001, added.typeValue)
        vm.updateDevice(added.apply { name = "Hall speaker" })
        Stand.next(vm.deviceSelected)
        vm.deviceStatusList()
        assertTrue(Stand.next(vm.groupList).flatMap { it.devices }.any { it.id == added.id && it.name == "Hall speaker" })
    }

    @Test
    fun sharedDeviceIsListedUnderItsUserUntilCancelled() {
        val vm = DeviceViewModel()
        vm.deviceShare(DeviceShareEntity().apply {
            deviceList = arrayListOf(DeviceEntity().apply { id = "d-s1"; name = "Gate" }); userIds = arrayListOf(2L); permissionList = arrayListOf(1)
        })
        Stand.next(vm.shareAdded)
        vm.deviceShareList()
        val ben = Stand.next(vm.shareList).single { it.userId == 2L }
        assertTrue(ben.username == "Ben" && ben.relateList.any { it.id == "d-s1" })
        vm.deviceShareCancel(null, "2")
        Stand.next(vm.shareCancelled)
        vm.deviceShareList()
        assertTrue(Stand.next(vm.shareList).none { it.userId == 2L })
    }

    @Test
    fun addedSceneIsListed() {
        val vm = DeviceViewModel()
        vm.addScene(SceneCardEntity().apply { title = "Leave home"; status = 1 })
        val scene = Stand.next(vm.sceneAdded)
        vm.getSceneList()
        assertTrue(Stand.next(vm.sceneList).any { it.id == scene.id && it.title == "Leave home" })
    }

    @Test
    fun issuedChargeCardIsListed() {
        val vm = DeviceViewModel()
        vm.addChargeCard(ChargeCardEntity().apply { title = "Card 7"; money = "50"; holderId = "2" })
        Stand.next(vm.chargeCard)
        vm.getChargeCardList()
        assertTrue(Stand.next(vm.chargeCards).any { it.title == "Card 7" && it.money == "50" })
    }

    @Test
    fun chargeOrderStaysUnpaid() {
        val order = DeviceViewModel().run {
            payCharge(PayChargeParams().apply { code = "CP0001-1"; time = 2; money = 2.4; unitPrice = 1.2 })
            Stand.next(chargePay)
        }
        val pay = PayViewModel()
        pay.payByAlipay(order.id)
        val trade = Stand.next(pay.aliPayResult)
        var paid = false
        PayToolUtils.instance.paySuccess = { paid = true }
        PayToolUtils.instance.doAliPay(Robolectric.buildActivity(Activity::class.java).setup().get(), trade.body!!)
        repeat(100) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertFalse(paid)
    }
}
