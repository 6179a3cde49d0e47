package listener

/** The answers of the call invite window. */
interface InviteVideoListener {
    fun onVideo()

    fun onVoice()

    fun onCloseMic()

    fun onIgnore()
}
