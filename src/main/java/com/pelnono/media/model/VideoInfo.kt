/*
 * Mutable video edit settings; the four numeric fields start at -1f, and the two paths start at
 * null.
 */
package com.pelnono.media.model

class VideoInfo {
    var endSeconds = -1f
    var startSeconds = -1f
    var rate = -1f
    var volume = -1f
    var audioPath: String? = null
    var fileName: String? = null
    var dubbing = false
}
