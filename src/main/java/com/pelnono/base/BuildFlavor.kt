package com.pelnono.base

/**
 * The build flavor: mode 1 is the standard build, 2 the community build; both turn on the
 * permission-checked features.
 */
object BuildFlavor {
    private const val MODE = 1

    fun getMode(): Int = MODE

    fun isStandardFlavor(): Boolean = MODE == 1

    fun isCommunityFlavor(): Boolean = MODE == 2

    fun isEnabled(): Boolean = MODE == 1 || MODE == 2

    /** The standard build is the simple one: owners register themselves and manage their own key case. */
    fun isSimpleMode(): Boolean = MODE == 1

    /** The enterprise ("work") build is the one whose platform is "HugouWork". */
    fun isEnterprise(): Boolean = App.getInstance().getPlatform() == "HugouWork"

    object SimpleModeChecker {
        fun getMode(): Int = MODE

        /** The simple mode is on in the simple build. */
        fun isEnabled(): Boolean = isSimpleMode()

        /** Every owner operation shows when the simple mode is off. */
        fun isFullMode(): Boolean = !isEnabled()
    }
}
