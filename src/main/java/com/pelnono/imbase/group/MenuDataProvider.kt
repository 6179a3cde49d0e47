/*
 * Builds the fixed data behind the chat settings screens: two-level menus for ordinary and
 * enterprise chats, the role groups shown through RoleExpandableAdapter, and the hint text for how
 * a friend was added. Each public builder fills the top level itself and asks a private helper for
 * each group's children, passing the group number. Menu titles are read through
 * App.instance.baseContext, while role groups and hints use the Context passed in. Every call
 * creates fresh lists and nothing is cached between calls, so callers may change what they receive
 * without affecting later calls.
 */
package com.pelnono.imbase.group

import android.content.Context
import com.pelnono.base.App
import com.pelnono.imbase.R
import com.pelnono.imbase.adapter.RoleExpandableAdapter
import com.pelnono.imbase.model.entity.MultMenuLevel0Item
import com.pelnono.imbase.model.entity.MultMenuLevel1Item

/**
 * 群聊/企业聊天的多级菜单、角色分组及添加好友方式文案的数据构建。
 */
object MenuDataProvider {

    /**
     * Returns five level-0 items. The first has an empty title and no children. It is followed by
     * four titled groups numbered 1 to 4, and each group gets its children from getMainSubItems
     * with the same number.
     */
    fun getMainMenuItems(): ArrayList<MultMenuLevel0Item> {
        val mainChatMenuItems = ArrayList<MultMenuLevel0Item>()
        // Only this first entry passes 0 as the third argument and 1 as the sixth; the titled
        // groups pass 1 and 0.
        mainChatMenuItems.add(
            MultMenuLevel0Item(
                "", 0, 0, "", false, 1,
                arrayListOf<MultMenuLevel1Item>()
            )
        )
        // Titles are looked up each time this runs, so they follow whatever resources the app
        // context resolves at call time.
        mainChatMenuItems.add(
            MultMenuLevel0Item(
                App.instance.baseContext.getString(R.string.common_operate_title), 1, 1, "", false, 0,
                getMainSubItems(1)
            )
        )
        mainChatMenuItems.add(
            MultMenuLevel0Item(
                App.instance.baseContext.getString(R.string.settings_message_set), 2, 1, "",
                false, 0, getMainSubItems(2)
            )
        )
        mainChatMenuItems.add(
            MultMenuLevel0Item(
                App.instance.baseContext.getString(R.string.chat_management), 3, 1, "", false,
                0, getMainSubItems(3)
            )
        )
        mainChatMenuItems.add(
            MultMenuLevel0Item(
                App.instance.baseContext.getString(R.string.relationship), 4, 1, "", false,
                0, getMainSubItems(4)
            )
        )
        return mainChatMenuItems
    }

    /**
     * Has the same shape as getMainMenuItems, but with five titled groups numbered 1 to 5, each
     * filled by getEnterpriseSubItems with its own number.
     */
    fun getEnterpriseMenuItems(): ArrayList<MultMenuLevel0Item> {
        val mainChatMenuItems = ArrayList<MultMenuLevel0Item>()
        mainChatMenuItems.add(
            MultMenuLevel0Item(
                "", 0, 0, "", false, 1,
                arrayListOf<MultMenuLevel1Item>()
            )
        )
        mainChatMenuItems.add(
            MultMenuLevel0Item(
                App.instance.baseContext.getString(R.string.enterprise_member_manager), 1, 1, "", false, 0,
                getEnterpriseSubItems(1)
            )
        )
        mainChatMenuItems.add(
            MultMenuLevel0Item(
                App.instance.baseContext.getString(R.string.enterprise_group_manager), 2, 1, "",
                false, 0, getEnterpriseSubItems(2)
            )
        )
        // Common operations is group 1 in the main menu but group 3 here, so the same title maps
        // to different group numbers in the two menus.
        mainChatMenuItems.add(
            MultMenuLevel0Item(
                App.instance.baseContext.getString(R.string.common_operate_title), 3, 1, "", false,
                0, getEnterpriseSubItems(3)
            )
        )
        mainChatMenuItems.add(
            MultMenuLevel0Item(
                App.instance.baseContext.getString(R.string.settings_message_set), 4, 1, "", false,
                0, getEnterpriseSubItems(4)
            )
        )
        mainChatMenuItems.add(
            MultMenuLevel0Item(
                App.instance.baseContext.getString(R.string.chat_management), 5, 1, "", false,
                0, getEnterpriseSubItems(5)
            )
        )
        return mainChatMenuItems
    }

    /**
     * 角色分组数据。
     */
    fun getRoleGroups(context: Context): ArrayList<RoleExpandableAdapter.GroupInfo> {
        // Builds six groups whose last argument runs from 1 to 6. Only the first two get children,
        // and those two pass 0 as the fifth argument, while the rest pass 5, 8, 7 and 6.
        val groups = ArrayList<RoleExpandableAdapter.GroupInfo>()
        groups.add(
            RoleExpandableAdapter.GroupInfo(
                context.getString(R.string.role_info_contact),
                1,
                getRoleChildren(context, 1),
                false,
                0,
                1
            )
        )
        groups.add(
            RoleExpandableAdapter.GroupInfo(
                context.getString(R.string.role_info_enterprise),
                1,
                getRoleChildren(context, 2),
                false,
                0,
                2
            )
        )
        // The remaining four groups each receive a new empty child list.
        groups.add(
            RoleExpandableAdapter.GroupInfo(
                context.getString(R.string.role_type_strange),
                1,
                arrayListOf<RoleExpandableAdapter.ChildInfo>(),
                false,
                5,
                3
            )
        )
        groups.add(
            RoleExpandableAdapter.GroupInfo(
                context.getString(R.string.role_type_hold),
                1,
                arrayListOf<RoleExpandableAdapter.ChildInfo>(),
                false,
                8,
                4
            )
        )
        groups.add(
            RoleExpandableAdapter.GroupInfo(
                context.getString(R.string.role_type_black),
                1,
                arrayListOf<RoleExpandableAdapter.ChildInfo>(),
                false,
                7,
                5
            )
        )
        // The self group comes last and passes 6 in both of its final two arguments.
        groups.add(
            RoleExpandableAdapter.GroupInfo(
                context.getString(R.string.role_info_self),
                1,
                arrayListOf<RoleExpandableAdapter.ChildInfo>(),
                false,
                6,
                6
            )
        )
        return groups
    }

    /**
     * Sub-item ids are the group number times 100 plus a position, for example 203 for the third
     * item of group 2. An unknown group number returns an empty list.
     */
    private fun getEnterpriseSubItems(type: Int): ArrayList<MultMenuLevel1Item> {
        val subTitle = ArrayList<MultMenuLevel1Item>()
        when (type) {
            1 -> {
                subTitle.add(
                    MultMenuLevel1Item(
                        App.instance.baseContext.getString(R.string.add_manager_title), 1, 101, "", false,
                        false, ""
                    )
                )
                subTitle.add(
                    MultMenuLevel1Item(
                        App.instance.baseContext.getString(R.string.group_applys), 1, 102, "", false,
                        false, ""
                    )
                )
                // Items 103, 203, 204, 401 and 402 pass 2 as the second argument. Of these, 103,
                // 203 and 204 also carry a second text line as the last argument.
                subTitle.add(
                    MultMenuLevel1Item(
                        App.instance.baseContext.getString(R.string.group_jurisdiction_set_verify), 2, 103, "", false,
                        false, App.instance.baseContext.getString(R.string.more_than_verified)
                    )
                )
            }

            2 -> {
                subTitle.add(
                    MultMenuLevel1Item(
                        App.instance.baseContext.getString(R.string.dissolve_group), 1, 201, "", false,
                        false, ""
                    )
                )
                subTitle.add(
                    MultMenuLevel1Item(
                        App.instance.baseContext.getString(R.string.up_group), 1, 202, "", false,
                        false, ""
                    )
                )
                // 203 is the only enterprise item whose sixth argument is true.
                subTitle.add(
                    MultMenuLevel1Item(
                        App.instance.baseContext.getString(R.string.open_search), 2, 203, "", false,
                        true, App.instance.baseContext.getString(R.string.can_be_searched)
                    )
                )
                subTitle.add(
                    MultMenuLevel1Item(
                        App.instance.baseContext.getString(R.string.group_jurisdiction_invite), 2, 204, "", false,
                        false, App.instance.baseContext.getString(R.string.group_member_may_invite)
                    )
                )
            }

            // Numbering starts at 302 here; no item uses 301.
            3 -> {
                subTitle.add(
                    MultMenuLevel1Item(
                        App.instance.baseContext.getString(R.string.nickname_group), 1, 302, "", false,
                        false, ""
                    )
                )
                subTitle.add(
                    MultMenuLevel1Item(
                        App.instance.baseContext.getString(R.string.qrCode), 1, 303, "", false,
                        false, ""
                    )
                )
                subTitle.add(
                    MultMenuLevel1Item(
                        App.instance.baseContext.getString(R.string.group_member_title), 1, 304, "", false,
                        false, ""
                    )
                )
            }

            // These items share their titles with main menu group 2 (set top, do not disturb) but
            // use ids 401 and 402 instead of 201 and 202.
            4 -> {
                subTitle.add(
                    MultMenuLevel1Item(
                        App.instance.baseContext.getString(R.string.im_set_top_chat), 2, 401, "", false,
                        false, ""
                    )
                )
                subTitle.add(
                    MultMenuLevel1Item(
                        App.instance.baseContext.getString(R.string.text_msg_pop_disturb), 2, 402, "", false,
                        false, ""
                    )
                )
            }

            // Likewise, search and clear chat log are 501 and 502 here, but 301 and 302 in
            // getMainSubItems.
            5 -> {
                subTitle.add(
                    MultMenuLevel1Item(
                        App.instance.baseContext.getString(R.string.search_chat_record), 1, 501, "", false,
                        false, ""
                    )
                )
                subTitle.add(
                    MultMenuLevel1Item(
                        App.instance.baseContext.getString(R.string.clean_chat_log_label), 1, 502, "", false,
                        false, ""
                    )
                )
            }
        }
        return subTitle
    }

    /**
     * 角色分组下的子项。
     */
    private fun getRoleChildren(context: Context, groupType: Int): ArrayList<RoleExpandableAdapter.ChildInfo> {
        // Child ids are ten times the group type plus the position: 10 to 12 for type 1, and 20
        // and 21 for type 2. The fourth argument is not in sequence (0, 1, 4, then 3, 2). Any
        // other groupType yields an empty list.
        val children = ArrayList<RoleExpandableAdapter.ChildInfo>()
        when (groupType) {
            1 -> {
                children.add(
                    RoleExpandableAdapter.ChildInfo(
                        10,
                        context.getString(R.string.role_type_my_friend),
                        1,
                        0
                    )
                )
                children.add(
                    RoleExpandableAdapter.ChildInfo(
                        11,
                        context.getString(R.string.role_type_friends_friend),
                        1,
                        1
                    )
                )
                children.add(
                    RoleExpandableAdapter.ChildInfo(
                        12,
                        context.getString(R.string.role_type_group),
                        1,
                        4
                    )
                )
            }

            2 -> {
                children.add(
                    RoleExpandableAdapter.ChildInfo(
                        20,
                        context.getString(R.string.role_type_school),
                        1,
                        3
                    )
                )
                children.add(
                    RoleExpandableAdapter.ChildInfo(
                        21,
                        context.getString(R.string.role_type_business),
                        1,
                        2
                    )
                )
            }
        }
        return children
    }

    /**
     * 添加好友方式的提示文案。
     *
     * @param type       添加方式
     * @param cardNumber 用于 addFriend_card 文案的格式化参数
     */
    fun getAddFriendHint(context: Context, type: Int, cardNumber: String?): String? {
        // Types 1 to 6, 8 and 9 have their own string; 7, 0, negative values and any other number
        // fall to addFriend_default. Only type 4 formats cardNumber into the text, and a null
        // cardNumber is passed to the formatter unchanged.
        return when (type) {
            1 -> context.resources.getString(R.string.addFriend_phone)
            2 -> context.resources.getString(R.string.addFriend_hgnumber)
            3 -> context.resources.getString(R.string.addFriend_qr)
            4 -> context.resources.getString(R.string.addFriend_card, cardNumber)
            5 -> context.resources.getString(R.string.addFriend_chat)
            6 -> context.resources.getString(R.string.addFriend_group)
            8 -> context.resources.getString(R.string.addFriend_trends)
            9 -> context.resources.getString(R.string.addFriend_copy)
            else -> context.resources.getString(R.string.addFriend_default)
        }
    }

    /**
     * Uses the same numbering as getEnterpriseSubItems: the group number times 100 plus a
     * position, for example 202 for the second item of group 2. Unknown types return an empty
     * list.
     */
    private fun getMainSubItems(type: Int): ArrayList<MultMenuLevel1Item> {
        val subTitle = ArrayList<MultMenuLevel1Item>()
        when (type) {
            // Group 1 holds a single item, 101, which in the enterprise menu is the add-manager
            // id.
            1 -> {
                subTitle.add(
                    MultMenuLevel1Item(
                        App.instance.baseContext.getString(R.string.start_a_group_chat), 1, 101, "", false,
                        false, ""
                    )
                )
            }

            2 -> {
                subTitle.add(
                    MultMenuLevel1Item(
                        App.instance.baseContext.getString(R.string.im_set_top_chat), 2, 201, "", false,
                        false, ""
                    )
                )
                subTitle.add(
                    MultMenuLevel1Item(
                        App.instance.baseContext.getString(R.string.text_msg_pop_disturb), 2, 202, "", false,
                        false, ""
                    )
                )
            }

            // Here 302 is clear chat log, while in getEnterpriseSubItems 302 is the group
            // nickname, so ids are unique only within one menu.
            3 -> {
                subTitle.add(
                    MultMenuLevel1Item(
                        App.instance.baseContext.getString(R.string.search_chat_record), 1, 301, "", false,
                        false, ""
                    )
                )
                subTitle.add(
                    MultMenuLevel1Item(
                        App.instance.baseContext.getString(R.string.clean_chat_log_label), 1, 302, "", false,
                        false, ""
                    )
                )
            }

            4 -> {
                // The group_text item (401) is added only when platform differs from the value
                // compared here. On that platform group 4 starts at 402 and has three items
                // instead of four.
                if (App.instance.platform != "HugouWork") {
                    subTitle.add(
                        MultMenuLevel1Item(
                            App.instance.baseContext.getString(R.string.group_text), 1, 401, "", false,
                            false, ""
                        )
                    )
                }
                subTitle.add(
                    MultMenuLevel1Item(
                        App.instance.baseContext.getString(R.string.special_attention), 1, 402, "", false,
                        false, ""
                    )
                )
                subTitle.add(
                    MultMenuLevel1Item(
                        App.instance.baseContext.getString(R.string.user_card_7), 1, 403, "", false,
                        false, ""
                    )
                )
                // 404 is the last item of group 4 on every platform.
                subTitle.add(
                    MultMenuLevel1Item(
                        App.instance.baseContext.getString(R.string.dialog_blacklist), 1, 404, "", false,
                        false, ""
                    )
                )
            }
        }
        return subTitle
    }
}
