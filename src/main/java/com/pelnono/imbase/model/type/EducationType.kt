/*
 * Defines a source-only IntDef for education levels, with codes 1 to 7 running upward from primary
 * school to doctorate.
 */
package com.pelnono.imbase.model.type

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention

@IntDef(EducationType.PRIMARY_SCHOOL, EducationType.JUNIOR_HIGH_SCHOOL, EducationType.HIGH_SCHOOL, EducationType.COLLEGE_EDUCATION, EducationType.UNIVERSITY_SCHOOL, EducationType.MASTER, EducationType.DOCTOR)
@Retention(AnnotationRetention.SOURCE)
annotation class EducationType {
    companion object {
        //    文化程度
        const val PRIMARY_SCHOOL = 1 //   小学
        const val JUNIOR_HIGH_SCHOOL = 2 //   初中
        const val HIGH_SCHOOL = 3 //   高中
        const val COLLEGE_EDUCATION = 4 //   大专
        const val UNIVERSITY_SCHOOL = 5 //   本科
        const val MASTER = 6 //   硕士
        const val DOCTOR = 7 //   博士
    }
}
