/*
 * Hosts the home tabs and maps each tab's app id to the fragment that tab shows. ChatLogFragment
 * is the fallback for any id that does not match. It is also the only fragment that reports item
 * checks back here, through check. The activity also listens for user data change events and
 * updates the chat header title with the nickname. Checking a chat log item with layout type 7
 * opens the bench screen.
 */
package com.pelnono.chat.ui

import org.greenrobot.eventbus.Subscribe
import androidx.fragment.app.Fragment
import com.pelnono.base.App
import com.pelnono.base.extensions.printSUGlMsg
import com.pelnono.base.listener.OnItemCheckListener
import com.pelnono.base.ui.ContainerActivity
import com.pelnono.device.activity.DeviceMainFragment
import com.pelnono.imbase.ui.activity.BaseHomeTabActivity
import com.pelnono.imbase.ui.activity.addressbook.FriendContactFragment
import com.pelnono.imbase.ui.fragment.ChatLogFragment
import com.pelnono.imdb.db.vo.MsgListVo
import com.pelnono.user.utils.UserCheckUtils
import org.greenrobot.eventbus.ThreadMode
import com.pelnono.user.model.DataChangedEvent
import com.pelnono.imdb.model.AppId

class ChatHomeTabActivity : BaseHomeTabActivity(), OnItemCheckListener<MsgListVo> {

    /**
     * Ids are compared in order, and any id not listed falls through to the chat log.
     */
    override fun assembleTabFragmentData(mAppId: String): Fragment {
        return when {
            mAppId == AppId.APPLICATION.value() -> {
                ChatBenchFragment()
            }
            mAppId == AppId.SMART_DEVICE_HG.value() -> {
                DeviceMainFragment.getFragment()
            }
            //通讯录
            mAppId == AppId.CONNECT.value() -> {
                FriendContactFragment()
            }
            else -> {
                val fragment = ChatLogFragment()
                // This registration is what routes item selections to check.
                fragment.setOnItemCheckListener(this)
                fragment
            }
        }
    }

    /**
     * Events are delivered on the main thread, so the title can be set directly in the callback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(userUpdateEvent: DataChangedEvent) {
        // Changes to other users are ignored, and the locally cached user may be null, which
        // passes a null nickname.
        if (App.getInstance().getUserInfo.id == userUpdateEvent.userId()) {
            //缓存的用户信息变动了，更新导航栏用户信息
            UserCheckUtils.getInstance().fetchUserByLocal(userUpdateEvent.userId()) { user ->
                getChatFragment()?.setHeadTitle(user?.NickName)
            }
        }
    }

    override fun check(item: MsgListVo, position: Int) {
        when (item.layoutType) {
            // Layout type 7 opens ChatBenchFragment inside ContainerActivity by its canonical
            // class name; all other types are only logged.
            7 -> {
                ContainerActivity.startContainerActivity(
                    this,
                    ChatBenchFragment::class.java.canonicalName
                )
            }
            else -> {
                printSUGlMsg("other=" + item.layoutType)
            }
        }
    }
}
