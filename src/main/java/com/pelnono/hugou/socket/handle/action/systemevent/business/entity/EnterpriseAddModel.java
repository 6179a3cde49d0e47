/*
 * Serializable payload holding one PersonnelsBean, used as the content type of EnterpriseAdd
 * messages.
 */
package com.pelnono.hugou.socket.handle.action.systemevent.business.entity;

import com.pelnono.hugou.presenter.business.model.entity.PersonnelsBean;

import java.io.Serializable;

public class EnterpriseAddModel implements Serializable {

    /**
     * Stays null until setPersonnel is called or a deserializer fills it.
     */
    private PersonnelsBean personnel;

    public PersonnelsBean getPersonnel() {
        return personnel;
    }

    public void setPersonnel(PersonnelsBean personnel) {
        this.personnel = personnel;
    }
}
