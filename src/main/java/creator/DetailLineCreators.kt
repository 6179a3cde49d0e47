package creator

import com.pelnono.template.TemplateConst.MAP
import com.pelnono.template.ui.viewmodel.ItemCommonDetailViewModel

/**
 * Builds one detail row of the given type (the layout CommonDetailViewModel picks for it) from the
 * row's key/value map (TemplateConst.MAP): the title is the row's tag, which its layout shows.
 */
abstract class DetailLineCreator(private val rowType: Int) {
    fun create(param: Map<String, Any?>): ItemCommonDetailViewModel = ItemCommonDetailViewModel().apply {
        type.set(rowType)
        tag.set(param[MAP.TITLE])
        (param[MAP.CLICK_ABLE] as? Boolean)?.let { clickable.set(it) }
        fill(this, param)
    }

    protected open fun fill(item: ItemCommonDetailViewModel, param: Map<String, Any?>) {}
}

/** A section title. */
class DetailLineCreatorType0 : DetailLineCreator(0)

/** A row with a switch: the description is its text, "switch_on" its state. */
class DetailLineCreatorType1 : DetailLineCreator(1) {
    override fun fill(item: ItemCommonDetailViewModel, param: Map<String, Any?>) {
        item.subtitle.set(param[MAP.DESCRIBE] as? String)
        item.selected.set(param[MAP.SHOW_DESCRIP] as? Boolean ?: (param[MAP.DESCRIBE] != null))
        item.visible.set(true)
        item.switchOn.set(param[MAP.SWITCH_ON] as? Boolean ?: false)
    }
}

/** The common row: logo, title, a hint on the right in its colour, and the arrow when "show_right_hint". */
class DetailLineCreatorType2 : DetailLineCreator(2) {
    override fun fill(item: ItemCommonDetailViewModel, param: Map<String, Any?>) {
        (param[MAP.LOGO_IMAGE_URL] as? String)?.takeIf { it.isNotEmpty() }?.let { item.imageUrl.set(it) }
        item.description.set(param[MAP.RIGHT_HINT_TEXT] as? String ?: "")
        (param[MAP.RIGHT_HINT_TEXT_COLOR] as? Int)?.let { item.subTextColor.set(it) }
        item.visible.set(param[MAP.SHOW_RIGHT_HINT] as? Boolean ?: false)
        item.subtitle.set(param[MAP.DESCRIBE] as? String)
    }
}

/** Two tabs: the title and the description; "switch_on" selects the second. */
class DetailLineCreatorType3 : DetailLineCreator(3) {
    override fun fill(item: ItemCommonDetailViewModel, param: Map<String, Any?>) {
        item.subtitle.set(param[MAP.DESCRIBE] as? String)
        item.switchOn.set(param[MAP.SWITCH_ON] as? Boolean ?: false)
    }
}
