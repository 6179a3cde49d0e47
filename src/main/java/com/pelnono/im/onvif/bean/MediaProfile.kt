package com.pelnono.im.onvif.bean

/** One ONVIF media profile: its video and audio encoders and PTZ configuration. */
class MediaProfile {
    var token: String? = null
    var name: String? = null
    var videoEncode: VideoEncode? = VideoEncode()
    var audioEncode: AudioEncode? = AudioEncode()
    var ptzConfiguration: PtzConfiguration? = PtzConfiguration()

    class VideoEncode {
        var token: String? = null
        var width: Int = 0
        var height: Int = 0
        var frameRate: Int = 0
        var encoding: String? = null
    }

    class AudioEncode {
        var token: String? = null
        var encoding: String? = null
        var bitrate: Int = 0
        var sampleRate: Int = 0
    }

    class PtzConfiguration {
        var token: String? = null
        var nodeToken: String? = null
    }
}
