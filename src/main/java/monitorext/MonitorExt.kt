package monitorext

import com.pelnono.monitor.entity.MonitorEntity

/** A cell shows how many watch the camera, unless someone kicked this user off it: then it names who did. */
fun MonitorEntity.showOnlineNum(): Boolean = tickOutOperator == 0L
