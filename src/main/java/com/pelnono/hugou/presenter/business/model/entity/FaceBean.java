package com.pelnono.hugou.presenter.business.model.entity;

/** An enterprise's face-recognition settings, as its info carries them; no field of it is read here. */
public class FaceBean {
}
