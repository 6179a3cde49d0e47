package com.pelnono.imbase.kurento.model.dto

/** The call's extra parameters as the app sends them: the same fields as the ones it receives. */
typealias OtherParam = ImOtherParam
