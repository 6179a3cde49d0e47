/*
 * Enumerates card operations: block reads, writes and increment, plus key reads and writes.
 */
package com.pelnono.device.nfc.model.type

enum class Operation {
    Read,
    Write,
    Increment,
    DecTransRest,
    ReadKeyA,
    ReadKeyB,
    ReadAC,
    WriteKeyA,
    WriteKeyB,
    WriteAC
}
