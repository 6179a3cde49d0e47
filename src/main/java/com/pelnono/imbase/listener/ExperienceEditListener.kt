/*
 * A callback that hands the implementer a UserBusinessExperience to edit.
 */
package com.pelnono.imbase.listener

import com.pelnono.user.model.entity.UserBusinessExperience

interface ExperienceEditListener {

    fun editItem(experience:UserBusinessExperience)

}
