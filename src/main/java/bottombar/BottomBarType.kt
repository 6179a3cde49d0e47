package bottombar

/** The kinds of bottom bar a template screen shows (TemplateConfig.bottomBarType holds the type). */
enum class BottomBarType(val type: Int) {
    ONLY_WITH_TEXT(0),
    MUTI_BTNS(1);

    fun code() = type
}
