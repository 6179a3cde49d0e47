/*
 * Describes one file held by a group: its id, name, owning group, creator, creation time, path and
 * a deleted flag.
 */
package com.pelnono.imbase.model.entity

import com.google.gson.annotations.Expose

import java.io.Serializable

class GroupFile : Serializable {
  @Expose
  var id: Int = 0

  @Expose
  var fileName: String? = null

  @Expose
  var groupId: Long = 0

  @Expose
  var creatorId: String? = null

  @Expose
  var creatorName: String? = null

  @Expose
  var createTime: String? = null

  @Expose
  var filePath: String? = null

  @Expose
  var isDeleted: Boolean = false

  companion object {
    /**
     * A fixed serialVersionUID keeps Java-serialized instances readable while the field layout
     * stays compatible.
     */
    private const val serialVersionUID = 1234L
  }


}
