package com.pelnono.base.webview

import com.pelnono.base.webview.model.entity.EnterpriseUsersInfoDTO

/** Users chosen for a web page: members of the organisation or external contacts. */
class ChooseResult {
    var type: Int = 0
    var users: ArrayList<EnterpriseUsersInfoDTO>? = null
    var externalUsers: ArrayList<EnterpriseUsersInfoDTO>? = null
}
