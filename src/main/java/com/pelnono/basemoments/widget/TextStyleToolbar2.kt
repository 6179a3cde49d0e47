/*
 * Hosts a rich-text formatting toolbar that drives AREditText styles from a RecyclerView menu of
 * colors, position styles (normal, superscript, strikethrough, subscript) and decorations (bold,
 * italic, underline, strikethrough). The constructor inflates the layout, builds the three model
 * lists, binds views and adapters, then creates the style objects; setEditText must follow before
 * any style is applied. Clicks flow from the adapters' listeners into applyStyle,
 * applyPositionStyle or setColor, each of which reads the editor's current selection.
 * saveTempStyles and restoreTempStyles share tempStyles and skipReset to suspend checked styles
 * and re-apply them on a later text change.
 */
package com.pelnono.basemoments.widget

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.chinalwb.are.AREditText
import com.chinalwb.are.styles.ARE_Style_Superscript
import com.chinalwb.are.styles.ARE_Style_Underline
import com.chinalwb.are.styles.ARE_ABS_Style
import com.chinalwb.are.styles.IARE_Style
import com.chinalwb.are.styles.ARE_Style_Bold
import com.chinalwb.are.styles.ARE_Style_FontColor
import com.chinalwb.are.styles.ARE_Style_Italic
import com.chinalwb.are.styles.ARE_Style_Strikethrough
import com.chinalwb.are.styles.ARE_Style_Subscript
import com.pelnono.base.extensions.init
import com.pelnono.basemoments.R
import com.pelnono.media.adapter.MenuTextAdapter
import com.pelnono.media.adapter.MenuTextColorAdapter
import com.pelnono.media.extensions.findUrlSpanAtCursor
import com.pelnono.media.model.TextStyleModel

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import com.yh.app_core.log.Logger

/**
 * Expects an Activity context, since activity is a cast of context and is used for inflation,
 * style creation and runOnUiThread.
 */
class TextStyleToolbar2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Called with the drawable resource id of the tapped color item, not the resolved color value.
     */
    var colorOnResponse: ((Int) -> Unit)? = null

    private lateinit var subscriptStyle: ARE_Style_Subscript // 下标

    private lateinit var superscriptStyle: ARE_Style_Superscript // 上标

    private lateinit var strikeStyle: ARE_Style_Strikethrough

    private lateinit var colorStyle: ARE_Style_FontColor

    private lateinit var boldStyle: ARE_Style_Bold

    private lateinit var underlineStyle: ARE_Style_Underline

    private lateinit var strikethroughStyle: ARE_Style_Strikethrough

    private lateinit var italicStyle: ARE_Style_Italic

    /**
     * Stays null until setEditText; applyStyle and setColor dereference it with !!, so they throw
     * if a menu item is tapped before an editor is attached.
     */
    private var editText: AREditText? = null

    /**
     * Holds the eight style objects in creation order and is handed out as the same list by
     * stylesList.
     */
    private val styles = ArrayList<IARE_Style>()

    private val colorModels = arrayListOf<TextStyleModel>()
    private val positionModels = arrayListOf<TextStyleModel>()
    private val decorationModels = arrayListOf<TextStyleModel>()
    lateinit var adapter: MenuTextAdapter
    lateinit var colorAdapter: MenuTextColorAdapter
    lateinit var menu_text_grid: RecyclerView

    /**
     * Index of the last tapped color item; 0 matches white, the first entry in colorModels, so
     * white is reselected by default.
     */
    private var selectedColorIndex = 0

    /**
     * Index of the last tapped row in the single-select position menu, used by selectStyleChild to
     * restore its highlight.
     */
    private var selectedStyleIndex = 0


    /**
     * Styles suspended by saveTempStyles, waiting to be re-checked by restoreTempStyles.
     */
    private var tempStyles = arrayListOf<IARE_Style>()

    /**
     * Set by saveTempStyles so that the first text change after saving does not immediately
     * restore the styles it just turned off.
     */
    private var skipReset = false

    lateinit var menu_text_color: RelativeLayout

    lateinit var menu_text_style: TextView

    lateinit var menu_text_size: TextView

    lateinit var menu_text_link: TextView

    lateinit var menu_text_hide: ImageView

    lateinit var menu_text_color_iv: ImageView

    private val layoutRes = R.layout.layout_textstyle_toolbar2

    private val activity: Activity = context as Activity

    init {
        initialize()
    }

    /**
     * Attaches the editor; with null it still forwards null to the styles but skips the color
     * setup and watcher.
     */
    fun setEditText(editText: AREditText?) {
        this.editText = editText
        attachEditText(editText)
    }

    /**
     * Only the subscript, superscript, strike and color styles receive the editor here. Each
     * non-null call also registers another TextWatcher on that editor.
     */
    private fun attachEditText(editText: AREditText?) {
        subscriptStyle.setEditText(editText)
        superscriptStyle.setEditText(editText)
        strikeStyle.setEditText(editText)
        colorStyle.setEditText(editText)
        editText?.let {
            colorStyle.setChecked(true)
            // Starts the color style checked with color_white_d1 and, if a range is selected (end
            // > start), colors it right away; a collapsed cursor leaves the text untouched.
            colorStyle.setColor(ContextCompat.getColor(activity, R.color.color_white_d1))
            val editable = it.editableText
            val start = it.selectionStart
            val end = it.selectionEnd
            if (end > start) {
                colorStyle.applyStyle(editable, start, end)
            }
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                    Logger.log("beforeTextChanged")
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // Fires only when characters were added, e.g. typing one letter gives before =
                    // 0, count = 1; a pending restoreColor (anything but -1) becomes the active
                    // color once and is then reset to -1.
                    if (colorStyle.restoreColor != -1 && count > before) {
                        colorStyle.setColor(colorStyle.restoreColor) // Restore text color
                        colorStyle.restoreColor = -1
                    }
                    // A non-empty tempStyles means saveTempStyles ran earlier; restoreTempStyles
                    // decides whether to skip this change or re-apply them.
                    if (tempStyles.isNotEmpty()) {
                        restoreTempStyles()
                    }
                }

                override fun afterTextChanged(s: Editable) {
                    Logger.log("afterTextChanged")
                }
            })
        }
    }

    // 调整 selectionEnd 和 selectionStart 的不同逻辑
    private fun adjustSelection(selectionEnd: Int, selectionStart: Int): Pair<Int, Int> {
        // 检查是否在 URLSpan 上
        val urlSpan = editText?.findUrlSpanAtCursor()
        // When the cursor sits on a URL span, both positions become -1, so styles and colors are
        // applied with a start and end of -1 instead of the real selection.
        return if (urlSpan != null) {
            Pair(-1, -1)
        } else {
            // Keeps the argument order (end, start); callers read first as end and second as
            // start.
            Pair(selectionEnd, selectionStart)
        }
    }

    /**
     * bindViews runs before createStyles; this works because the style fields are only read inside
     * click listeners, which fire after construction.
     */
    private fun initialize() {
        LayoutInflater.from(activity).inflate(layoutRes, this, true)
        orientation = VERTICAL

        // 默认文字颜色
        colorModels.add(TextStyleModel(R.string.text_color_white, R.drawable.selector_text_white))
        // Order matters: selectedColorIndex and the drawable-to-color mapping in the color
        // listener assume these nine entries.
        colorModels.add(TextStyleModel(R.string.text_color_gray, R.drawable.selector_text_gray))
        colorModels.add(TextStyleModel(R.string.text_color_red, R.drawable.selector_text_red))
        colorModels.add(TextStyleModel(R.string.text_color_orange, R.drawable.selector_text_orange))
        colorModels.add(TextStyleModel(R.string.text_color_yellow, R.drawable.selector_text_yellow))
        colorModels.add(TextStyleModel(R.string.text_color_green, R.drawable.selector_text_green))
        colorModels.add(TextStyleModel(R.string.text_color_bluegreen, R.drawable.selector_text_bluegreen))
        colorModels.add(TextStyleModel(R.string.text_color_blue, R.drawable.selector_text_blue))
        colorModels.add(TextStyleModel(R.string.text_color_purple, R.drawable.selector_text_purple))

        // 上标、下标、删除线
        positionModels.add(TextStyleModel(R.string.text_style_normal, R.drawable.text_style_normal))
        // The order must match the grid rows so selectedStyleIndex points at the right child.
        positionModels.add(TextStyleModel(R.string.text_style_up, R.drawable.text_style_up))
        positionModels.add(TextStyleModel(R.string.text_style_mid, R.drawable.text_style_mid))
        positionModels.add(TextStyleModel(R.string.text_style_dw, R.drawable.text_style_dw))

        // 加粗、倾斜、下划线、中划线
        decorationModels.add(TextStyleModel(R.string.text_style_bold, R.drawable.text_style_bold))
        // This order must stay aligned with updateSizeChildren, which marks child 0 bold, 1
        // italic, 2 underline and 3 strikethrough.
        decorationModels.add(TextStyleModel(R.string.text_style_italic, R.drawable.text_style_xieti))
        decorationModels.add(TextStyleModel(R.string.text_style_dwline, R.drawable.text_style_dwline))
        decorationModels.add(TextStyleModel(R.string.text_style_midline, R.drawable.text_style_midline))

        bindViews()
        createStyles()
    }

    /**
     * strikeStyle serves the position menu and strikethroughStyle the decoration menu, as two
     * separate instances with their own checked state.
     */
    private fun createStyles() {
        subscriptStyle = ARE_Style_Subscript(activity)
        superscriptStyle = ARE_Style_Superscript(activity)
        strikeStyle = ARE_Style_Strikethrough(activity)
        colorStyle = ARE_Style_FontColor(activity)
        boldStyle = ARE_Style_Bold(activity)
        italicStyle = ARE_Style_Italic(activity)
        strikethroughStyle = ARE_Style_Strikethrough(activity)
        underlineStyle = ARE_Style_Underline(activity)

        // Position cannot be selected together.
        // Bold和Italic可以一起选中
        styles.add(subscriptStyle)
        styles.add(superscriptStyle)
        styles.add(strikeStyle)
        styles.add(colorStyle)
        styles.add(boldStyle)
        styles.add(italicStyle)
        styles.add(strikethroughStyle)
        styles.add(underlineStyle)
    }

    private fun bindViews() {
        menu_text_grid = findViewById(R.id.menu_text_grid)
        menu_text_color = findViewById(R.id.menu_text_color)
        menu_text_style = findViewById(R.id.menu_text_style)
        menu_text_size = findViewById(R.id.menu_text_size)
        menu_text_link = findViewById(R.id.menu_text_link)
        menu_text_hide = findViewById(R.id.menu_text_hide)
        menu_text_color_iv = findViewById(R.id.menu_text_color_iv)



        adapter = MenuTextAdapter()
        colorAdapter = MenuTextColorAdapter()

        // Starts in multi-select mode; showMenu switches it per menu before the user can tap.
        adapter.setMultiSelect(true)

        adapter.setItemClickListener { view, item, position ->
            // In single-select mode, clear the other items first
            if (!adapter.isMultiSelect()) {
                clearGridSelectionState(false)
                selectedStyleIndex = position
            }
            // Toggles the row's own selected state; for the position menu this follows the clear
            // above, so a tap on any row leaves it selected.
            view.isSelected = !view.isSelected


            // Dispatches on the item's drawable id. Position items go through applyPositionStyle
            // (normal passes 0, which only clears), decorations toggle their style's checked flag.
            when (item.img) {
                R.drawable.text_style_normal -> applyPositionStyle(0)
                R.drawable.text_style_up -> applyPositionStyle(item.img)
                R.drawable.text_style_mid -> applyPositionStyle(item.img)
                R.drawable.text_style_dw -> applyPositionStyle(item.img)
                R.drawable.text_style_bold -> applyStyle(boldStyle, !boldStyle.isChecked)
                R.drawable.text_style_xieti -> applyStyle(italicStyle, !italicStyle.isChecked)
                R.drawable.text_style_dwline -> applyStyle(underlineStyle, !underlineStyle.isChecked)
                R.drawable.text_style_midline -> applyStyle(strikethroughStyle, !strikethroughStyle.isChecked)
            }
        }
        // Both adapters start with data so the grid can be shown before any menu switch.
        adapter.setData(positionModels, false)
        colorAdapter.setData(colorModels, false)
        colorAdapter.setItemClickListener { view, item, position ->
            clearGridSelectionState(true)
            val iv = view.findViewById<ImageView>(R.id.item_text_style_iv)
            iv.isSelected = !iv.isSelected

            colorOnResponse?.invoke(item.img)

            // Maps the tapped drawable to its color resource, falling back to text_color_white for
            // any unknown drawable, then colors the current selection.
            setColor(
                ContextCompat.getColor(
                    context, when (item.img) {
                        R.drawable.selector_text_white -> R.color.text_color_white
                        R.drawable.selector_text_gray -> R.color.text_color_gray
                        R.drawable.selector_text_red -> R.color.text_color_red
                        R.drawable.selector_text_orange -> R.color.text_color_orange
                        R.drawable.selector_text_yellow -> R.color.text_color_yellow
                        R.drawable.selector_text_green -> R.color.text_color_green
                        R.drawable.selector_text_bluegreen -> R.color.text_color_bluegreen
                        R.drawable.selector_text_blue -> R.color.text_color_blue
                        R.drawable.selector_text_purple -> R.color.text_color_purple
                        else -> R.color.text_color_white
                    }
                )
            )
            selectedColorIndex = position
        }
    }

    /**
     * Switches the grid to one of three menus. The color menu uses colorAdapter with 5 as the
     * second init argument, the others use the shared adapter with 4. After a short delay the
     * stored selection is redrawn on the UI thread, since getChildAt returns null for rows not yet
     * present.
     */
    fun showMenu(id: Int) {
        if (id == R.id.menu_text_color) {
            menu_text_grid.init(colorAdapter, 5)
            GlobalScope.launch {
                delay(60)
                activity?.runOnUiThread{
                    selectColorChild()
                }
            }
        } else if (id == R.id.menu_text_style) {
            adapter.setData(positionModels, false)
            menu_text_grid.init(adapter, 4)//子View数4
            // The position menu is single-select and the decoration menu multi-select, which
            // controls the clearing step in the item listener.
            adapter.setMultiSelect(false)
            GlobalScope.launch {
                delay(100)
                activity?.runOnUiThread{
                    selectStyleChild()
                }
            }
        } else if (id == R.id.menu_text_size) {
            adapter.setData(decorationModels, false)
            menu_text_grid.init(adapter, 4)//子View数4
            adapter.setMultiSelect(true)
            GlobalScope.launch {
                delay(100)
                activity?.runOnUiThread{
                    updateSizeChildren()
                }
            }
        }
        // Always notifies the shared style adapter, including when the color menu was chosen.
        adapter.notifyDataSetChanged()
    }

    /**
     * Only highlights the inner ImageView of the stored color row; if that child is not present,
     * nothing changes.
     */
    private fun selectColorChild() {
        val child = menu_text_grid.getChildAt(selectedColorIndex)
        val childImg = child?.findViewById<ImageView>(R.id.item_text_style_iv)
        childImg?.isSelected = true
    }

    private fun selectStyleChild() {
        val child = menu_text_grid.getChildAt(selectedStyleIndex)
        child?.isSelected = true
    }

    private fun updateSizeChildren() {
        // Mirrors the style objects' checked flags onto the four decoration rows, so the highlight
        // reflects the editor state rather than past taps.
        menu_text_grid.getChildAt(0)?.isSelected = boldStyle.isChecked
        menu_text_grid.getChildAt(1)?.isSelected = italicStyle.isChecked
        menu_text_grid.getChildAt(2)?.isSelected = underlineStyle.isChecked
        menu_text_grid.getChildAt(3)?.isSelected = strikethroughStyle.isChecked
    }

    /**
     * 清除网格数据选中状态
     * @param isItemImg Boolean
     */
    private fun clearGridSelectionState(isItemImg: Boolean) {
        // Only iterates currently attached children, so rows outside the visible range are not
        // cleared by this loop.
        val childCount = menu_text_grid.childCount
        if (childCount > 0) {
            for (i in 0..<childCount) {
                val itemImg = if (isItemImg) menu_text_grid.getChildAt(i).findViewById<ImageView>(R.id.item_text_style_iv) else menu_text_grid.getChildAt(i)
                itemImg.isSelected = false
            }
        }
    }

    /**
     * Clears every checked position style first, so at most one of superscript, strike and
     * subscript stays checked. Example: with superscript checked, tapping the subscript item
     * unchecks superscript on the selection, then checks subscript; tapping normal (0) only
     * unchecks.
     */
    private fun applyPositionStyle(imgRes: Int) {
        if (subscriptStyle.isChecked) { // 下标
            applyStyle(subscriptStyle, false)
        }
        if (superscriptStyle.isChecked) { // 上标
            applyStyle(superscriptStyle, false)
        }
        if (strikeStyle.isChecked) {
            applyStyle(strikeStyle, false)
        }

        when (imgRes) {
            R.drawable.text_style_up -> applyStyle(superscriptStyle, true) // 上标
            R.drawable.text_style_mid -> applyStyle(strikeStyle, true)
            R.drawable.text_style_dw -> applyStyle(subscriptStyle, true)  // 下标
        }
    }

    /**
     * Applies the given style to the current selection, or to -1..-1 if adjustSelection found a
     * URL span; both style and editText must be non-null or this throws.
     */
    fun applyStyle(style: ARE_ABS_Style<*>?, isCheck: Boolean) {
        var start = editText!!.selectionStart
        var end = editText!!.selectionEnd

        val adjusted = adjustSelection(end, start)
        end = adjusted.first
        start = adjusted.second

        style!!.setChecked(isCheck)
        style.applyStyle(editText!!.editableText, start, end)
    }

    /**
     * Sets the color style's color, then applies it to the selection range after the same URL-span
     * adjustment as applyStyle.
     */
    fun setColor(color: Int) {
        var start = editText!!.selectionStart
        var end = editText!!.selectionEnd

        val adjusted = adjustSelection(end, start)
        end = adjusted.first
        start = adjusted.second

        colorStyle.setColor(color)
        editText?.let {
            colorStyle.applyStyle(it.editableText, start, end)
        }
    }

    val stylesList: ArrayList<IARE_Style>
        get() {
            return styles
        }

    /**
     * The first call after saveTempStyles only clears skipReset and returns, keeping tempStyles.
     * The next call re-checks each saved style that is still unchecked on the current selection,
     * then empties the list.
     */
    fun restoreTempStyles() {
        if (skipReset) {
            skipReset = false
            return
        }
        Logger.log("resetTemp")
        for (style in tempStyles) {
            // The cast holds because every entry is one of this class's ARE_ABS_Style fields.
            val checkable = style as ARE_ABS_Style<*>
            if (!checkable.isChecked) {
                applyStyle(checkable, true)
            }
        }
        tempStyles.clear()
    }

    /**
     * Turns off each checked style on the current selection and records it in tempStyles, in this
     * fixed order; the color style is not included. skipReset is set so the next onTextChanged
     * does not restore them immediately.
     */
    fun saveTempStyles() {
        tempStyles.clear()
        skipReset = true
        Logger.log("saveTemp")
        if (subscriptStyle.isChecked) { // 下标
            tempStyles.add(subscriptStyle)
            applyStyle(subscriptStyle, false)
        }
        if (superscriptStyle.isChecked) { // 上标
            tempStyles.add(superscriptStyle)
            applyStyle(superscriptStyle, false)
        }
        if (strikeStyle.isChecked) {
            tempStyles.add(strikeStyle)
            applyStyle(strikeStyle, false)
        }
        if (boldStyle.isChecked) {
            tempStyles.add(boldStyle)
            applyStyle(boldStyle, false)
        }
        if (underlineStyle.isChecked) {
            tempStyles.add(underlineStyle)
            applyStyle(underlineStyle, false)
        }
        if (strikethroughStyle.isChecked) {
            tempStyles.add(strikethroughStyle)
            applyStyle(strikethroughStyle, false)
        }
        if (italicStyle.isChecked) {
            tempStyles.add(italicStyle)
            applyStyle(italicStyle, false)
        }
    }
}
