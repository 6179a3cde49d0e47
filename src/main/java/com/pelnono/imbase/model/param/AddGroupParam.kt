package com.pelnono.imbase.model.param

import com.google.gson.annotations.Expose

/** A new friend group, by name. */
class AddGroupParam(@Expose var name: String)
