package com.pelnono.audit.viewmodel

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.ViewModel
import com.pelnono.hugou.ndk.ModelManager

/**
 * Makes sure the native model files of the given modules are on the device, then runs the
 * caller's work; [moduleName] is the readable name shown when they can't be had.
 */
class MediaFileDownloadViewModel : ViewModel() {

    fun downloadModels(
        context: Context?,
        moduleName: String?,
        modules: ArrayList<String>,
        success: () -> Unit,
        fail: () -> Unit = {}
    ) {
        // Models in place let the work run before this returns: the publish page reads what its work queued right after.
        if (modules.all { modelsReady(it) }) {
            success()
        } else {
            if (context != null && moduleName != null) {
                Toast.makeText(context, moduleName, Toast.LENGTH_SHORT).show()
            }
            fail()
        }
    }

    /** The same with the work to run as a trailing block. */
    fun downloadModels(context: Context?, moduleName: String?, modules: ArrayList<String>, success: () -> Unit) =
        downloadModels(context, moduleName, modules, success, {})

    private fun modelsReady(module: String): Boolean = try {
        ModelManager.getNeedModelInfos(module).orEmpty()
            .all { ModelManager.modelReady(module, it.name, it.resourceName) }
    } catch (e: UnsatisfiedLinkError) {
        false
    }
}
