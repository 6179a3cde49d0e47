/*
 * Mixes two scales in one set: 0 and 1 for visibility, 100 and 101 for external or internal,
 * matching GroupConfigType's numbers.
 */
package com.pelnono.imbase.model.type

import androidx.annotation.IntDef

/*
    群组内外部类型

*/
@IntDef(GroupType.PRIVATELY,
    GroupType.PUBLIC,
    GroupType.EXTERNAL,
    GroupType.INTERNAL)
@Retention(AnnotationRetention.SOURCE)
annotation class GroupType {
    companion object {
        const val PRIVATELY = 0 //非公开

        const val PUBLIC = 1 //公开

        const val EXTERNAL = 100 //外部群

        const val INTERNAL = 101 //内部群

    }

}
