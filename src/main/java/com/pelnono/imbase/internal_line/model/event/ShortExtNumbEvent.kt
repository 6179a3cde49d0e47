/*
 * Pairs a GetShortNumbExtEntity with an integer position, both fixed at construction.
 */
package com.pelnono.imbase.internal_line.model.event

import com.pelnono.imdb.db.entity.GetShortNumbExtEntity

class ShortExtNumbEvent(val position: Int, val item: GetShortNumbExtEntity)
