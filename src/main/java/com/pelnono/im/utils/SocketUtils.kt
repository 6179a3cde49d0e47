/*
 * Builds the byte frames the IM client writes to its socket. Each outgoing message is assembled as
 * a string-keyed map and serialized with the shared MessagePack instance. setImSendsAll or
 * setMessagePack then wraps it in a frame of ':', a four-byte big-endian payload length, one type
 * byte, the payload and CRLF. The message builders differ only in which fields they copy and which
 * type byte they pass. The heartbeat frame is built by hand with a zero length and no payload, and
 * user identity is read from App.instance on every access.
 */
package com.pelnono.im.utils

import com.pelnono.base.App
import com.pelnono.base.extensions.getStringTag
import com.pelnono.base.model.GetUserInfo
import com.pelnono.im.model.ImState
import com.pelnono.im.model.ImUser
import com.pelnono.im.model.MapShare
import com.pelnono.im.model.SystemMsgModel
import com.yh.app_core.log.Logger
import org.msgpack.MessagePack
import java.io.IOException
import java.nio.ByteBuffer

object SocketUtils {

    /**
     * This is a getter, so each use reads the current user from App.instance rather than a value
     * captured when the object was initialised.
     */
    val getUserInfo: GetUserInfo get() = App.instance.getUserInfo
    /**
     * Single serializer shared by every frame builder in this object.
     */
    var messagePack: MessagePack = MessagePack()
    private const val FILE_URL_NAME = "fileUrl"
    private const val FILE_ID_NAME = "fileId"

    /**
     * Acknowledges the message identified by uniqueKey with a type-0 frame whose from.key is the
     * current user id, stamped with the current time in milliseconds; any exception yields an
     * empty array instead of a frame.
     */
    fun confirmation(uniqueKey: String, recieverId: Long): ByteArray {
        val userId = getUserInfo.id
        try {
            val imUser = ImUser()
            imUser.key = userId
            val fromMap = HashMap<String, Any>()
            fromMap["key"] = userId
            val imState = HashMap<String, Any>()
            imState["from"] = fromMap
            imState["uniqueKey"] = uniqueKey
            imState["time"] = System.currentTimeMillis()
            imState["recieverId"] = recieverId
            imState["clientType"] = 1
            return setImSendsAll(imState, 0)
        } catch (e: Exception) {
            Logger.log(this.getStringTag(), e.message)
        }

        return byteArrayOf()
    }

    /**
     * Returns an eight-byte frame: ':', a length of zero, the type and CRLF; toByte keeps only the
     * low eight bits of type, so 257 is sent as 1.
     */
    fun sendHeartBeating(type: Int): ByteArray {
        try {
            return byteArrayOf(
                ':'.toByte(), 0, 0, 0, 0,
                type.toByte(), '\r'.toByte(), '\n'.toByte()
            )
        } catch (e: Exception) {
            Logger.log(this.getStringTag(), e.message)
        }
        return byteArrayOf()
    }

    /**
     * Copies the share's sender, receiver and location into plain maps and frames them with type
     * 0x0a. A null avatar, locationName or address is sent as an empty string, so no null value
     * reaches the serializer.
     */
    fun sendMapShareMsg(model: MapShare): ByteArray {
        val fromMap = HashMap<String, Any>()
        fromMap["key"] = model.from.key
        fromMap["name"] = model.from.name
        fromMap["avatar"] = model.from.avatar ?: ""

        val toMap = HashMap<String, Any>()
        toMap["key"] = model.to.key
        toMap["name"] = model.to.name
        toMap["avatar"] = model.to.avatar ?: ""

        val contentMap = HashMap<String, Any>()
        contentMap["longitude"] = model.content.longitude
        contentMap["latitude"] = model.content.latitude
        contentMap["locationName"] = model.content.locationName ?: ""
        contentMap["address"] = model.content.address ?: ""
        contentMap["number"] = model.content.number

        val imState = HashMap<String, Any>()
        imState["from"] = fromMap
        imState["to"] = toMap
        imState["content"] = contentMap
        imState["chatType"] = model.chatType
        imState["subCmd"] = model.subCmd
        imState["uniqueKey"] = model.uniqueKey

        return setImSendsAll(imState, 0x0a)
    }

    /**
     * Frames a status update with type 0x09; the model's content.inputType is sent under the key
     * inputStatus, and null avatars become empty strings.
     */
    fun sendStateMsg(imState: ImState): ByteArray {
        val fromMap = HashMap<String, Any>()
        fromMap["key"] = imState.from.key
        fromMap["name"] = imState.from.name
        fromMap["avatar"] = imState.from.avatar ?: ""
        val toMap = HashMap<String, Any>()
        toMap["key"] = imState.to.key
        toMap["name"] = imState.to.name
        toMap["avatar"] = imState.to.avatar ?: ""
        val contentMap = HashMap<String, Any>()
        contentMap["inputStatus"] = imState.content.inputType
        val imStateMap = HashMap<String, Any>()
        imStateMap["from"] = fromMap
        imStateMap["to"] = toMap
        imStateMap["content"] = contentMap
        imStateMap["chatType"] = imState.chatType
        imStateMap["statusType"] = imState.statusType
        return setImSendsAll(imStateMap, 0x09)
    }

    /**
     * Payload bytes are copied in after the six-byte header, then CRLF closes the frame. Only an
     * IOException from serialization is caught, and in that case an empty array is returned
     * instead of a frame.
     */
    fun setImSendsAll(
        imStateMap: Map<String, Any?>,
        type: Byte
    ): ByteArray {
        try {
            val byteString = messagePack.write(imStateMap)
            // ByteBuffer writes big-endian by default, so a 20-byte payload gives the length bytes
            // 0, 0, 0, 20.
            val lengthByte = ByteBuffer.allocate(4).putInt(byteString.size).array()
            // ':' + 4-byte length + type + payload + "\r\n"
            val sendsByte = ByteArray(byteString.size + 6 + 1 + 1)
            sendsByte[0] = 58
            sendsByte[1] = lengthByte[0]
            sendsByte[2] = lengthByte[1]
            sendsByte[3] = lengthByte[2]
            sendsByte[4] = lengthByte[3]
            sendsByte[5] = type
            for (index in byteString.indices) {
                sendsByte[index + 6] = byteString[index]
            }
            // For that 20-byte payload the frame is 28 bytes long, with 13 at index 26 and 10 at
            // index 27.
            sendsByte[byteString.size + 6] = 13
            sendsByte[byteString.size + 7] = 10
            return sendsByte
        } catch (e: IOException) {
            Logger.log(this.getStringTag(), e.message)
        }

        return byteArrayOf()
    }

    /**
     * Login frame holding the nickname (empty if null), the user key with its "Bearer " prefix
     * removed, and the user id as deviceId. It is framed through setMessagePack, so its type byte
     * is 0x01.
     */
    fun socketLogin(): ByteArray {
        try {
            val userInfo = HashMap<String, Any>()
            userInfo["userName"] = getUserInfo.nickName ?: ""
            userInfo["pushToken"] = getUserInfo.key.replace("Bearer ", "")
            userInfo["deviceId"] = getUserInfo.id
            return setMessagePack(userInfo)
        } catch (e: Exception) {
            Logger.log(this.getStringTag(), e.message)
        }

        return byteArrayOf()
    }

    /**
     * Unlike the other builders, this one places the model's own from, to and content objects in
     * the map instead of copying their fields into maps; the frame uses type 0x0c.
     */
    fun systemMsg(model: SystemMsgModel): ByteArray {
        val imState = HashMap<String, Any>()
        imState["from"] = model.imFrom
        imState["to"] = model.imTo
        imState["content"] = model.content
        imState["toType"] = model.toType
        imState["cmdType"] = model.cmdType
        imState["chatType"] = model.chatType
        imState["uniqueKey"] = model.uniqueKey
        return setImSendsAll(imState, 0x0c)
    }

    /**
     * Uses the same layout as setImSendsAll, but the type byte is fixed at 0x01 and failure is
     * handled differently. If serialization throws an IOException, byteString stays empty and an
     * eight-byte frame with length zero is still returned.
     */
    fun setMessagePack(data: Map<String, Any?>): ByteArray {
        var byteString = ByteArray(0)
        try {
            byteString = messagePack.write(data)
        } catch (e: IOException) {
            Logger.log(this.getStringTag(), e.message)
        }

        val lengthByte = ByteBuffer.allocate(4).putInt(byteString.size).array()
        val sendsByte = ByteArray(byteString.size + 6 + 1 + 1)
        sendsByte[0] = 58
        sendsByte[1] = lengthByte[0]
        sendsByte[2] = lengthByte[1]
        sendsByte[3] = lengthByte[2]
        sendsByte[4] = lengthByte[3]
        sendsByte[5] = 0x01
        for (index in byteString.indices) {
            sendsByte[index + 6] = byteString[index]
        }
        sendsByte[byteString.size + 6] = 13
        sendsByte[byteString.size + 7] = 10
        return sendsByte
    }
}
