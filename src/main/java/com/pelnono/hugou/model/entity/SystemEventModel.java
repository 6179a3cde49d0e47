/*
 * Adds nothing to ImEventModel; a separate subtype with identical content.
 */
package com.pelnono.hugou.model.entity;

import com.pelnono.hugou.model.ImEventModel;

public class SystemEventModel extends ImEventModel {
}
