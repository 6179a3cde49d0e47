/*
 * Plain name and content pair, both nullable and unset by default.
 */
package com.pelnono.imbase.model.entity

class CertificationEntity {
  var name: String? = null
  var content: String? = null
}
