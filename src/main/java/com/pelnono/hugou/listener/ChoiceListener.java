package com.pelnono.hugou.listener;

/**
 * Told which row of a choice was picked (its place, from 0).
 */
public interface ChoiceListener {
    void callBack(int position);
}
