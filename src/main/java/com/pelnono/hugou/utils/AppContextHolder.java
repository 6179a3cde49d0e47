package com.pelnono.hugou.utils;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.WindowManager;
import androidx.core.content.FileProvider;
import com.pelnono.hugou.base.AppConfig;
import com.pelnono.hugou.db.dao.MapShareDao;
import com.pelnono.hugou.db.table.MapShareTable;
import com.pelnono.hugou.model.ImUser;
import com.pelnono.hugou.presenter.chat.dao.MsgLogDao;
import com.pelnono.hugou.presenter.chat.table.ChatMsgTable;
import com.pelnono.hugou.presenter.chat.table.MsgLogTable;
import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Locale;
import top.oply.opuslib.OpusPlayer;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.graphics.Bitmap;
import android.widget.TextView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.pelnono.base.App;
import com.pelnono.base.RouteNavigator;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.pelnono.hugou.base.HgApp;
import com.pelnono.hugou.callback.ConfirmCallback;
import com.pelnono.hugou.callback.ResultCallback;
import com.pelnono.hugou.ndk.qr.QrCode;
import com.pelnono.hugou.ndk.qr.QrModule;
import com.pelnono.hugou.model.entity.GetUserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The older version's access to the application context, and the prompt shown when an account
 * has to sign in again.
 */
public class AppContextHolder {

    private static final AppContextHolder INSTANCE = new AppContextHolder();

    private CountDownTimer countDown;

    /** The main screen, while it is open: refresh reads the user's profile again for it. */
    private WeakReference<Activity> attached;

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        HgApp.getInstance();
        return HgApp.mContext;
    }

    /** Seconds as minutes and seconds, "0:05". */
    public String formatDuration(long seconds) {
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    /** Milliseconds of play as minutes and seconds, "0:05". */
    public String formatTime(long millisecond) {
        return formatDuration(millisecond / 1000);
    }

    /** Lets the screen be captured, or keeps it out of screenshots and recordings. */
    public void setScreenshotAllowed(Activity activity, boolean allowed) {
        if (allowed) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    /** Stops the player when it plays the voice of the message (its own file or the downloaded copy). */
    public void stopVoice(ChatMsgTable msg, OpusPlayer player) {
        String playing = player == null ? null : player.getPlayingFile();
        if (playing == null || msg.getRemark() == null) return;
        String fileId = msg.getRemark().getFileId();
        if (playing.equals(msg.getRemark().getFileOldUrl())
                || (fileId != null && playing.equals(AppConfig.getMediaRecord() + fileId))) {
            player.stop();
        }
    }

    /** Voice messages play out loud through the speaker, with the volume keys on the media stream. */
    public void switchAudioMode(Activity activity) {
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        audio.setMode(AudioManager.MODE_NORMAL);
        audio.setSpeakerphoneOn(true);
    }

    /**
     * Opens the camera to take a photo into a new file and tells the caller its path; the photo
     * comes back to the activity as request 1316.
     */
    public void takePhoto(Activity activity, ResultCallback<String> callback) {
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File file = new File(dir == null ? activity.getFilesDir() : dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
        callback.callBack(file.getPath());
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION), 1316);
    }

    /** Leaves the location share the user runs, if any: the chat is told and locating stops. */
    public void stopMapShare() {
        MapShareTable sharing = MapShareDao.getInstance().getSharing();
        if (sharing == null) return;
        ImUser me = new ImUser(PreferenceUtils.getUserId(), PreferenceUtils.getUserNickName(), PreferenceUtils.getUserAvatar());
        ChatInputManager.getInstance().sendMapShareMessage(3, sharing.getChatId(), sharing.getChatType(), me,
                new ImUser(sharing.getChatId(), "", ""));
        ChatInputManager.getInstance().stopShareLocation();
    }

    /**
     * Tells the user on the screen in front why the account must sign in again; on OK the app
     * signs in again as the given user.
     */
    public void showLoginTip(Activity activity, String message, GetUserInfo userInfo) {
        if (activity == null || activity.isFinishing()) return;
        activity.runOnUiThread(() -> new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    dialog.dismiss();
                    AccountSwitcher.getInstance().switchAccount(activity, userInfo.getToken(), userInfo.getId(), null);
                })
                .show());
    }

    /**
     * Signs the user out: the saved user, its token and signed-in accounts go, the app ends its
     * session, and its sign-in page opens, showing the message when there is one.
     */
    public void logout(Context context, String message, GetUserInfo userInfo) {
        clearSession();
        if (!TextUtils.isEmpty(message)) ToastUtils.show(message);
        RouteNavigator.INSTANCE.openCheckUserFromPage("");
    }

    /** The saved user, its token and signed-in accounts go, and the app ends its session. */
    public void clearSession() {
        PreferenceUtils.getPreferences("user_data").edit().clear().apply();
        AccountSwitcher.getInstance().clear();
        AccountSwitcher.getInstance().switchAccount(getContext(), "", 0, null);
        App.getInstance().exitAccount();
    }

    /** Once the server signed the user out: this device no longer counts the user as signed in. */
    public void handleLogout(Context context, long userId) {
        PreferenceUtils.setLoginState(false);
        AccountSwitcher.getInstance().logout(context, userId);
    }

    /**
     * Reads the user's profile again from the server and keeps it as the saved user, showing the
     * message when there is one.
     */
    public void updateUserInfo(Context context, String message, GetUserInfo userInfo) {
        ContactsManager.loadUserInfo(userInfo, user -> {
            if (user == null) return;
            if (TextUtils.isEmpty(user.getToken())) user.setToken(userInfo.getToken());
            PreferenceUtils.saveUserInfo(user);
            if (!TextUtils.isEmpty(message)) ToastUtils.show(message);
        });
    }

    /** The main screen came up: refresh works for it. */
    public void attachActivity(Activity activity) {
        attached = new WeakReference<>(activity);
    }

    /** Reads the saved user's profile again from the server while the attached screen is open. */
    public void refresh() {
        Activity activity = attached == null ? null : attached.get();
        GetUserInfo user = PreferenceUtils.getUserInfo();
        if (activity == null || activity.isFinishing() || user == null) return;
        updateUserInfo(activity, null, user);
    }

    /**
     * The unread count at the head of an account's chat list was tapped: every chat of the account
     * (deputyId, 0 or the user's own id for the main one) is marked read, then the callback runs.
     */
    public void handleHeadAction(GetUserInfo userInfo, long deputyId, ConfirmCallback callback) {
        long account = deputyId < 1 || deputyId == userInfo.getId() ? -1 : deputyId;
        for (MsgLogTable row : MsgLogDao.getInstance().getAllDeputy(account)) {
            if (row.getNum() != 0) {
                row.setNum(0);
                MsgLogDao.getInstance().saveOrUpdate(row);
            }
        }
        if (callback != null) callback.callBack();
    }

    /** The same head action on a deputy account's chat list. */
    public void handleDeputyOption(GetUserInfo userInfo, long deputyId, ConfirmCallback callback) {
        handleHeadAction(userInfo, deputyId, callback);
    }

    /** Puts the cursor in the field and opens the soft keyboard for it. */
    public void showSoftKeyboard(Activity activity, EditText editText) {
        editText.requestFocus();
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) manager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /** The text with each occurrence of the key drawn in the given colour; empty for null text. */
    public SpannableString highlight(int color, String text, String key) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        if (key == null || key.isEmpty()) return span;
        String lower = span.toString().toLowerCase();
        String lowerKey = key.toLowerCase();
        for (int at = lower.indexOf(lowerKey); at >= 0; at = lower.indexOf(lowerKey, at + lowerKey.length())) {
            span.setSpan(new ForegroundColorSpan(color), at, at + lowerKey.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /** A phone number with its middle four digits hidden ("138****0000"); other accounts as they are. */
    public String formatAccount(String account) {
        if (account == null || !account.matches("\\d{11}")) return account;
        return account.substring(0, 3) + "****" + account.substring(7);
    }

    /** A phone number as the accounts' mobiles are written: its digits, the last 11 of a longer one (less a country code). */
    public String formatPhone(String number) {
        String digits = number.replaceAll("\\D", "");
        return digits.length() > 11 ? digits.substring(digits.length() - 11) : digits;
    }

    /**
     * Counts 60 seconds down on the get-code button, which stays disabled until the end and then
     * shows its text again; a timer the screen made is started instead.
     */
    public void startCountDown(CountDownTimer timer, TextView button) {
        cancelCountDown(null);
        CharSequence text = button.getText();
        countDown = timer != null ? timer : new CountDownTimer(60_000, 1_000) {
            @Override
            public void onTick(long millisUntilFinished) {
                button.setEnabled(false);
                button.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                button.setEnabled(true);
                button.setText(text);
            }
        };
        countDown.start();
    }

    public void cancelCountDown(CountDownTimer timer) {
        if (timer != null) timer.cancel();
        if (countDown != null) countDown.cancel();
        countDown = null;
    }

    /** The items without repeats, each where it first stands (a sorted letter list gives each letter once). */
    public List<String> distinct(List<String> items) {
        List<String> once = new ArrayList<>();
        for (String item : items) {
            if (!once.contains(item)) once.add(item);
        }
        return once;
    }

    public List<String> removeDuplicates(List<String> items) {
        return distinct(items);
    }

    /**
     * Reads the picture (a file or an address) off the main thread and tells the callback, on the
     * main thread, the text of the first QR code in it, or "" when it holds none or cannot be read.
     */
    public void parseQrCode(String imgUrl, ResultCallback<String> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String text = "";
            FutureTarget<Bitmap> target = null;
            try {
                target = Glide.with(getContext()).asBitmap().load(imgUrl).submit();
                Bitmap bitmap = target.get();
                QrCode[] codes = QrModule.detectBitmap(bitmap);
                if (codes != null && codes.length > 0 && codes[0].text != null) text = codes[0].text;
            } catch (Exception e) {
                text = "";
            } finally {
                if (target != null) Glide.with(getContext()).clear(target);
            }
            String result = text;
            main.post(() -> callback.callBack(result));
        }).start();
    }
}
