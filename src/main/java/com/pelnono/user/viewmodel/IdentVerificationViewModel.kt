/*
 * Reads an ID card photo with on-device OCR. It pulls name, sex, nation, birthday, address, ID
 * number, issuing authority and validity period out of the recognized lines and keeps them on an
 * IdentVerificationEntity, stored as JSON in MMKV under "certificationData". setCheckFn is the
 * entry point: it runs OCR, reloads the saved entity while no images are held, parses the lines,
 * then checks the requested card side. The front side needs a parsed ID number and stores a
 * compressed photo plus a face comparison result. The back side needs the authority or term label
 * and stores the photo.
 */
package com.pelnono.user.viewmodel

import android.graphics.Bitmap
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelnono.audit.R
import com.pelnono.audit.model.entity.IdentVerificationEntity
import com.pelnono.audit.model.entity.Images
import com.pelnono.audit.ui.activity.base.BaseIdentificationActivity
import com.pelnono.base.App
import com.pelnono.base.AgreementUrlProvider
import com.pelnono.base.extensions.bitmapToBase64
import com.pelnono.base.utils.TimeUtil
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.hugou.ndk.face.FaceModule
import com.pelnono.hugou.ndk.ocr.OcrModule
import com.pelnono.hugou.ndk.ocr.OcrResultModel
import com.pelnono.hugou.ndk.utils.getAllSameLineText
import com.yh.app_core.log.Logger
import utils.ImageCompressor
import utils.TextRules.toCodeId
import utils.TextRules.toCodeIdString
import utils.TextRules.toNameString

/**
 * The private parsing fields keep their values across calls to setCheckFn, except codeIdText,
 * which is cleared before each parse.
 */
class IdentVerificationViewModel : BaseViewModel() {
    private val logTag = "getIdentificationData"
    private var name: String = ""
    private var sex = -1
    private var extraText = ""
    private var codeIdText = ""
    private var faceText = ""
    private var expiresTime = ""

    /**
     * Replaced wholesale from the MMKV JSON in setCheckFn and otherwise mutated in place; callers
     * can read it, but only this class assigns it.
     */
    var entity = IdentVerificationEntity()
        private set

    /**
     * Returns true when the scanned side passes and false when an error toast was shown, inverting
     * processSide, which returns true on failure. A from value other than the two card sides skips
     * the side checks and returns true after parsing.
     */
    fun setCheckFn(bitmap: Bitmap, from: Int): Boolean {
        val resultModels = OcrModule.ocr(bitmap)
        // Groups OCR boxes into text lines; if OCR returns null, resList is null and parsing saves
        // nothing.
        val resList: ArrayList<String>? = resultModels?.getAllSameLineText()
        resList?.forEach {
            Logger.log("TAG_ZWT", it)
        }
        Logger.log("TAG_ZWT", "==========================================" + (resList == null || resList.isEmpty()))
        // Logs each raw box text with its coordinates; this does not affect the result.
        resultModels?.forEach {
            var s = ""
            it.box.forEach { i ->
                s += "$i, "
            }
            Logger.log("TAG_ZWT", it.text + ", " + s)
        }
        Logger.log("TAG_ZWT", "==========================================")

        val string = App.instance.mmkv.decodeString("certificationData")
        // The stored JSON is loaded only while the in-memory entity has no images, so a fresh
        // ViewModel resumes saved progress but later scans in this session keep the fields already
        // gathered.
        if (string != null && entity.images == null) {
            val type = object : TypeToken<IdentVerificationEntity>() {}.type
            val data = Gson().fromJson<IdentVerificationEntity>(string, type)
            entity = data
        }
        // This must run before processSide: the front-side check reads codeIdText, which is
        // filled while parsing these lines.
        codeIdText = ""
        parseRecognizedLines(resList)
        return !processSide(bitmap, resultModels, from)
    }

    fun setInputName(name: String) {
        entity.inputName = name
        saveEntity()
    }

    /**
     * Each line goes to the first branch that matches, so order matters. A line containing "身份" or
     * "号码" is treated as the ID number even if it also holds other fields. An exception on one line
     * skips only that line. A null or empty list saves nothing.
     */
    private fun parseRecognizedLines(recognize: ArrayList<String>?) {
        try {
            if (!recognize.isNullOrEmpty()) {
                Log.d("TAG_ZWT", "================START===================")
                for (index in recognize.indices) {
                    val currentLine = recognize[index]
                    Log.d("TAG_ZWT", "index:" + index + ", " + currentLine)
                    try {
                    when {
                        currentLine.startsWith("姓名") -> {
                            parseName(index, recognize)
                        }

                        // A line that toCodeIdString accepts is routed to parseCodeId even when it
                        // has no label.
                        recognize[index].toCodeIdString() || currentLine.contains("公民身份号码") || currentLine.contains(
                            "身份"
                        ) || currentLine.contains("号码") -> {
                            parseCodeId(index, recognize)
                        }

                        currentLine.contains("性别") -> {
                            parseSex(index, recognize)
                            // Sex and nation can share one OCR line, so nation is parsed from the
                            // same line only when "民族" appears in it.
                            if (currentLine.contains("民族")) {
                                parseNation(index, recognize)
                            }
                        }

                        currentLine.contains("签发机关") -> {
                            parseAuthority(index, recognize)
                        }

                        currentLine.contains("有效期限") -> {
                            parseExpireDate(index, recognize)
                        }

                        // Matching a lone "出" or "生" at the start lets a line whose label was
                        // partly misread still reach parseBirthday.
                        currentLine.startsWith("出生") || currentLine.startsWith("出") || currentLine.startsWith(
                            "生"
                        ) -> {
                            val birthday = currentLine
                            parseBirthday(birthday)
                        }

                        currentLine.startsWith("住址") || currentLine.startsWith("住") || currentLine.startsWith(
                            "址"
                        ) -> {
                            val address = currentLine
                            parseAddress(address)
                        }
                    }
                    } catch (e: Exception) {
                        Log.d("TAG_ZWT", e.toString())
                    }
                }
                // Saved once after all lines, even when some lines threw.
                val json = Gson().toJson(entity)
                App.instance.mmkv.encode("certificationData", json)
                Log.d("TAG_ZWT", "${entity}")
                Log.d("TAG_ZWT", "================END===================")
            }
        } catch (e: Exception) {
            Log.d("TAG_ZWT", e.toString())
        }
    }

    private fun processSide(
        bitmap: Bitmap, res: Array<OcrResultModel>?, from: Int
    ): Boolean {
        // An unknown from value falls through and returns false, so setCheckFn treats it as
        // passing.
        when (from) {
            BaseIdentificationActivity.TYPE_IDCARD_FRONT_SINGLE -> {
                if (handleFrontSide(bitmap)) return true
            }

            BaseIdentificationActivity.TYPE_IDCARD_BACK_SINGLE -> {
                if (handleBackSide(res, bitmap)) return true
            }

        }
        return false
    }

    private fun handleFrontSide(bitmap: Bitmap): Boolean {
        return try {
            // A blank codeIdText means this scan produced no ID number, which is reported as a
            // front-side placement error.
            if (codeIdText.isBlank()) {
                showFaceError()
                return true
            } else {
                // 获取人脸数据（转换为 base64编码）
                val faceCodeBit = FaceModule.getFaceCodeFromIDCard(bitmap)
                // The front image goes through ImageCompressor.compress with 50 before base64,
                // while the back image is encoded without it.
                val bitmap1 = ImageCompressor.compress(bitmap, 50)
                val imageBG =
                    bitmap1.bitmapToBase64().toString()
                // Type 0 marks the front image; updateImages replaces any earlier type-0 entry.
                entity.images = updateImages(0, imageBG)

                checkFaceMatch(faceCodeBit)
                false
            }
        } catch (e: Exception) {
            showFaceError()
            true
        }


    }

    /**
     * The result is stored and persisted even when false, so callers learn of a mismatch only
     * through entity.isSamePerson.
     */
    private fun checkFaceMatch(faceCodeDst: String) {
        entity.isSamePerson = checkSamePerson(faceCodeDst)//用户头像和OCR上的头像比较相似度
        Logger.printLog("TAG_ZWT", "entity.isSamePerson：${entity.isSamePerson}")
        saveEntity()
    }

    /**
     * 识别身份证正面面(用户头像和OCR上的头像比较相似度)
     */
    private fun checkSamePerson(faceCodeSrc: String): Boolean {
        // The face code stored on the entity is compared with the one read from the card.
        return FaceModule.isSamePerson(entity.faceCode, faceCodeSrc)
    }

    private fun handleBackSide(res: Array<OcrResultModel>?, bitmap: Bitmap): Boolean {
        // The back side is accepted when any OCR box contains the authority or term string
        // resource.
        if (!isIdCardPage(res)) {
            showIdFrontError()
            return true
        }
        val imageBG = bitmap.bitmapToBase64().toString()
        // Type 1 marks the back image.
        val images = updateImages(1, imageBG)
        entity.images = images
        saveEntity() //保存实体
        return false
    }

    /**
     * Checks raw OCR boxes rather than grouped lines; null or empty input returns false.
     */
    private fun isIdCardPage(res: Array<OcrResultModel>?): Boolean {
        res?.let {
            if (res.isNotEmpty()) {
                for (item in res) {
                    val str = item.text
                    if (str.contains(App.instance.baseContext.getString(R.string.authority)) || str.contains(
                            App.instance.baseContext.getString(R.string.term)
                        )
                    ) {
                        return true
                    }
                }
                return false
            }
        }
        return false
    }

    private fun updateImages(
        type: Int, imageBG: String
    ): MutableList<Images> {
        val mm = Images()
        mm.type = type
        mm.image = imageBG
        // Edits the existing list in place when there is one and returns it, so at most one image
        // per type remains. Example: [type 0, type 1] with a new type 1 gives [type 0, new type
        // 1].
        val curr = (entity.images ?: mutableListOf())
        val select = curr.toMutableList().filter {
            it.type == type
        }
        curr.removeAll(select)
        curr.add(mm)
        return curr
    }

    private fun showIdFrontError() {
        ToastUtils.error("请正确放置身份证国徽面")
    }

    fun showFaceError() {
        ToastUtils.error("请正确放置身份证人像面")
    }

    /**
     * Every save serializes the whole entity, base64 images included.
     */
    private fun saveEntity() {
        App.instance.mmkv.encode("certificationData", Gson().toJson(entity))
    }

    private fun parseNation(
        index: Int,
        recognize: ArrayList<String>
    ) {
        val content = recognize[index]
        // Only called when "民族" is present, so the split has at least two parts; the text right
        // after the first label is kept, and a label at the end gives an empty nation.
        entity.nation = content.split("民族")[1]
    }

    private fun parseAuthority(
        index: Int,
        recognize: ArrayList<String>
    ) {
        val content = recognize[index]
        entity.authority = content.split("签发机关")[1]
    }

    private fun parseSex(
        index: Int,
        recognize: ArrayList<String>
    ) {
        val content = recognize[index]
        // When the line ends right at "性别", the value sits on a neighbouring line: the previous
        // line is checked, then the next, so a match on the next line wins. Otherwise only the
        // text after the label is searched, with 男 giving 1 and 女 giving 0. With no match, sex
        // keeps its earlier value, starting at -1.
        if (content.indexOf("性别") + 2 == content.length) {
            if (index > 0 && recognize[index - 1].contains("男")) {
                sex = 1
            } else if (index > 0 && recognize[index - 1].contains("女")) {
                sex = 0
            }

            if (index < recognize.size - 1 && recognize[index + 1].contains("男")) {
                sex = 1
            } else if (index < recognize.size - 1 && recognize[index + 1].contains("女")) {
                sex = 0
            }
        } else {
            if (content.substring((content.indexOf("性别") + 2)..content.length - 1).contains("男")) {
                sex = 1
            } else if (content.substring((content.indexOf("性别") + 2)..content.length - 1)
                    .contains("女")
            ) {
                sex = 0
            }
        }
        entity.sex = sex
    }

    private fun parseBirthday(
        content: String
    ) {
        // Example: "出生1990年3月5日" becomes "1990年3月5"; year 1990, month 3 padded to 03, day 5 padded
        // to 05, giving "19900305" for dateToStamp. A missing 年 or 月, or a part that is not a
        // plain number, throws and the line is skipped.
        val bir = content.replace("出", "").replace("生", "").replace("日", "").trim()
        var birthday = ""
        birthday += bir.split("年")[0]
        val month = bir.split("年")[1].replace("年", "").split("月")[0]
        birthday += if (month.toInt() < 10) "0$month" else month
        val day = bir.split("月")[1]
        birthday += if (day.toInt() < 10) "0$day" else day
        Log.e("TAG_ZWT", "birthday：$birthday")
        entity.birthday = TimeUtil.instance.dateToStamp(birthday, "yyyyMMdd")
    }

    private fun parseAddress(
        content: String
    ) {
        // Removes every 住 and 址 anywhere in the line, not only the label.
        val address =
            content.replace("住", "").replace("址", "")
        Log.e("TAG_ZWT", "address：$address")
        entity.address = address
    }

    private fun parseExpireDate(index: Int, recognize: ArrayList<String>) {
        val content =
            recognize[index]
        // When "有效期限" ends the line, a neighbouring line containing "-" is taken, with the next
        // line winning over the previous; otherwise the rest of the line is used.
        if (content.indexOf("有效期限") + 4 == content.length) {
            if (index > 0 && (recognize[index - 1].contains(
                    "-"
                ))
            ) {
                expiresTime = recognize[index - 1]
            }
            if (index < recognize.size - 1 && (recognize[index + 1].contains(
                    "-"
                ))
            ) {
                expiresTime = recognize[index + 1]
            }
        } else {
            expiresTime = content.substring(
                (content.indexOf("有效期限") + 4)..content.length - 1
            )
        }
        Log.e(logTag, "有效期：$expiresTime")
        // A value without "-" and shorter than 21 characters is split after its tenth character,
        // e.g. "2020.01.012030.01.01" becomes "2020.01.01-2030.01.01"; fewer than ten characters
        // throws and the line is skipped.
        if (!expiresTime.contains("-") && expiresTime.length < 21) {
            val s = expiresTime.substring(0, 10)
            val e = expiresTime.substring(10, expiresTime.length)
            entity.expirestime = "${s}-${e}"
        } else {
            entity.expirestime = expiresTime
        }
        Log.e(logTag, "有效期entity.expirestime：${entity.expirestime}")
    }

    private fun parseCodeId(
        index: Int,
        recognize: ArrayList<String>
    ) {
        val content = recognize[index]
        // When the line ends at "公民身份号码", a neighbour accepted by toCodeIdString supplies the
        // number, with the next line winning. Otherwise toCodeId extracts it from the line and a
        // trailing x or X is appended again, since the last character of the number can be X.
        if (content.indexOf("公民身份号码") + 6 == content.length) {
            if (index > 0 && recognize[index - 1].toCodeIdString()) {
                codeIdText = recognize[index - 1]
            }
            if (index < recognize.size - 1 && recognize[index + 1].toCodeIdString()) {
                codeIdText = recognize[index + 1]
            }
        } else {

            val checkX = content.last().toString()
            val xStr = if (checkX == "x" || checkX == "X") {
                checkX
            } else {
                ""
            }
            codeIdText = content.toCodeId() + xStr
        }
        // Spaces are removed only in the stored value; codeIdText keeps them and is what
        // handleFrontSide checks.
        entity.codeId = codeIdText.replace(" ", "")
    }

    private fun parseName(index: Int, recognize: ArrayList<String>) {
        val content = recognize[index]
        // When the line ends at "姓名", the name comes from the previous line if there is one, else
        // the next; a lone label as the only line throws and is skipped. Otherwise the text after
        // the label is used unchanged.
        name = if (content.indexOf("姓名") + 2 == content.length) {
            if (index > 0) recognize[index - 1]
                .toNameString() else recognize[index + 1].toNameString()
        } else {
            content.substring((content.indexOf("姓名") + 2) .. content.length-1)
        }
        entity.name = name
    }

    companion object
}
