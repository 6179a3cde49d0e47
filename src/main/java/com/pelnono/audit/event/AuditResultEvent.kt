/*
 * Event that AuditManager posts on EventBus with a row's md5 and result once a queued audit
 * finishes.
 */
package com.pelnono.audit.event

open class AuditResultEvent{
    fun setMd5(hash:String?){

    }

    fun setAuditResult(auditResult:String?){

    }
}
