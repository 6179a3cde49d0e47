/*
 * Builds a separate SelectionConfig with default values, apart from the shared instance that
 * getShared returns.
 */
package com.pelnono.media.album

class SelectionConfigFactory {

    fun createConfig(): SelectionConfig {
        return SelectionConfig()
    }
}
