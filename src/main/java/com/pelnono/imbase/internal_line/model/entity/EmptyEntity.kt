/*
 * Declares a class with no fields, so its instances carry no data.
 */
package com.pelnono.imbase.internal_line.model.entity

class EmptyEntity
