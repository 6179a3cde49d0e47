/*
 * Describes one row of a sectioned menu: either a header whose only content is sectionTitle, or an
 * item with an operation id, title, icon, colours and optional background, all held as ints. The
 * item constructors chain, each adding fields to the one below it.
 */
package com.pelnono.imbase.model.entity

import com.pelnono.thirdlib.kaluadapter.model.SectionModel

import java.io.Serializable

/**
 * 菜单项
 */
class MenuEntity : SectionModel, Serializable {

    //菜单操作项
    var menuOperateType: Int = 0

    constructor()

    /**
     * Sets every item field except bgColor, which stays 0, and leaves sectionTitle null.
     */
    constructor(
        menuOperateType: Int,
        title: Int, titleColor: Int,
        icon: Int, iconColor: Int,
        isSection: Boolean
    ) {
        this.menuOperateType = menuOperateType
        this.title = title
        this.titleColor = titleColor
        this.icon = icon
        this.iconColor = iconColor
        this.isSection = isSection
    }

    /**
     * Runs the six-argument constructor first and then sets bgColor, so every other field follows
     * that constructor.
     */
    constructor(
        menuOperateType: Int,
        title: Int, titleColor: Int,
        icon: Int, iconColor: Int,
        isSection: Boolean, bgColor: Int
    ) : this(menuOperateType, title, titleColor, icon, iconColor, isSection) {
        this.bgColor = bgColor
    }

    /** A keyboard function button: its id, title and icon font glyph, colours left at 0. */
    constructor(menuOperateType: Int, title: Int, icon: Int) : this(menuOperateType, title, 0, icon, 0, false)

    var title: Int = 0
    var titleColor: Int = 0
    var icon: Int = 0
    var iconColor: Int = 0

    /** The menu cell's background drawable; 0 keeps the default. */
    var bgColor: Int = 0

    /**
     * The three-argument constructor always passes false here.
     */
    override var isSection: Boolean = false
    /**
     * 每组头部的标题
     */
    var sectionTitle: String? = null

    /**
     * 每组的头部
     */
    constructor(isSection: Boolean, sectionTitle: String?) {
        this.isSection = isSection
        this.sectionTitle = sectionTitle
    }

    /**
     * Null for rows made by the item constructors, since none of them sets sectionTitle.
     */
    override val section: String?
        get() = sectionTitle
}
