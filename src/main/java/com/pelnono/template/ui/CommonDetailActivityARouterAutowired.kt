/*
 * Fills CommonDetailActivity's config from the intent's "config" parcelable extra when ARouter
 * injection runs on that activity.
 */
package com.pelnono.template.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

open class `CommonDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService =
            ARouter.getInstance()
                .navigation(
                    SerializationService::class.java
                )
        val substitute =
            target as CommonDetailActivity
        // If the extra is missing, config stays null, and initView then finishes the activity.
        substitute.config =
            substitute.intent.getParcelableExtra("config")
    }
}
