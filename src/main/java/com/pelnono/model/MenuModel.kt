/*
 * Holds one entry of a sectioned menu list. The entry is either a section header with a title, or
 * an item with operate, icon and name values and a danger flag.
 */
package com.pelnono.model

import com.pelnono.thirdlib.kaluadapter.model.SectionModel
import java.io.Serializable

class MenuModel : SectionModel, Serializable {

    private var sectionTitle: String? = null

    private var sectionFlag: Boolean = false

    override val isSection: Boolean
        get() = sectionFlag

    override val section: String?
        get() = sectionTitle

    var menuOperate: Int = 0

    var menuIcon: Int = 0

    var menuName: Int = 0

    var isDanger: Boolean = false

    /**
     * Header entries leave the item fields at 0 and isDanger false.
     */
    constructor(sectionTitle: String) {
        this.sectionTitle = sectionTitle
        sectionFlag = true
    }

    /**
     * Item entries keep a null title and report isSection false.
     */
    constructor(menuOperate: Int, menuIcon: Int, menuName: Int) {
        this.menuOperate = menuOperate
        this.menuIcon = menuIcon
        this.menuName = menuName
    }

    constructor(menuOperate: Int, menuIcon: Int, menuName: Int, isDanger: Boolean) {
        this.menuOperate = menuOperate
        this.menuIcon = menuIcon
        this.menuName = menuName
        this.isDanger = isDanger
    }

}
