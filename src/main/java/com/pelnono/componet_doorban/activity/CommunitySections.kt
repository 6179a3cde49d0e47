package com.pelnono.componet_doorban.activity

import com.pelnono.componet_doorban.model.entity.CommunityEntity
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

/** Orders the side bar's letters alphabetically, with "#" (names without a letter) last. */
class SectionCodeComparator : Comparator<String> {
    override fun compare(a: String, b: String): Int = when {
        a == b -> 0
        a == "#" -> 1
        b == "#" -> -1
        else -> a.compareTo(b)
    }
}

/** Gathers the communities into one list ordered by their section letter, "#" last. */
class CommunityListTransformer : ObservableTransformer<CommunityEntity, List<CommunityEntity>> {
    override fun apply(upstream: Observable<CommunityEntity>): ObservableSource<List<CommunityEntity>> =
        upstream.toSortedList { a, b -> SectionCodeComparator().compare(a.code ?: "#", b.code ?: "#") }.toObservable()
}
