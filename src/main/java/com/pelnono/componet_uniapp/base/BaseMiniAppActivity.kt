package com.pelnono.componet_uniapp.base

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/**
 * The page a mini app runs in: it shows the mini app's id, given by the runtime in the "appid"
 * extra.
 */
open class BaseMiniAppActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("appid")
        setContentView(TextView(this).apply { text = intent.getStringExtra("appid") })
    }
}
