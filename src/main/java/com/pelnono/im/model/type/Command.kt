/*
 * Defines the integer codes that identify message commands, plus an IntDef annotation that
 * restricts annotated Int values to those codes.
 */
package com.pelnono.im.model.type

import androidx.annotation.IntDef

/**
 * Each name listed here must also be a companion constant, and lint flags an annotated value that
 * is not in this list.
 */
@IntDef(
    Command.UNKNOWN,
    Command.PEER,
    Command.GROUPCHAT,
    Command.SYSTEM,
    Command.AUTHORIZE,
    Command.HEARTBEAT,
    Command.MAPSHARE,
    Command.CIPHER,
    Command.REQACK,
    Command.ACK,
    Command.TRENDS,
    Command.STATE,
    Command.PENETRATE,
    Command.FORWARD,
    Command.CLOUD_HORN
)
/**
 * With source retention, the annotation exists only for compile-time checks, so at runtime a
 * command is a plain Int.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class Command
{
    companion object
    {
        const val UNKNOWN = -1
        const val ACK =  0
        const val AUTHORIZE =  1
        const val PEER =  2
        const val SYSTEM =  3
        const val HEARTBEAT =  4
        const val GROUPCHAT =  5
        const val CIPHER =  6
        const val REQACK =  7
        const val TRENDS =  8
        const val STATE =  9
        const val MAPSHARE =  10 //位置共享
        const val PENETRATE =  14
        const val FORWARD =  15
        const val CLOUD_HORN =  16
    }
}
