/*
 * When invoked, shows the confirm dialog and then requests deletion of the group check record with
 * the given id. The result is published through the view model.
 */
package com.pelnono.doorban.property.viewmodel

import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.doorban.property.repository.PropertyApi

internal class PropertyViewModelDeleteGroupAction(
    private val confirmDialog: CommonConfirmDialog,
    private val id: String,
    private val viewModel: PropertyViewModel,
) : () -> Unit {
    override fun invoke() {
        confirmDialog.show()
        // The request body carries only the record id, under the key "id".
        val paramsMap = HashMap<String, String>()
        paramsMap["id"] = id
        // The subscription goes to viewModel.add. A result is written to
        // deleteGroupCheckRecordResult, and any failure message is shown as an error toast.
        viewModel.add(
            PropertyApi.service.deleteGroupCheckRecord(paramsMap.getBody())
                .io_main()
                .subscribeBy(
                    PropertyViewModelDeleteResultSetter(viewModel),
                    PropertyViewModelErrorToastHandler15,
                    true,
                )
        )
    }
}
