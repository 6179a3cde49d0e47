package com.pelnono.hugou.callback;

import com.pelnono.hugou.model.param.UserBusinessExperiences;

/**
 * Called with the work experience to edit.
 */
public interface EditItemCallBack {
    void editItem(UserBusinessExperiences experiences);
}
