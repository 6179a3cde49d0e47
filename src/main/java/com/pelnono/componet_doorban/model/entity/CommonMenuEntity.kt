/*
 * Plain menu item holding three integer codes, all set once by the constructor.
 */
package com.pelnono.componet_doorban.model.entity

class CommonMenuEntity {
    var menuType = 0
    var menuName = 0
    var menuStyleType = 0

    constructor(_menuType: Int, _menuName: Int, _menuStyleType: Int) {
        menuType = _menuType
        menuName = _menuName
        menuStyleType = _menuStyleType
    }
}
