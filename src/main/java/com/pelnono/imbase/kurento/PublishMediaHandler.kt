package com.pelnono.imbase.kurento

import com.pelnono.imbase.kurento.model.entity.PublishMediaEntity

/**
 * Hands the publish media result to the manager.
 */
internal class PublishMediaHandler(
    private val videoChatManager: VideoChatManager,
) {
    fun handlePublishMedia(entity: PublishMediaEntity) {
        // Passed as a bound method reference for the publishMedia response.
        videoChatManager.applyPublishMedia(entity)
    }
}
