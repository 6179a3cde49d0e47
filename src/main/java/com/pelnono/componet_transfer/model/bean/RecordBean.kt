/*
 * Holds the Chunk, Chunks and Length counters nested under UploadCheckEntity.Record, all
 * defaulting to zero.
 */
package com.pelnono.componet_transfer.model.bean

class RecordBean {
    var Chunk = 0
    var Chunks = 0
    var Length = 0
}
