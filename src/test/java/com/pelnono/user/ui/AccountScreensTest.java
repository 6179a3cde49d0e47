package com.pelnono.user.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.pelnono.base.App;
import com.pelnono.base.ui.WebActivity;
import com.pelnono.chat.Launch;
import com.pelnono.chat.LoginSteps;
import com.pelnono.stubserver.StubServers;
import com.pelnono.user.R;
import com.pelnono.user.relation.DesCrypto;
import java.util.Collections;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** The account jobs on ChatApp: Ann signs in from the launcher and reaches each page the way the program opens it. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    private static StubServers servers;

    @BeforeClass
    public static void start() {
        servers = Launch.servers();
    }

    @After
    public void signOut() {
        Launch.closeUserDatabases();
    }

    private static JsonObject ann() {
        return servers.store.find("accounts", "userId", 1);
    }

    /** The Mine menu's QR code row shows my nickname and a QR code whose code the server issued for me. */
    @Test
    public void myQrCodeIsIssuedForMe() throws Exception {
        PersonalQrCodeActivity activity = (PersonalQrCodeActivity) Mine.open(R.string.personal_my_qrcode);
        assertEquals(ann().get("nickname").getAsString(), activity.getB().tvNickName.getText().toString());
        String prefix = "https://app.messenger.example?type=USER_";
        JsonObject[] code = new JsonObject[1];
        Launch.until(() -> (code[0] = servers.store.find("qrCodes", "code", qrText(activity).replace(prefix, ""))) != null);
        assertTrue(qrText(activity).startsWith(prefix));
        assertEquals(1, code[0].get("id").getAsLong());
    }

    private static String qrText(PersonalQrCodeActivity activity) {
        if (!(activity.getB().ivQrcode.getDrawable() instanceof BitmapDrawable)) return "";
        Bitmap qr = ((BitmapDrawable) activity.getB().ivQrcode.getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels))),
                    Collections.singletonMap(DecodeHintType.PURE_BARCODE, true)).getText();
        } catch (Exception e) {
            return "";
        }
    }

    /** A scanned PC login code (as the scanner hands it on) reports me to the server, and the login button confirms it. */
    @Test
    public void pcLoginIsScannedThenConfirmed() {
        Activity home = LoginSteps.signedInHome();
        JsonObject code = new JsonObject();
        code.addProperty("key", "pc-code-1");
        code.addProperty("status", 0);
        servers.store.put("scanCodes", "key", code);
        PcLoginCheckActivity.Companion.startActivity(home, "pc-code-1");
        Activity activity = Launch.follow(home);
        Launch.until(() -> code.get("status").getAsInt() == 1);
        assertEquals(ann().get("nickname").getAsString(), code.get("nickName").getAsString());
        Launch.click(activity.findViewById(com.pelnono.base.R.id.baseBottomToolBar).findViewById(com.pelnono.base.R.id.btn_bottom_tool_bar));
        Launch.until(activity::isFinishing);
        assertEquals(2, code.get("status").getAsInt());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    /** The deletion agreement's link opens its page on the web screen: that page may close the screen through the page bridge, a page of another site that it links to may not. */
    @Test
    public void onlyTheOpenedSitesPagesMayUseTheWebBridge() throws Exception {
        ann().addProperty("regTime", System.currentTimeMillis() - 30 * 86400000L - 3600000L);
        Activity home = Mine.signedInAnew();
        SettingAccountActivity security = (SettingAccountActivity) Mine.open(home, R.string.personal_my_security);
        CancellationGuideActivity guide = (CancellationGuideActivity) Mine.tap(security, security.getB().llCancellation);
        AcctCancAgreementActivity agreement = (AcctCancAgreementActivity) Mine.tap(guide, guide.llSureCancellation);
        WebActivity web = (WebActivity) Mine.tap(agreement, agreement.getB().cancellationAgreement.tvProtocolLink);
        ShadowWebView page = shadowOf(web.getMWebView());
        WebActivity.JsBridge bridge = (WebActivity.JsBridge) page.getJavascriptInterface("android");
        String opened = page.getLastLoadedUrl();
        page.getWebViewClient().shouldOverrideUrlLoading(web.getMWebView(), "https://elsewhere.example/page.html");
        bridge.closePage();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(web.isFinishing());
        page.getWebViewClient().shouldOverrideUrlLoading(web.getMWebView(), opened + "#more");
        bridge.closePage();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(web.isFinishing());
    }

    /** Account security, the deletion guide (how long I have been registered, its rows labelled, my friend named among the contacts) and its agreement apply for deletion on the server and sign me out; signed in again, the system chat tells of it. */
    @Test
    public void accountDeletionIsAppliedForAndSignsOut() throws Exception {
        ann().addProperty("regTime", System.currentTimeMillis() - 30 * 86400000L - 3600000L);
        Launch.friends(1, 2);
        Activity home = Mine.signedInAnew();
        Launch.until(() -> App.getInstance().getGetUserInfo().getRegTime() == ann().get("regTime").getAsLong());
        SettingAccountActivity security = (SettingAccountActivity) Mine.open(home, R.string.personal_my_security);
        CancellationGuideActivity guide = (CancellationGuideActivity) Mine.tap(security, security.getB().llCancellation);
        assertEquals("30天", ((android.widget.TextView) guide.findViewById(R.id.tv_reg_time)).getText().toString());
        assertTrue(Launch.texts(guide).contains(guide.getString(R.string.sure_cancellation)));
        assertTrue(Launch.texts(guide).stream().noneMatch(text -> text.contains("%")));
        androidx.recyclerview.widget.RecyclerView contacts = guide.findViewById(R.id.rcy_list_contact);
        Launch.until(() -> {
            contacts.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
            contacts.layout(0, 0, 1080, 400);
            return contacts.getChildCount() > 0;
        });
        String ben = servers.store.find("accounts", "userId", 2).get("nickname").getAsString();
        Launch.until(() -> Launch.texts(guide).contains(ben));
        AcctCancAgreementActivity activity = (AcctCancAgreementActivity) Mine.tap(guide, guide.llSureCancellation);
        Launch.click(activity.getB().bottomBtnLayout);
        Launch.until(() -> ann().has("cancellationApplied"));
        Launch.until(() -> App.getInstance().getGetUserInfo().getId() == 0);
        assertEquals("", App.getInstance().getGetUserInfo().getKey());
        // signed in again, the app connects to the IM server anew, and the system chat (chat 1) tells of the deletion applied for (IM system message 104, kept offline)
        Activity again = Mine.signedInAnew();
        com.pelnono.imbase.ui.activity.ChatActivity.Companion.startActivity(again, 1L, 2, "", "");
        Activity chat = Launch.follow(again);
        Launch.until(() -> {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            return Launch.texts(chat).contains(chat.getString(R.string.account_cancellation_tip, 14));
        });
        // its row lays the whole text out where it shows (the row was as narrow as its time)
        android.widget.TextView tip = Launch.shown(chat, chat.getString(R.string.account_cancellation_tip, 14));
        android.graphics.Rect seen = new android.graphics.Rect();
        Launch.until(() -> {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            return tip.getGlobalVisibleRect(seen) && seen.width() == tip.getWidth() && seen.height() == tip.getHeight();
        });
    }

    /** A new number on the account check page gets a code; logging in with it opens the agreement page, and an account is registered with that code and the nickname typed. */
    @Test
    public void registrationUsesTheSentCodeAndTheNickname() {
        LoginActivity login = LoginSteps.toLoginPage(Launch.launcher(), "13900000009");
        Launch.click(login.getB().tvRegisterGetCode);
        JsonObject[] sent = new JsonObject[1];
        Launch.until(() -> (sent[0] = servers.store.find("smsCodes", "account", "+86 13900000009")) != null);
        AgreementActivity agreement = (AgreementActivity) LoginSteps.submit(login, sent[0].get("code").getAsString());
        RegisterInfoActivity activity = (RegisterInfoActivity) Mine.tap(agreement, agreement.getB().bottomBtnLayout);
        activity.getB().etNick.setText("Neo");
        Launch.click(activity.getB().btnSave);
        JsonObject[] created = new JsonObject[1];
        Launch.until(() -> (created[0] = servers.store.find("accounts", "account", "+86 13900000009")) != null);
        assertEquals("Neo", created[0].get("nickname").getAsString());
        // the new account is signed in on the home page, with the number the server gave it
        Activity[] page = {activity};
        Launch.until(() -> (page[0] = Launch.follow(page[0])) instanceof com.pelnono.chat.ui.ChatHomeTabActivity);
        assertEquals(created[0].get("userId").getAsLong(), App.getInstance().getGetUserInfo().getId());
        assertTrue(created[0].get("hgNumber").getAsString().matches("\\d+"));
        assertEquals(created[0].get("hgNumber").getAsString(), App.getInstance().getGetUserInfo().getHgNumber());
    }

    /** A forgotten security password (set on the server, which I learn at sign-in) is recovered from account security through the extra verification page and a code sent to my phone; the server keeps the new one and I am signed out. */
    @Test
    public void forgottenSecurityPasswordIsRecoveredWithASentCode() throws Exception {
        ann().addProperty("securityPassword", "forgotten");
        Activity home = Mine.signedInAnew();
        Launch.until(() -> App.getInstance().getGetUserInfo().getSecurityPasswordStatus() == 1);
        SettingAccountActivity security = (SettingAccountActivity) Mine.open(home, R.string.personal_my_security);
        Activity modify = Mine.tap(security, security.getB().llPwd);
        AuxValidationActivity aux = (AuxValidationActivity) Mine.tapBottomMenu(modify, 0);
        LoginActivity login = (LoginActivity) Mine.tap(aux, aux.getB().btnNext);
        Launch.click(login.getB().tvRegisterGetCode);
        JsonObject[] sent = new JsonObject[1];
        Launch.until(() -> (sent[0] = servers.store.find("smsCodes", "account", ann().get("account").getAsString())) != null);
        SetSecurityPswActivity activity = (SetSecurityPswActivity) LoginSteps.submit(login, sent[0].get("code").getAsString());
        assertTrue(Launch.texts(activity).containsAll(java.util.List.of(activity.getString(R.string.input_security_psw), activity.getString(R.string.input_again_psw))));
        activity.getB().etPswOne.setText("abc123");
        activity.getB().etPswTwo.setText("abc123");
        Launch.click(activity.getB().btnSaveOperate);
        Launch.until(() -> !ann().get("securityPassword").getAsString().equals("forgotten"));
        assertEquals("abc123", DesCrypto.Companion.getInstance().decrypt(ann().get("securityPassword").getAsString(), "YOUR_DES_KEY"));
        Launch.until(() -> App.getInstance().getGetUserInfo().getId() == 0);
        // signed out, on the contacts page that a log-out opens
        assertTrue(Launch.follow(activity) instanceof com.pelnono.imbase.ui.activity.addressbook.FriendContactActivity);
    }

    /** A complaint from a chat's settings carries the reasons chosen from the server's list and the text typed, and closes both steps. */
    @Test
    public void complaintIsSentWithItsReasonsAndText() {
        Activity home = LoginSteps.signedInHome();
        com.pelnono.imbase.ui.activity.ChatActivity.Companion.startActivity(home, 2L, 2, "Ben", "");
        Activity chat = Launch.follow(home);
        Activity settings = Mine.tapToolbar(chat, chat.getString(com.pelnono.imbase.R.string.title_more));
        ComplaintStep1Activity step1 = (ComplaintStep1Activity) Mine.tapToolbar(settings, settings.getString(R.string.complaint));
        androidx.recyclerview.widget.RecyclerView reasons = step1.getB().rlvList;
        Launch.until(() -> {
            reasons.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            reasons.layout(0, 0, 1080, 2000);
            return reasons.getChildCount() == 3;
        });
        Launch.click(reasons.getChildAt(0));
        Launch.click(reasons.getChildAt(2));
        ComplaintStep2Activity activity = (ComplaintStep2Activity) Mine.tap(step1, step1.getB().btnCommit);
        activity.getB().etContent.setText("spam links");
        Launch.click(activity.getB().btnCommit);
        Launch.until(activity::isFinishing);
        JsonObject sent = servers.store.find("complaints", "ModuleId", 2);
        assertEquals("spam links", sent.get("FeedbackContent").getAsString());
        assertEquals("[31,33]", sent.get("DictionariesIds").toString());
        shadowOf(step1).receiveResult(shadowOf(step1).getNextStartedActivityForResult().intent, shadowOf(activity).getResultCode(), null);
        assertTrue(step1.isFinishing());
    }

    /** The security password row of account security changes it only with the right old one; the server keeps the new one. */
    @Test
    public void securityPasswordIsChangedWithTheOldOne() throws Exception {
        String key = "ENCRYPTION_KEY_PLACEHOLDER";
        String old = DesCrypto.Companion.getInstance().encrypt("abc123", key);
        ann().addProperty("securityPassword", old);
        Activity home = Mine.signedInAnew();
        Launch.until(() -> App.getInstance().getGetUserInfo().getSecurityPasswordStatus() == 1);
        SettingAccountActivity security = (SettingAccountActivity) Mine.open(home, R.string.personal_my_security);
        ModifySecurityPswActivity activity = (ModifySecurityPswActivity) Mine.tap(security, security.getB().llPwd);
        activity.getB().etRegisterAccount.setText("abc123");
        activity.getB().changeCode.setText("xyz789");
        activity.getB().etRegisterPsw.setText("xyz789");
        Launch.click(activity.getB().btnRegisterLogin);
        Launch.until(() -> !ann().get("securityPassword").getAsString().equals(old));
        assertEquals("xyz789", DesCrypto.Companion.getInstance().decrypt(ann().get("securityPassword").getAsString(), key));
    }

    /** A new security password pasted with a space in it is taken without the space. */
    @Test
    public void pastedSecurityPasswordIsTakenWithoutItsSpace() throws Exception {
        ann().addProperty("securityPassword", DesCrypto.Companion.getInstance().encrypt("abc123", "ENCRYPTION_KEY_PLACEHOLDER"));
        Activity home = Mine.signedInAnew();
        Launch.until(() -> App.getInstance().getGetUserInfo().getSecurityPasswordStatus() == 1);
        SettingAccountActivity security = (SettingAccountActivity) Mine.open(home, R.string.personal_my_security);
        ModifySecurityPswActivity activity = (ModifySecurityPswActivity) Mine.tap(security, security.getB().llPwd);
        activity.getB().changeCode.setText("xyz 789");
        assertEquals("xyz789", activity.getB().changeCode.getText().toString());
    }

    /** Pulling the workbench down opens the home tab settings; a tab taken off the bar there is saved on the server, the others stay in their order. */
    @Test
    public void tabTakenOffTheHomeBarIsSaved() {
        com.pelnono.chat.ui.ChatHomeTabActivity home = (com.pelnono.chat.ui.ChatHomeTabActivity) LoginSteps.signedInHome();
        com.google.gson.JsonArray before = ann().get("homeTabs").getAsJsonArray().deepCopy();
        com.pelnono.thirdlib.tablayout.CommonTabLayout tabs = home.getB().tabHomeMenus;
        Launch.until(() -> tabs.getTabCount() == 3);
        Launch.click(tabs.getTabView(1));
        View bench = tabs.getmFragmentChangeManager().getmCurrentFrgment().requireView();
        View slide = find(bench, com.pelnono.user.widget.slide.SlidingLayout.class);
        long t = android.os.SystemClock.uptimeMillis();
        for (float[] e : new float[][]{{android.view.MotionEvent.ACTION_DOWN, 10}, {android.view.MotionEvent.ACTION_MOVE, 200},
                {android.view.MotionEvent.ACTION_MOVE, 400}, {android.view.MotionEvent.ACTION_UP, 400}}) {
            slide.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t += 50, (int) e[0], 100, e[1], 0));
        }
        com.pelnono.user.ui.setting.HomeTabSettingActivity activity = (com.pelnono.user.ui.setting.HomeTabSettingActivity) Launch.follow(home);
        androidx.recyclerview.widget.RecyclerView bar = activity.getB().rlNaviPreview;
        Launch.until(() -> {
            bar.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
            bar.layout(0, 0, 1080, 400);
            return bar.findViewHolderForAdapterPosition(0) != null && bar.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_reject).isShown();
        });
        Launch.click(bar.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_reject));
        Launch.click(activity.findViewById(com.pelnono.base.R.id.baseBottomToolBar).findViewById(com.pelnono.base.R.id.btn_bottom_tool_bar));
        before.remove(0);
        Launch.until(() -> ann().get("homeTabs").getAsJsonArray().equals(before));
    }

    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The privacy page opens from the privacy row of the deletion guide, the one screen of this version that opens it. */
    @Test
    public void privacyPageOpensFromTheDeletionGuide() {
        SettingAccountActivity security = (SettingAccountActivity) Mine.open(R.string.personal_my_security);
        CancellationGuideActivity guide = (CancellationGuideActivity) Mine.tap(security, security.getB().llCancellation);
        Activity privacy = Mine.tap(guide, guide.llGuideSet);
        assertTrue(privacy instanceof SettingPrivacyActivity);
    }

    /** The login devices row of account security lists my devices from the server, the one I just signed in on first. */
    @Test
    public void loginDevicesAreListedNewestFirst() {
        SettingAccountActivity security = (SettingAccountActivity) Mine.open(R.string.personal_my_security);
        String key = App.getInstance().getGetUserInfo().getKey().replace("Bearer ", "");
        DeviceManageListActivity activity = (DeviceManageListActivity) Mine.tap(security, security.getB().cellCommonEquipManager);
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(com.pelnono.base.R.id.baseRecyclerView);
        Launch.until(() -> list.getAdapter().getItemCount() > 0);
        long signedIn = System.currentTimeMillis();
        com.pelnono.user.model.param.DeviceInfo first =
                ((com.pelnono.user.adapter.DeviceManagerListAdapter) list.getAdapter()).getCurrentList().get(0);
        assertEquals(Math.abs((long) key.hashCode()), first.getId());
        // renamed from the row's menu, the name is kept on the server
        Launch.until(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return list.findViewHolderForAdapterPosition(0) != null;
        });
        // the row names the device I signed in on, and the day I did
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(android.os.Build.BRAND + " " + android.os.Build.MODEL, ((android.widget.TextView) row.findViewById(R.id.tv_device_name)).getText().toString());
        assertEquals(new java.text.SimpleDateFormat(activity.getString(R.string.year_month_day_format)).format(new java.util.Date(signedIn)),
                ((android.widget.TextView) row.findViewById(R.id.tv_device_time)).getText().toString());
        Launch.click(row.findViewById(R.id.tv_device_action));
        ModifyDeviceNameActivity rename = (ModifyDeviceNameActivity) Mine.tapInPopup(activity, activity.getString(R.string.modify_device_name));
        rename.getB().etInputText.setText("Office phone");
        Launch.click(rename.getB().btnSureSubmit);
        Launch.until(rename::isFinishing);
        assertEquals("Office phone", servers.store.find("sessions", "key", key).get("title").getAsString());
    }

    /** The change-phone row of account security binds a new number once the code sent to it is typed; the server keeps it. */
    @Test
    public void phoneNumberIsChangedWithTheCodeSentToIt() {
        SettingAccountActivity security = (SettingAccountActivity) Mine.open(R.string.personal_my_security);
        ChangeAccountActivity activity = (ChangeAccountActivity) Mine.tap(security, security.getB().llChangePhone);
        try {
            activity.getB().etRegisterAccount.setText("13900000077");
            Launch.click(activity.getB().changeCodeGetCode);
            JsonObject[] sent = new JsonObject[1];
            Launch.until(() -> (sent[0] = servers.store.find("smsCodes", "account", "13900000077")) != null);
            activity.getB().changeCode.setText(sent[0].get("code").getAsString());
            Launch.click(activity.getB().btnRegisterLogin);
            Launch.until(activity::isFinishing);
            assertEquals("+86 13900000077", ann().get("account").getAsString());
        } finally {
            ann().addProperty("account", "+86 13800000001");
        }
    }

    /** A new number typed with separating spaces is sent, and kept, without them. */
    @Test
    public void phoneNumberTypedWithSpacesIsChangedWithoutThem() {
        SettingAccountActivity security = (SettingAccountActivity) Mine.open(R.string.personal_my_security);
        ChangeAccountActivity activity = (ChangeAccountActivity) Mine.tap(security, security.getB().llChangePhone);
        try {
            activity.getB().etRegisterAccount.setText("139 0000 0078");
            Launch.click(activity.getB().changeCodeGetCode);
            JsonObject[] sent = new JsonObject[1];
            Launch.until(() -> (sent[0] = servers.store.find("smsCodes", "account", "13900000078")) != null);
            activity.getB().changeCode.setText(sent[0].get("code").getAsString());
            Launch.click(activity.getB().btnRegisterLogin);
            Launch.until(activity::isFinishing);
            assertEquals("+86 13900000078", ann().get("account").getAsString());
        } finally {
            ann().addProperty("account", "+86 13800000001");
        }
    }

    /**
     * The authorizations page of account security shows the sign-in service bound to my account, and unbinds it on the server;
     * the drive app's user, whose key the drive app hands the launcher, is named on its row (the first bound) and unbound there too.
     */
    @Test
    public void boundSignInIsShownAndUnbound() {
        SettingAccountActivity security = (SettingAccountActivity) Mine.open(R.string.personal_my_security);
        AccountAuthorizationActivity activity = (AccountAuthorizationActivity) Mine.tap(security, security.getB().llOtherLogin);
        Launch.until(() -> "ann@appleid.example".equals(activity.getB().registerContentRow.getStyleText()));
        Launch.click(activity.getB().registerContentRow);
        Launch.click(shadowOf(App.getInstance()).getLatestPopupWindow().getContentView().findViewById(com.pelnono.base.R.id.dialog_pop_confirm));
        Launch.until(() -> ann().getAsJsonArray("authorizations").size() == 0);
        String drive = com.pelnono.device.Stand.INSTANCE.account(65, "Gus");
        security.startActivity(new android.content.Intent(security, com.pelnono.chat.ui.ChatLoadingActivity.class).putExtra("token", drive));
        Launch.follow(security);
        Launch.until(() -> servers.store.find("userAuths", "PlatformUserId", 65) != null);
        // the row names the first drive user of hers (another test may have bound one before Gus)
        JsonObject first = servers.store.find("userAuths", "UserId", 1);
        String name = servers.store.find("accounts", "userId", first.get("PlatformUserId").getAsLong()).get("nickname").getAsString();
        AccountAuthorizationActivity again = (AccountAuthorizationActivity) Mine.tap(security, security.getB().llOtherLogin);
        Launch.until(() -> name.equals(again.getB().hugouGoudriveRow.getStyleText()));
        Launch.click(again.getB().hugouGoudriveRow);
        Launch.click(shadowOf(App.getInstance()).getLatestPopupWindow().getContentView().findViewById(com.pelnono.base.R.id.dialog_pop_confirm));
        Launch.until(() -> servers.store.find("userAuths", "Id", first.get("Id").getAsLong()) == null);
        Launch.until(() -> again.getString(R.string.no_bind).equals(again.getB().hugouGoudriveRow.getStyleText()));
    }

    /** The carrier quick-login page opens the carrier SDK's own auth page; when the carrier refuses, the account check page says so. */
    @Test
    public void quickLoginRefusedByTheCarrierIsToldOnTheAccountCheckPage() {
        Activity start = Launch.launcher();
        start.startActivity(new android.content.Intent(start, QuickLoginActivity.class));
        Activity auth = Launch.follow(start);
        assertEquals(com.cmic.sso.sdk.activity.IDAuthActivity.class, auth.getClass());
        Launch.click(auth.findViewById(17476));
        Activity[] page = {auth};
        Launch.until(() -> (page[0] = Launch.follow(page[0])) instanceof CheckUserActivity
                && Launch.texts(page[0]).contains(page[0].getString(R.string.cmcc_sdk_login_auth_failed)));
    }
}
