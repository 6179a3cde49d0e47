package com.pelnono.user.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.pelnono.user.R;
import com.pelnono.user.relation.DesCrypto;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = UserTestApp.class)
public class AccountScreensTest {

    /** Job 10: my QR code carries my user id, encrypted, and shows my nickname. */
    @Test
    public void myQrCodeCarriesMyEncryptedUserId() throws Exception {
        UserTestApp.signIn();
        PersonalQrCodeActivity activity = Robolectric.buildActivity(PersonalQrCodeActivity.class).setup().get();
        assertEquals("Ann", activity.getB().tvNickName.getText().toString());
        Bitmap qr = ((BitmapDrawable) activity.getB().ivQrcode.getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        assertEquals("1", DesCrypto.Companion.getInstance().decrypt(text, "YOUR_KEY"));
    }

    /** Job 8: scanning a PC's login code reports me to the server, and the login button confirms it. */
    @Test
    public void pcLoginIsScannedThenConfirmed() {
        UserTestApp.signIn();
        JsonObject code = new JsonObject();
        code.addProperty("key", "pc-code-1");
        code.addProperty("status", 0);
        UserTestApp.servers.store.put("scanCodes", "key", code);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PcLoginCheckActivity.class).putExtra("key", "pc-code-1");
        Activity activity = Robolectric.buildActivity(PcLoginCheckActivity.class, intent).setup().get();
        UserTestApp.until(() -> code.get("status").getAsInt() == 1);
        assertEquals("Ann", code.get("nickName").getAsString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        activity.findViewById(com.pelnono.base.R.id.baseBottomToolBar).findViewById(com.pelnono.base.R.id.btn_bottom_tool_bar).performClick();
        UserTestApp.until(activity::isFinishing);
        assertEquals(2, code.get("status").getAsInt());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    /** Job 12: confirming the deletion agreement applies for it on the server and signs me out. */
    @Test
    public void accountDeletionIsAppliedForAndSignsOut() {
        UserTestApp.signIn();
        AcctCancAgreementActivity activity = Robolectric.buildActivity(AcctCancAgreementActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        activity.getB().bottomBtnLayout.performClick();
        JsonObject ann = UserTestApp.servers.store.find("accounts", "userId", 1);
        UserTestApp.until(() -> ann.has("cancellationApplied"));
        UserTestApp.until(() -> com.pelnono.base.App.getInstance().getGetUserInfo().getId() == 0);
        assertEquals("", com.pelnono.base.App.getInstance().getGetUserInfo().getKey());
    }

    /** Job 6: a new account is registered with the SMS code the server sent and the nickname typed. */
    @Test
    public void registrationUsesTheSentCodeAndTheNickname() {
        JsonObject sent = new JsonObject();
        sent.addProperty("account", "+86 13900000009");
        sent.addProperty("code", "246810");
        UserTestApp.servers.store.put("smsCodes", "account", sent);
        com.pelnono.base.App.getInstance().getMmkv().encode("bind_phone", "+86 13900000009");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterInfoActivity.class).putExtra("code", "246810");
        RegisterInfoActivity activity = Robolectric.buildActivity(RegisterInfoActivity.class, intent).setup().get();
        activity.getB().etNick.setText("Neo");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        activity.getB().btnSave.performClick();
        JsonObject[] created = new JsonObject[1];
        UserTestApp.until(() -> (created[0] = UserTestApp.servers.store.find("accounts", "account", "+86 13900000009")) != null);
        assertEquals("Neo", created[0].get("nickname").getAsString());
    }

    /** Job 7: a security password typed twice alike is set on the server. */
    @Test
    public void securityPasswordTypedTwiceIsSet() throws Exception {
        UserTestApp.signIn();
        JsonObject ann = UserTestApp.servers.store.find("accounts", "userId", 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetSecurityPswActivity.class).putExtra("psw_type", 0);
        SetSecurityPswActivity activity = Robolectric.buildActivity(SetSecurityPswActivity.class, intent).setup().get();
        activity.getB().etPswOne.setText("abc123");
        activity.getB().etPswTwo.setText("abc123");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        activity.getB().btnSaveOperate.performClick();
        UserTestApp.until(activity::isFinishing);
        assertEquals("abc123", DesCrypto.Companion.getInstance().decrypt(ann.get("securityPassword").getAsString(), "YOUR_DES_KEY"));
        assertEquals(1, com.pelnono.base.App.getInstance().getSecurityPasswordStatus());
    }

    /** Job 14: a complaint about a chat carries the chosen reasons and the text typed, and closes both steps. */
    @Test
    public void complaintIsSentWithItsReasonsAndText() {
        UserTestApp.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComplaintStep2Activity.class)
                .putExtra("ModuleId", 7L).putExtra("ModuleType", 1)
                .putExtra("DictionariesIds", new java.util.ArrayList<>(java.util.List.of(3, 5))).putExtra("ModuleName", "Bob");
        ComplaintStep2Activity activity = Robolectric.buildActivity(ComplaintStep2Activity.class, intent).setup().get();
        activity.getB().etContent.setText("spam links");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        activity.getB().btnCommit.performClick();
        UserTestApp.until(activity::isFinishing);
        JsonObject sent = UserTestApp.servers.store.find("complaints", "ModuleId", 7);
        assertEquals("spam links", sent.get("FeedbackContent").getAsString());
        assertEquals("[3,5]", sent.get("DictionariesIds").toString());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    /** Job 11: the security password is changed only with the right old one; the server keeps the new one. */
    @Test
    public void securityPasswordIsChangedWithTheOldOne() throws Exception {
        UserTestApp.signIn().setSecurityPasswordStatus(1);
        JsonObject ann = UserTestApp.servers.store.find("accounts", "userId", 1);
        String key = "ENCRYPTION_KEY_PLACEHOLDER";
        String old = DesCrypto.Companion.getInstance().encrypt("abc123", key);
        ann.addProperty("securityPassword", old);
        ModifySecurityPswActivity activity = Robolectric.buildActivity(ModifySecurityPswActivity.class).setup().get();
        activity.getB().etRegisterAccount.setText("abc123");
        activity.getB().changeCode.setText("xyz789");
        activity.getB().etRegisterPsw.setText("xyz789");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        activity.getB().btnRegisterLogin.performClick();
        UserTestApp.until(() -> !ann.get("securityPassword").getAsString().equals(old));
        assertEquals("xyz789", DesCrypto.Companion.getInstance().decrypt(ann.get("securityPassword").getAsString(), key));
    }

    /** Job 3: an application picked for the home bar is saved as my home tabs on the server. */
    @Test
    public void pickedApplicationBecomesAHomeTab() {
        UserTestApp.signIn();
        com.pelnono.user.ui.setting.HomeTabSettingActivity activity =
                Robolectric.buildActivity(com.pelnono.user.ui.setting.HomeTabSettingActivity.class).setup().get();
        androidx.recyclerview.widget.RecyclerView list = activity.getB().rlvHomeSetting;
        UserTestApp.until(() -> list.getAdapter().getItemCount() == 3);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_action).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        activity.findViewById(com.pelnono.base.R.id.baseBottomToolBar).findViewById(com.pelnono.base.R.id.btn_bottom_tool_bar).performClick();
        JsonObject ann = UserTestApp.servers.store.find("accounts", "userId", 1);
        UserTestApp.until(() -> ann.get("homeTabs").getAsJsonArray().size() == 1);
        assertEquals("application", ann.get("homeTabs").getAsJsonArray().get(0).getAsString());
    }

    /** Job 11: my login devices are listed from the server, the device I just signed in on first. */
    @Test
    public void loginDevicesAreListedNewestFirst() {
        String key = UserTestApp.signIn().getKey().substring("Bearer ".length());
        DeviceManageListActivity activity = Robolectric.buildActivity(DeviceManageListActivity.class).setup().get();
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(com.pelnono.base.R.id.baseRecyclerView);
        UserTestApp.until(() -> list.getAdapter().getItemCount() > 0);
        com.pelnono.user.model.param.DeviceInfo first =
                ((com.pelnono.user.adapter.DeviceManagerListAdapter) list.getAdapter()).getCurrentList().get(0);
        assertEquals(Math.abs((long) key.hashCode()), first.getId());
    }
}
