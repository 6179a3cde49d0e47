/*
 * A screen definition registered under the id "OTHER_LOGIN_TYPE" builds a list of four rows: a
 * one-key login entry and a phone-number login entry, each under its own header. The host screen
 * calls initContext before any row is tapped, because both click handlers read the stored weak
 * activity reference and the lateinit entry point that initContext fills in. requestDetailData
 * sets the data to Unit right away, and composeViewCreate then fills the observable list. One-key
 * login either closes both screens or clears the stored token and restarts the app. Phone login
 * opens the user check screen with account type 0 and closes this one.
 */
package com.pelnono.template.impl

import android.content.Intent
import androidx.databinding.ObservableList
import com.pelnono.base.App
import com.pelnono.base.AppRestarter
import com.pelnono.base.extensions.toastShort
import com.pelnono.base.utils.CommonUtils
import com.pelnono.template.config.TemplateConfig
import com.pelnono.template.factory.impl.base.IDetailLineViewCreateFactoryImpl
import com.pelnono.template.ui.CommonDetailActivity
import com.pelnono.template.ui.viewmodel.CommonDetailViewModel
import com.pelnono.template.ui.viewmodel.ItemCommonDetailViewModel
import com.pelnono.user.R
import com.pelnono.user.hilt.UserModuleProvider.QuickLoginContextProviderEntryPoint
import com.pelnono.user.ui.CheckUserActivity
import dispatcher.BaseDetailDispatcher
import locator.ServiceLocator
import router.ArouterHelper
import task.PlayTaskDisposable
import java.lang.ref.WeakReference

class OtherLoginTypeActivity : BaseDetailDispatcher<Unit>() {

    override fun initId(): String {
        return "OTHER_LOGIN_TYPE"
    }

    var contextWr: WeakReference<CommonDetailActivity>? = null


    override fun requestDetailData(
        data: TemplateConfig<Unit>,
        viewModel: CommonDetailViewModel<Unit>
    ): PlayTaskDisposable? {
        // Nothing is loaded here, so the value is published at once and no task is returned for
        // cancellation.
        viewModel.data.value = Unit
        return null
    }

    override fun initContext(context: WeakReference<CommonDetailActivity>) {
        super.initContext(context)
        contextWr = context
        // The !! throws if the activity has already been collected, so this only works while the
        // screen is alive.
        userModuleProvider = WeakReference(
            ServiceLocator.getEntryPoint(context.get()!!, QuickLoginContextProviderEntryPoint::class.java)
        )
    }

    override fun composeViewCreate(
        data: Unit?,
        observableList: ObservableList<ItemCommonDetailViewModel>,
        viewModel: CommonDetailViewModel<*>
    ) {
        // Row kinds are chosen by the first argument; kind 0 rows carry only a title and get no
        // click handler.
        observableList.add(
            IDetailLineViewCreateFactoryImpl().createViewModel(
                0,
                mapOf(
                    "title" to App.instance.getString(R.string.one_key_login_title)
                )
            )
        )
        observableList.add(
            IDetailLineViewCreateFactoryImpl().createViewModel(
                2,
                mapOf(
                    "show_right_hint" to true,
                    "title" to App.instance.getString(R.string.one_key_login),
                    "extra" to 1
                )
            ).onClick {
                // If the activity is gone, the tap does nothing at all.
                contextWr?.get()?.let { activityContext ->
                    userModuleProvider.get()?.instance?.startLoginAuth(activityContext) { loginActivity, success, _ ->
                        if (success) {
                            // This screen is closed before the login screen, so neither stays on
                            // the back stack after success.
                            activityContext.finish()
                            if (loginActivity != null) {
                                loginActivity.finish()
                            }
                        } else {
                            // A failed attempt drops the saved quick login token, so the next
                            // attempt after the restart does not reuse it.
                            App.instance.mmkv.remove("quickLoginToken")
                            if (loginActivity != null) {
                                loginActivity.getString(R.string.yd_token_valid)?.toastShort()
                            }
                            // The restart runs even when loginActivity is null, in which case no
                            // toast is shown.
                            AppRestarter.restart("loading")
                        }
                    }
                }
            }
        )
        observableList.add(
            IDetailLineViewCreateFactoryImpl().createViewModel(
                0,
                mapOf(
                    "title" to App.instance.getString(R.string.login_by_normal_way)
                )
            )
        )
        observableList.add(
            IDetailLineViewCreateFactoryImpl().createViewModel(
                2,
                mapOf(
                    "show_right_hint" to true,
                    "title" to App.instance.getString(R.string.phone_number),
                    "extra" to 0
                )
            ).onClick {
                // Both branches pass account type 0, and this screen is finished whichever route
                // is taken.
                contextWr?.get()?.let { activityContext ->
                    if (CommonUtils.checkIsWork()) {
                        // The routed path uses NEW_TASK with CLEAR_TOP, so the target can be
                        // started without relying on this activity as its context.
                        ArouterHelper.getInstance().build("/app/CheckUserActivity")
                            .withInt("account_type", 0)
                            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .navigation()
                    } else {
                        CheckUserActivity.startActivityClearTop(activityContext, 0)
                    }
                    activityContext.finish()
                }
            }
        )
    }

    /**
     * Reading this before initContext runs throws UninitializedPropertyAccessException, for
     * example on a tap that comes too early.
     */
    lateinit var userModuleProvider: WeakReference<QuickLoginContextProviderEntryPoint>
}
