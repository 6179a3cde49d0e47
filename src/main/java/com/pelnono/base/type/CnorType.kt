/*
 * Integer codes 1, 2 and 3, labelled English, number and other.
 */
package com.pelnono.base.type

interface CnorType {

    companion object{

        const val ENGLISH = 1
        const val NUMBER = 2
        const val OTHER = 3

    }

}
