package com.pelnono.hugou.listener;

/** The user turned an offered operation down. */
public interface OperateCancelListener {
    void cancleOperate();
}
