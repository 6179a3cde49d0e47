package com.pelnono.imbase.model.param

import com.google.gson.annotations.Expose

/** A message group's new name. */
class SetGropNameParam(@Expose var name: String)
