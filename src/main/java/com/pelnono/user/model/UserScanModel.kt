/*
 * Keeps avatar and nickname private with no accessors, so only reflection such as Gson reaches
 * them.
 */
package com.pelnono.user.model

class UserScanModel {

    private var avatar: String? = null

    private var nickName: String? = null

}
