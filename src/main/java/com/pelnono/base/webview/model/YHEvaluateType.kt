/*
 * Integer flags that mark the enterprise staff picker and the external contact picker.
 */
package com.pelnono.base.webview.model

/**
 * 选择器类型标记
 */

class YHEvaluateType {

    companion object {

        //企业员工选择器标记
        const val CHOOSE_ENTERPRISE_CONTACT = 4

        //外部联系人选择器标记
        const val CHOOSE_EXTERN_CONTACT = 5
    }

}
