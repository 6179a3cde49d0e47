/*
 * One publish menu entry made of an operation code, an icon and a name, all Ints.
 */
package com.pelnono.basemoments.model

class PublishMenuModel {

    constructor(menuOperate: Int, menuIcon: Int, menuName: Int) {
        this.menuOperate = menuOperate
        this.menuIcon = menuIcon
        this.menuName = menuName
    }

    /**
     * These initialisers run before the constructor body, so the constructor's arguments replace
     * the zeros.
     */
    var menuOperate: Int = 0
    var menuIcon: Int = 0
    var menuName: Int = 0
}
