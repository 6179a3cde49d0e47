package ta

/** The community whose cameras the camera-list screen shows, held while that screen exists. */
object CommunityHolder {
    var current: String? = null

    fun setCommunityId(id: String?) {
        current = id
    }
}
