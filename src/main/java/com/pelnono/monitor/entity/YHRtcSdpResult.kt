/*
 * Carries a real-time video callback's error code, message and previewer ids, and parses the
 * previewer string into numbers.
 */
package com.pelnono.monitor.entity

import com.google.gson.annotations.Expose
import com.pelnono.monitor.yhmonitor.TAGG
import com.yh.app_core.log.Logger

//实时视频回调信息对象
class YHRtcSdpResult {
  //错误码
  @Expose var errCode: Int = 0

  //错误信息
  @Expose var errInfo: String = ""

  //预览用户id
  @Expose var previewers: String? = null

  /**
   * Strips the brackets and splits on commas, so "[12,34]" gives [12, 34]. A piece that is not a
   * number, even " 34" with a space, makes toLong throw, and then the error is logged and the
   * whole result is empty.
   */
  fun getPlist():ArrayList<Long>{
    if(previewers.isNullOrEmpty()) return arrayListOf()
    return try {
      ArrayList(previewers!!.replace("[","").replace("]","").split(",").map { it.toLong() })
    }catch (e:Exception){
      Logger.error(TAGG, e.toString())
      arrayListOf()
    }
  }
}
