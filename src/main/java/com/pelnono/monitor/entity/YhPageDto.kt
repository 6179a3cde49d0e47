/*
 * Holds one page of records of type T along with the page number, size, total, sort field and
 * direction, as @Expose fields for Gson.
 */
package com.pelnono.monitor.entity

import com.google.gson.annotations.Expose
import java.io.Serializable

class YhPageDto<T> : Serializable {
  @Expose
  var id: String? = null

  @Expose
  var pageNumber: Int = 0

  @Expose
  var pageSize: Int? = null

  @Expose
  var records: ArrayList<T>? = null

  @Expose
  var sort: String? = null

  @Expose
  var total: Int? = null

  /**
   * Sort order is ascending unless it is set to false.
   */
  @Expose
  var isAsc = true

}
