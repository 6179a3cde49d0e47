package com.pelnono.hugou.presenter.business.model.entity;

/** A member of an enterprise, as the enterprise events carry it; no field of it is read here. */
public class PersonnelsBean {
}
