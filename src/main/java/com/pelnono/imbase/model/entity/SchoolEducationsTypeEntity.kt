/*
 * Serializable pair of an education option number and a nullable name, both mutable.
 */
package com.pelnono.imbase.model.entity

import java.io.Serializable

class SchoolEducationsTypeEntity(
    var educationsOptions: Int,
    var educationsName: String?
) : Serializable
