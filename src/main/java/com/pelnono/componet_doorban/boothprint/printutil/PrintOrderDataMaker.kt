/*
 * Builds a visitor pass ticket from a resident record. It prints the community name and the house
 * number in bold, a divider, and a QR code made from the resident's visitor text. It then prints a
 * prompt to show the code at the door access machine and the expiry time. The output is cut into
 * three chunks, each taken from the writer at a fixed point, giving a list in the form the
 * list-taking add in PrintQueue accepts.
 */
package com.pelnono.componet_doorban.boothprint.printutil

import com.pelnono.base.extensions.getFormatTime
import com.pelnono.componet_doorban.model.entity.ResidentEntity
import java.text.SimpleDateFormat

class PrintOrderDataMaker(
    private val width: Int,
    val height: Int,
    val residentEntity: ResidentEntity
) : PrintDataMaker {

    override fun getPrintData(type: Int): List<ByteArray> {
        var list: ArrayList<ByteArray> = ArrayList()
        try {
            // Type 58 picks the 58 mm writer; any other value, such as 80, falls back to the 80 mm
            // writer.
            val printWriter = if (type == 58) {
                PrinterWriter58mm(height, width)
            } else {
                PrinterWriter80mm(height, width)
            }
            printWriter.setAlignCenter()
            // The first chunk is taken right after the alignment setting, before any text is
            // written.
            list.add(printWriter.dataAndReset)
            printWriter.printLineFeed()
            printWriter.printLineFeed()

            printWriter.setAlignCenter()
            printWriter.setEmphasizedOn()//加粗
            printWriter.print(residentEntity.communityName)
            printWriter.printLineFeed()

            printWriter.setAlignCenter()
            printWriter.print(residentEntity.houseFullNum)
            printWriter.printLineFeed()
            printWriter.setEmphasizedOff()//取消加粗
            printWriter.setAlignLeft()

            printWriter.printLine()//线
            printWriter.printLineFeed()//空一行

            printWriter.setAlignCenter()
            printWriter.printQrCode(residentEntity.getVisitorQrText())
            // The second chunk covers the header lines, the divider and the QR code.
            list.add(printWriter.dataAndReset)

            printWriter.printLineFeed()


            printWriter.setAlignCenter()
            printWriter.print("请于门禁机前出示二维码")
            printWriter.printLineFeed()


            printWriter.setAlignCenter()
            // endTime is shown with a two-digit year and a 24-hour clock, following the yy/MM/dd
            // HH:mm pattern.
            printWriter.print("有效期至:"+getFormatTime(
                SimpleDateFormat("yy/MM/dd HH:mm"),
                residentEntity.endTime
            ))
            printWriter.printLineFeed()
            
            printWriter.printLineFeed()
            printWriter.printLineFeed()
            printWriter.printLineFeed()
            printWriter.printLineFeed()
            printWriter.feedPaperCutPartial()
            // The last chunk holds the prompt, expiry, blank feeds and cut, taken with
            // dataAndClose, so the writer is not used again after this call.
            list.add(printWriter.dataAndClose)

        } catch (e: Exception) {
            // Any failure while building returns an empty list instead of the chunks made so far,
            // so callers get nothing to print.
            list = ArrayList()
        }
        return list
    }

}
