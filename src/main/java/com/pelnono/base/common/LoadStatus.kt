/*
 * Four outcomes of a page load: success, failure, no data, or no further pages.
 */
package com.pelnono.base.common

enum class LoadStatus {
    SUCCEED, FAILED, NO_DATA, NO_MORE
}
