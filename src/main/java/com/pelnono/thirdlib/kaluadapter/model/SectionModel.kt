package com.pelnono.thirdlib.kaluadapter.model

/** An item of a sectioned list: a section header, with its title, or a plain item. */
interface SectionModel {
    val isSection: Boolean

    val section: String?
}
