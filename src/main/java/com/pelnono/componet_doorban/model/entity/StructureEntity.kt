/*
 * Serializable value holding two fixed integers and a name, the only field that can be reassigned
 * after construction.
 */
package com.pelnono.componet_doorban.model.entity

import com.google.gson.annotations.Expose

import java.io.Serializable

class StructureEntity(
        @Expose val houseNumType: Int,
        @Expose val internalLine: Int,
        @Expose var structName: String?
) : Serializable
