/*
 * Copies the local audit result and fileBody's server audit result onto fileEntity, then passes
 * fileEntity to submitMediaFileAudit with the code 9.
 */
package com.pelnono.componet_doorban.activity

import com.pelnono.audit.db.table.IllegalTable
import com.pelnono.componet_transfer.model.FileEntity
import com.pelnono.user.extensions.submitMediaFileAudit

class AuditResultHandler(
    private val fileEntity: FileEntity,
    private val fileBody: FileEntity,
) : (IllegalTable) -> Unit {
    override fun invoke(result: IllegalTable) {
        this.applyAuditResult(result)
    }

    fun applyAuditResult(result: IllegalTable) {
        fileEntity.auditResult = result.auditResult
        fileEntity.serviceAuditResult = fileBody.serviceAuditResult
        submitMediaFileAudit(fileEntity, 9)
    }
}
