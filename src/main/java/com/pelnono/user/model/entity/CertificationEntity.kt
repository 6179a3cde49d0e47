/*
 * Plain holder for a name and its content, both null until assigned.
 */
package com.pelnono.user.model.entity

class CertificationEntity {
    var content: String? = null
    var name: String? = null
}
