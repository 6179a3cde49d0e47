/*
 * Groups OCR result boxes into text lines and returns each line's joined text, top line first.
 * getAllSameLineText turns each 8-value box into an OcrBoxModel and gives up with null if any top
 * edge is too steep. It then builds, for every box, the group of boxes that isSameLine puts on its
 * row, and keeps only groups whose first box is not already in a kept group. Boxes are then
 * ordered left to right and lines top to bottom. Finally addressSplicingFn folds closely spaced
 * lines together before the texts are concatenated.
 */
package com.pelnono.hugou.ndk.utils

import com.pelnono.hugou.ndk.model.OcrBoxModel
import com.pelnono.hugou.ndk.model.Point
import com.pelnono.hugou.ndk.ocr.OcrResultModel
import com.yh.app_core.log.Logger
import kotlin.math.abs

/**
 * 合并地址行
 */
fun addressSplicingFn(lists: MutableList<ArrayList<OcrBoxModel>>) {
    // 默认行间距
    val addressLineSpacing = if (lists.size > 1) {
        // The threshold is the gap from the first line's bottom to the second line's top, divided
        // by 1.5; a gap of 30 gives 20.
        lists[1][0].leftTopPoint.y - lists[0][0].leftBottomPoint.y
    } else {
        0
    } / 1.5
    Logger.log("TAG_OCR", "行间距addressLineSpacing：$addressLineSpacing")
    // A single line gives 0, and overlapping first lines give a negative threshold, so neither
    // case merges anything.
    if (addressLineSpacing > 0) {
        // 存储可能的地址行
        val addressLineIndex = ArrayList<Int>()
        // 遍历地址行，将行间距小于默认行间距的行存入addressLineIndex
        for (i in 0..lists.size) {
            // The i + 1 < size guard keeps every index in range. Each line whose gap above it is
            // under the threshold is recorded; with threshold 20 and gaps 30, 10, 12, indexes 2
            // and 3 are recorded.
            if (
                i + 1 < lists.size
                && lists[i + 1][0].leftTopPoint.y - lists[i][0].leftBottomPoint.y < addressLineSpacing // 行间距小于默认行间距
            ) {
                // 识别行间距小于默认行间距，说明存在合并误差
                addressLineIndex.add(i + 1)
                Logger.log("TAG_OCR", "addressLines：$i")
            }
        }

        // 处理合并
        if (addressLineIndex.isNotEmpty()) {
            // 将需要合并的行合并到第一行
            val firstAddressIndex = addressLineIndex[0] - 1
            for ((removedCount, addressIndex) in addressLineIndex.withIndex()) {
                // 已移除的行使后面的下标前移
                val currentIndex = addressIndex - removedCount
                // 将行的对象加入到第一行
                lists[firstAddressIndex].addAll(lists[currentIndex])
                // 移除行
                lists.removeAt(currentIndex)
            }
        }
    }
}

/**
 * Boxes without exactly 8 coordinates are skipped. Returns null as soon as any box's slope exceeds
 * 0.2.
 */
fun Array<OcrResultModel>.getAllSameLineText(): ArrayList<String>? {
    val ocrBoxModeList = ArrayList<OcrBoxModel>()

    forEach {
        if (it.box.size == 8) {
            val ocranle = OcrBoxModel(
                Point(it.box[0], it.box[1]),
                Point(it.box[2], it.box[3]),
                Point(it.box[4], it.box[5]),
                Point(it.box[6], it.box[7]),
                it.text
            )

            if (ocranle.getSlope() > 0.2) {
                return null
            }

            ocrBoxModeList.add(ocranle)
        }
    }

    // A line of n boxes produces n overlapping groups, and only the first group seen for that line
    // survives deduplication.
    val sameLineList = removeDuplicateWithOrder(getSameLineOcrBoxModelLists(ocrBoxModeList))

    // Each line is sorted by x before the lines are sorted, because the line sort keys on each
    // line's first box.
    for (i in 0 until sameLineList.size) {
        // 每行按照x左侧坐标排列
        sameLineList[i].sortBy { it.leftTopPoint.x }
    }

    // 将所有行行按照y左侧坐标排列，目的是保证顶部地址行在最前方，防止地址中的行误判
    sameLineList.sortBy { it[0].leftTopPoint.y }

    // 合并地址
    addressSplicingFn(sameLineList)

    return getAllSameLineText(sameLineList)
}

/**
 * 获取与ocrModel同一行的所有OcrBoxModel
 */
private fun getSameLineOcrBoxModel(
    ocrBoxModeList: ArrayList<OcrBoxModel>,
    ocrModel: OcrBoxModel
): ArrayList<OcrBoxModel> {
    // The copy keeps the caller's list intact. OcrBoxModel does not override equals, so remove
    // drops this exact box.
    val temps = ArrayList<OcrBoxModel>().apply { addAll(ocrBoxModeList) }
    temps.remove(ocrModel)
    // The group always starts with ocrModel itself, which isAlreadyAdd relies on when it checks
    // model[0].
    val sameLineList = ArrayList<OcrBoxModel>().apply { add(ocrModel) }
    for (model in temps) {
        if (isSameLine(ocrModel, model)) {
            sameLineList.add(model)
        }
    }
    return sameLineList
}

/**
 * 为每个OcrBoxModel获取其所在行的列表
 */
private fun getSameLineOcrBoxModelLists(ocrBoxModeList: ArrayList<OcrBoxModel>): ArrayList<ArrayList<OcrBoxModel>> {
    // Produces one group per box, in input order.
    val lists = ArrayList<ArrayList<OcrBoxModel>>()
    for (box in ocrBoxModeList) {
        val sameLineModel = getSameLineOcrBoxModel(ocrBoxModeList, box)
        lists.add(sameLineModel)
    }
    return lists
}

/**
 * 获取取斜率
 */
fun OcrBoxModel.getSlope(): Float = if (this.rightTopPoint.x == this.leftTopPoint.x) {
    // A vertical top edge returns 0, which avoids dividing by zero. A top edge from (0,0) to
    // (100,30) gives 0.3.
    0f
} else {
    abs(this.rightTopPoint.y.toFloat() - this.leftTopPoint.y) / abs(this.rightTopPoint.x.toFloat() - this.leftTopPoint.x)
}

/**
 * 判断list是否包含list
 */
fun isAlreadyAdd(
    newList: ArrayList<ArrayList<OcrBoxModel>>,
    model: ArrayList<OcrBoxModel>,
): Boolean {
    // Only the first box of model is compared, by reference, and empty groups never match.
    for (list in newList) {
        if (list.isNotEmpty() && model.isNotEmpty()) {
            for (ocrBoxModel in list) {
                // Matches by box identity: a group whose first box appears in any kept group
                // counts as already added.
                if (ocrBoxModel === model[0]) {
                    return true
                }
            }
        }
    }
    return false
}

/**
 * 两个OcrBoxModel是否同一行
 */
fun isSameLine(model1: OcrBoxModel, model2: OcrBoxModel): Boolean {
    // True when either box's left-edge midpoint lies strictly between the other box's right-top
    // and right-bottom y. For example, a right edge spanning 10..40 and a left edge spanning
    // 20..50 give a midpoint of 35, so the boxes share a line.
    val middleY = (model2.leftTopPoint.y + model2.leftBottomPoint.y) / 2
    if (middleY > model1.rightTopPoint.y && middleY < model1.rightBottomPoint.y) {
        return true
    } else {
        val middleY = (model1.leftTopPoint.y + model1.leftBottomPoint.y) / 2
        if (middleY > model2.rightTopPoint.y && middleY < model2.rightBottomPoint.y) {
            return true
        }
    }
    return false
}

/**
 * 删除重复项
 */
fun removeDuplicateWithOrder(list: ArrayList<ArrayList<OcrBoxModel>>): MutableList<ArrayList<OcrBoxModel>> {
    // Keeps the first occurrence of each line, in its original order.
    val newList = ArrayList<ArrayList<OcrBoxModel>>()
    for (item in list) {
        if (!isAlreadyAdd(newList, item)) {
            newList.add(item)
        }
    }

    return newList
}

private fun getAllSameLineText(lists: List<ArrayList<OcrBoxModel>>): ArrayList<String> {
    val texts = ArrayList<String>()
    for (list in lists) {
        // Texts are joined with no separator, in the line's left-to-right order.
        val text = StringBuffer()
        for (ocrBoxModel in list) {
            text.append(ocrBoxModel.text)
        }
        texts.add(text.toString())
    }
    return texts
}
