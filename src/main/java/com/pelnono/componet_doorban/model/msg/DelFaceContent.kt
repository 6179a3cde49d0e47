/*
 * Gson-exposed payload naming a face to delete; the name may be null.
 */
package com.pelnono.componet_doorban.model.msg

import com.google.gson.annotations.Expose

data class DelFaceContent(@Expose var name: String?)
