/*
 * Test screen whose button opens a web page, passing the typed query text to WebActivity.
 */
package com.pelnono.componet_onvif.activity

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.pelnono.base.webview.WebActivity
import com.pelnono.componet_onvif.R

class Test1Activity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test)

        val btn = findViewById<Button>(R.id.btn_getImageSettings)
        val editQuery = findViewById<EditText>(R.id.edit_query)
        btn.setOnClickListener {
            openWebPage(editQuery, it)
        }
    }

    /**
     * Reads the field's current text at click time; the clicked view is not used.
     */
    private fun openWebPage( et:EditText,v: View?) {
        val query = et.text.toString()
        // The false argument is passed through unchanged to WebActivity.start.
        WebActivity.start(this, query, false)
    }
}
