/*
 * Holds a mutable ArrayList of ContactEntity, empty until callers fill it.
 */
package com.pelnono.imbase.holder

import com.pelnono.user.model.ContactEntity

class ContactListHolder {

    var contacts = arrayListOf<ContactEntity>()

}
