package com.pelnono.imbase.viewmodel

import com.pelnono.base.viewmodel.BaseViewModel

/**
 * The account's sensitive-information and audio/video settings that the home page asks for at
 * start; no page reads an answer to them, so they request nothing.
 */
class SensitiveViewModel : BaseViewModel() {

    fun getSensitiveInfo() {}

    fun getAudioVideoConfig() {}
}
