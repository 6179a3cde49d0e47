/*
 * Immutable input-type holder, serializable through Java serialization and msgpack.
 */
package com.pelnono.im.model

import java.io.Serializable

import org.msgpack.annotation.Message

@Message
class ImStateContent(val inputType: Int) : Serializable { //用户输入内容类型
}
