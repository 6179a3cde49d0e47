/*
 * Immutable pair of subscription and fan counts.
 */
package com.pelnono.basemoments.model

class PersonPageModel constructor(
     val subscribeCount: Long,
     val fansCount: Long)
