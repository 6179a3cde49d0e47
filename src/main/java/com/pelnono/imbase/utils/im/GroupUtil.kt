/*
 * Declares GroupUtil with no members beyond one shared instance held by a private object.
 */
package com.pelnono.imbase.utils.im

class GroupUtil {
  companion object { val instance: GroupUtil = Holder.instance }
  private object Holder { val instance = GroupUtil() }
}
