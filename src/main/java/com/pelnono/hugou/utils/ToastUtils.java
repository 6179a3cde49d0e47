package com.pelnono.hugou.utils;

import android.widget.Toast;

import androidx.annotation.StringRes;

import com.blankj.utilcode.util.Utils;

/**
 * Short toasts of a text or a string resource; the kind (error, success, tip...) only names the
 * occasion. showLong* stay up longer.
 */
public class ToastUtils {

    private static void toast(CharSequence text, int duration) {
        if (text != null && text.length() > 0) {
            Toast.makeText(Utils.getApp(), text, duration).show();
        }
    }

    private static void toast(@StringRes int res, int duration) {
        toast(Utils.getApp().getString(res), duration);
    }

    public static void show(CharSequence text) {
        toast(text, Toast.LENGTH_SHORT);
    }

    public static void show(@StringRes int res) {
        toast(res, Toast.LENGTH_SHORT);
    }

    public static void showError(CharSequence text) {
        toast(text, Toast.LENGTH_SHORT);
    }

    public static void showError(@StringRes int res) {
        toast(res, Toast.LENGTH_SHORT);
    }

    public static void showErrorRes(CharSequence text) {
        toast(text, Toast.LENGTH_SHORT);
    }

    public static void showErrorRes(@StringRes int res) {
        toast(res, Toast.LENGTH_SHORT);
    }

    public static void showErrorToast(CharSequence text) {
        toast(text, Toast.LENGTH_SHORT);
    }

    public static void showErrorToast(@StringRes int res) {
        toast(res, Toast.LENGTH_SHORT);
    }

    public static void showHint(CharSequence text) {
        toast(text, Toast.LENGTH_SHORT);
    }

    public static void showHint(@StringRes int res) {
        toast(res, Toast.LENGTH_SHORT);
    }

    public static void showInfo(CharSequence text) {
        toast(text, Toast.LENGTH_SHORT);
    }

    public static void showInfo(@StringRes int res) {
        toast(res, Toast.LENGTH_SHORT);
    }

    public static void showMessage(CharSequence text) {
        toast(text, Toast.LENGTH_SHORT);
    }

    public static void showMessage(@StringRes int res) {
        toast(res, Toast.LENGTH_SHORT);
    }

    public static void showMessageRes(CharSequence text) {
        toast(text, Toast.LENGTH_SHORT);
    }

    public static void showMessageRes(@StringRes int res) {
        toast(res, Toast.LENGTH_SHORT);
    }

    public static void showRes(CharSequence text) {
        toast(text, Toast.LENGTH_SHORT);
    }

    public static void showRes(@StringRes int res) {
        toast(res, Toast.LENGTH_SHORT);
    }

    public static void showShort(CharSequence text) {
        toast(text, Toast.LENGTH_SHORT);
    }

    public static void showShort(@StringRes int res) {
        toast(res, Toast.LENGTH_SHORT);
    }

    public static void showSuccess(CharSequence text) {
        toast(text, Toast.LENGTH_SHORT);
    }

    public static void showSuccess(@StringRes int res) {
        toast(res, Toast.LENGTH_SHORT);
    }

    public static void showSuccessToast(CharSequence text) {
        toast(text, Toast.LENGTH_SHORT);
    }

    public static void showSuccessToast(@StringRes int res) {
        toast(res, Toast.LENGTH_SHORT);
    }

    public static void showTip(CharSequence text) {
        toast(text, Toast.LENGTH_SHORT);
    }

    public static void showTip(@StringRes int res) {
        toast(res, Toast.LENGTH_SHORT);
    }

    public static void showToast(CharSequence text) {
        toast(text, Toast.LENGTH_SHORT);
    }

    public static void showToast(@StringRes int res) {
        toast(res, Toast.LENGTH_SHORT);
    }

    public static void showToastRes(CharSequence text) {
        toast(text, Toast.LENGTH_SHORT);
    }

    public static void showToastRes(@StringRes int res) {
        toast(res, Toast.LENGTH_SHORT);
    }

    public static void showWarning(CharSequence text) {
        toast(text, Toast.LENGTH_SHORT);
    }

    public static void showWarning(@StringRes int res) {
        toast(res, Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence text) {
        toast(text, Toast.LENGTH_LONG);
    }

    public static void showLong(@StringRes int res) {
        toast(res, Toast.LENGTH_LONG);
    }

    public static void showLongToast(CharSequence text) {
        toast(text, Toast.LENGTH_LONG);
    }

    public static void showLongToast(@StringRes int res) {
        toast(res, Toast.LENGTH_LONG);
    }
}
