package com.pelnono.imdb.model

/** Whether an application is already on the home tabs. */
enum class ADD_STATUS { NO_ADD, HAS_ADD }

/** A list row: a category header or an application. */
enum class MUTI_TYPE { HEADER, BODY }

/** What opening an application does. */
enum class TO_TYPE(val type: Int) { NO_ACTION(0) }
