package com.pelnono.device

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.pelnono.base.extensions.body
import com.pelnono.chat.Launch
import com.pelnono.device.activity.ChargeCardManageActivity
import com.pelnono.device.activity.ChargePileListActivity
import com.pelnono.device.activity.DeviceGroupManageActivity
import com.pelnono.device.activity.DeviceMainFragment
import com.pelnono.device.activity.DeviceStatusListActivity
import com.pelnono.device.activity.SceneListActivity
import com.pelnono.device.activity.ShareDeviceListActivity
import com.pelnono.device.model.entity.ChargeCardEntity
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
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Jobs 44-52 on ChatApp: Ben signs in from the launcher and opens the devices pages from his
 * devices tab and workbench tiles; each page's own view model sends what the pages it opens would send.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceJobsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            Stand.servers
        }
    }

    /** Job 44: Ben's devices tab shows his groups; the stand-in opens a first group for an account that has none. */
    private fun devices(): Activity = Stand.ben().also {
        Launch.until { Launch.texts(it).contains("My devices") || Stand.tab(it, "Devices") == Unit && false }
    }

    /** Job 47: a group added on the group page, opened from the devices page, is listed there. */
    @Test
    fun groupAddedOnTheGroupPageIsListed() {
        val devices = devices()
        Launch.click(devices.findViewById(R.id.rl_group_manage))
        val groups = Launch.follow(devices) as DeviceGroupManageActivity
        groups.viewModel.addDeviceGroup(DeviceGroupEntity().apply { name = "Garage"; belongPk = "2"; belongType = 2 })
        Stand.shows(groups, "Garage")
    }

    @Test
    fun devicesTileOpensMyGroups() {
        devices()
    }

    /** Jobs 45, 46 and 50: a device added to Ben's group takes its type, is renamed and shows so on the status page. */
    @Test
    fun addedDeviceIsTypedRenamedAndOnTheStatusPage() {
        val status = Stand.tile("Device status") as DeviceStatusListActivity
        val vm = DeviceViewModel()
        vm.getGroupAndDeviceTree(mapOf("belongPk" to "2", "belongType" to 2))
        val group = Stand.next(vm.communityList).first()
        vm.addDeviceV2(DeviceEntity().apply { groupId = group.id; belongPk = "2"; typeId = "t8001"; name = "Hall"; code = "SPK-1" }.body)
        val added = Stand.next(vm.guard).single()
        assertEquals(8001, added.typeValue)
        vm.updateDevice(added.apply { name = "Hall speaker" })
        Stand.next(vm.deviceSelected)
        status.viewModel.deviceStatusList()
        Stand.shows(status, "Hall speaker")
    }

    /** Job 48: a device shared with Ann is listed under her on the share page until the share is cancelled. */
    @Test
    fun sharedDeviceIsListedUnderItsUserUntilCancelled() {
        val devices = devices()
        ShareDeviceListActivity.startActivity(devices)
        val shares = Launch.follow(devices) as ShareDeviceListActivity
        shares.viewModel.deviceShare(DeviceShareEntity().apply {
            deviceList = arrayListOf(DeviceEntity().apply { id = "d-s1"; name = "Gate" }); userIds = arrayListOf(1L); permissionList = arrayListOf(1)
        })
        Stand.next(shares.viewModel.shareAdded)
        shares.viewModel.deviceShareList()
        Stand.shows(shares, "Ann")
        shares.viewModel.deviceShareCancel(null, "1")
        Stand.next(shares.viewModel.shareCancelled)
        shares.viewModel.deviceShareList()
        Launch.until { !Launch.texts(shares).contains("Ann") }
    }

    /** Job 49: a scene the devices page holds is on the scene list its toolbar opens. */
    @Test
    fun addedSceneIsListed() {
        val home = devices()
        val vm = ViewModelProvider((home as FragmentActivity).supportFragmentManager.fragments.first { it is DeviceMainFragment })[DeviceViewModel::class.java]
        vm.addScene(SceneCardEntity().apply { title = "Leave home"; status = 1 })
        Stand.next(vm.sceneAdded)
        vm.getSceneList()
        Stand.next(vm.sceneList)
        Stand.shows(Stand.tap(home, home.getString(R.string.iconfont_scene_list)) as SceneListActivity, "Leave home")
    }

    /** Job 52: a charge card issued on the card page is listed there. */
    @Test
    fun issuedChargeCardIsListed() {
        val devices = devices()
        ChargeCardManageActivity.startActivity(devices)
        val cards = Launch.follow(devices) as ChargeCardManageActivity
        cards.viewModel.addChargeCard(ChargeCardEntity().apply { title = "Card 7"; money = "50"; holderId = "1" })
        Stand.next(cards.viewModel.chargeCard)
        cards.viewModel.getChargeCardList()
        Stand.shows(cards, "Card 7")
    }

    /** Job 51: a charge ordered from the charging-pile tile's page stays unpaid: the pay stand-in never pays. */
    @Test
    fun chargeOrderStaysUnpaid() {
        val piles = Stand.tile("Charging piles") as ChargePileListActivity
        piles.viewModel.payCharge(PayChargeParams().apply { code = "CP0001-1"; time = 2; money = 2.4; unitPrice = 1.2 })
        val order = Stand.next(piles.viewModel.chargePay)
        val pay = PayViewModel()
        pay.payByAlipay(order.id)
        val trade = Stand.next(pay.aliPayResult)
        var paid = false
        PayToolUtils.instance.paySuccess = { paid = true }
        PayToolUtils.instance.doAliPay(piles, trade.body!!)
        repeat(100) { Launch.idle(); Thread.sleep(10) }
        assertFalse(paid)
    }
}
