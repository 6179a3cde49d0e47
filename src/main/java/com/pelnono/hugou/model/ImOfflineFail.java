package com.pelnono.hugou.model;

/**
 * One entry of the failed part of an offline-message fetch; nothing reads its fields.
 */
public class ImOfflineFail {
}
