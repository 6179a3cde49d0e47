/*
 * Immutable holder of a page index, the number of items per page and a total item count.
 */
package com.pelnono.imbase.kurento.payloads

class GridParams {

    val page: Int
    val itemsPerPage: Int
    val itemCount: Int

    constructor(page: Int, itemsPerPage: Int, itemCount: Int) {
        this.page = page
        this.itemsPerPage = itemsPerPage
        this.itemCount = itemCount
    }
}
