package com.pelnono.user.hilt

import com.pelnono.user.helper.LoginHelper
import com.pelnono.user.helper.QuickLoginHelper

/** The user part's activity bindings: the carrier quick login. */
class UserActivityModule {
    fun provideQuickLoginHelper(): QuickLoginHelper = LoginHelper()
}

/** The quick-login helper an activity component hands to the login pages. */
object QuickLoginHelperProvider {
    @JvmStatic
    fun create(module: UserActivityModule): QuickLoginHelper = module.provideQuickLoginHelper()
}
