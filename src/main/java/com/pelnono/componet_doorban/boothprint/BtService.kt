/*
 * A background worker that turns print actions into lists of byte commands and adds them to the
 * shared PrintQueue. onHandleIntent dispatches on the intent action. The test action queues a
 * fixed test page. The visitor action builds print data from a ResidentEntity passed as a
 * serializable extra. Null intents, blank actions and unknown actions are ignored.
 */
package com.pelnono.componet_doorban.boothprint

import android.app.IntentService
import android.content.Intent
import com.pelnono.componet_doorban.boothprint.print.GPrinterCommand
import com.pelnono.componet_doorban.boothprint.print.PrintQueue
import com.pelnono.componet_doorban.boothprint.printutil.PrintOrderDataMaker
import com.pelnono.componet_doorban.model.entity.ResidentEntity
import java.io.UnsupportedEncodingException

class BtService : IntentService {
	constructor() : super("BtService")

	constructor(name: String) : super(name)

	private fun printTesttwo(num: Int) {
		try {
			val list = ArrayList<ByteArray>()
			var i = 0
			// Each pass adds five entries: a reset, the test text encoded in GBK, and three print
			// commands. So num 1 gives five entries, and num 0 or less queues an empty list.
			if (num > 0) {
				do {
					i++
					list.add(GPrinterCommand.reset)
					list.add("蓝牙打印测试\n蓝牙打印测试\n蓝牙打印测试\n\n".toByteArray(charset("gbk")))
					list.add(GPrinterCommand.print)
					list.add(GPrinterCommand.print)
					list.add(GPrinterCommand.print)
				} while (i < num)
			}
			PrintQueue.instance.initContext(applicationContext).add(list)
		} catch (e: UnsupportedEncodingException) {
			e.printStackTrace()
		}
	}

	private fun printVisitorRegisterQr(residentEntity: ResidentEntity) {
		val printData = PrintOrderDataMaker(58, 255, residentEntity).getPrintData(58)
		PrintQueue.instance.initContext(applicationContext).add(printData)
	}

	override fun onHandleIntent(intent: Intent?) {
		if (intent == null || intent.action.isNullOrEmpty()) return
		when (intent.action) {
			"action_print_test_two" -> {
				printTesttwo(1)
			}

			"action_print_visitor_access" -> {
				val residentEntity = intent.getSerializableExtra("extra_data_model") as ResidentEntity
				printVisitorRegisterQr(residentEntity)
			}
		}
	}

}
