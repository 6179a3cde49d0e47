/*
 * Two fixed integer values and an editable structName, marked Serializable.
 */
package com.pelnono.monitor.entity

import com.google.gson.annotations.Expose
import java.io.Serializable

class StructureEntity(
    @Expose
    val houseNumType: Int,
    @Expose
    val internalLine: Int,
    @Expose
    var structName: String?,
    ):Serializable
