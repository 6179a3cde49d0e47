/*
 * Pairs a list of records, settable only inside the class, with one summary record.
 */
package com.pelnono.componet_doorban.model.entity

class RecordListWithStatEntity {

    var list: ArrayList<RecordDetailEntity>? = null
        private set

    var stat: RecordDetailEntity? = null

}
