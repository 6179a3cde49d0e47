/*
 * Shows a consent page where the user authorizes release of the phone number and checks of the
 * owner's identity, then hands the outcome to AuthnHelper's callback for the bundle's traceId.
 * onCreate reads the launch extras in initData and builds the whole view tree in code in initView.
 * The consent button runs startAuthRequest, which posts a 5-second TimeoutTask on the main looper
 * and sends the request through AsyncRunner. Whichever of the request callback and the timeout
 * arrives first goes through reportResult: the shared field task is the token that lets the later
 * one be ignored, and message 13 on MessageHandler stops the spinner. The back key, the title-bar
 * back action and the registry's finish signal all go through handleReturn, which reports code
 * 200020.
 */
package com.cmic.sso.sdk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.cmic.sso.sdk.auth.AuthCallback;
import com.cmic.sso.sdk.auth.AuthRequester;
import com.cmic.sso.sdk.auth.AuthnHelper;
import com.cmic.sso.sdk.auth.TokenListener;
import com.cmic.sso.sdk.core.log.ErrorLog;
import com.cmic.sso.sdk.utils.AppInfoUtils;
import com.cmic.sso.sdk.utils.AsyncRunner;
import com.cmic.sso.sdk.utils.DensityUtils;
import com.cmic.sso.sdk.utils.FinishListenerRegistry;
import com.cmic.sso.sdk.utils.IdGenerator;
import com.cmic.sso.sdk.utils.Logger;
import com.cmic.sso.sdk.utils.NetworkUtils;
import com.cmic.sso.sdk.utils.PreferenceUtils;
import com.cmic.sso.sdk.utils.ResourceUtils;
import com.cmic.sso.sdk.utils.TraceCache;
import com.cmic.sso.sdk.utils.TrackUtils;
import com.cmic.sso.sdk.widget.ContractDialog;
import com.cmic.sso.sdk.widget.LoadingImageView;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener, so onClick tells views apart only by the numeric ids given to
 * them with setId and by the title bar.
 */
public class IDAuthActivity extends Activity implements View.OnClickListener {
    protected static final String logTag = IDAuthActivity.class.getSimpleName();

    private Context context;
    private Bundle bundle;
    /**
     * Filled from the "securityphone" extra in initData and shown as the large number in the
     * header; Bundle.getString gives null when that extra is absent.
     */
    private String securityPhone = "";
    /**
     * Main-looper handler used only to post and cancel TimeoutTask; it is separate from mHandler,
     * which carries message 13.
     */
    private Handler handler;  //超时任务
    /**
     * Timeout of the most recent request, and also the token each request callback compares
     * against: a newer request replaces it and a fired timeout sets it to null, so a stale result
     * no longer matches.
     */
    private TimeoutTask task;
    /**
     * Listener the caller registered under the launch traceId; it is stored again under every
     * fresh traceId made here so the same listener still gets the result.
     */
    private TokenListener mListener;
    private long pageEnterTime = 0;
    /**
     * Counts consent-button taps; onClick increments it before startAuthRequest checks it against
     * 5.
     */
    private int clickCount = 0;
    private MessageHandler mHandler = null;
    private AuthRequester helper;

    /**
     * Holds the activity only weakly, so a message still queued after the page closes does not
     * keep the activity alive and is dropped once it is collected.
     */
    private static class MessageHandler extends Handler {
        WeakReference<IDAuthActivity> weakReference;

        MessageHandler(IDAuthActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        private void handle(Message message) {
            IDAuthActivity mActivity = weakReference.get();
            if (mActivity == null) {
                return;
            }
            switch (message.what) {

                // Sent after a request result and after a timeout, so the button becomes clickable
                // again whichever one ended the request.
                case 13:// 验证结果，解除按钮不可点状态
                    mActivity.hideLoading();
                    break;
                default:
                    break;
            }
        }

        /**
         * Any failure while handling, for example views that were never built because initView
         * failed, is logged instead of reaching the looper.
         */
        @Override
        public void handleMessage(Message msg) {
            try {
                handle(msg);
            } catch (Exception e) {
                ErrorLog.add(e);
                e.printStackTrace();
            }
        }
    }

    /**
     * Doubles as the consent button; its id 17476 is the case onClick reacts to, and
     * createClauseView anchors below it.
     */
    private TextView loginButton;

    private LoadingImageView loadingView;
    private ImageView logoView;
    private ContractDialog clauseDialog;
    private RelativeLayout header;
    /**
     * Margin in dp for the content block: 0 in portrait, 60 in landscape, set in initView before
     * createContentView reads it.
     */
    private int contentPadding = 0;

    /**
     * Must run after loginButton exists, because the clause text is placed BELOW the button's id.
     */
    private TextView createClauseView() {
        TextView clauseView = new TextView(this);
        clauseView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        RelativeLayout.LayoutParams clauseViewparams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        clauseViewparams.setMargins(DensityUtils.dpToPx(context, 10.0F), DensityUtils.dpToPx(context, 10.0F),
                DensityUtils.dpToPx(context, 10.0F), 0);
        clauseViewparams.addRule(RelativeLayout.BELOW, loginButton.getId());
        clauseView.setLayoutParams(clauseViewparams);
        clauseView.setTextColor(AuthnHelper.getInstance(context).getAuthThemeConfig().getClauseBaseColor());
        clauseView.setText(createClauseText());
        // Adds 8 pixels of extra space between lines with the multiplier left at 1.
        clauseView.setLineSpacing(8, 1);
        clauseView.setIncludeFontPadding(false);
        clauseView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        clauseView.setHighlightColor(getResources().getColor(android.R.color.transparent));
        // Without LinkMovementMethod the ClickableSpan from createClauseText would not get taps,
        // so the agreement dialog could not be opened.
        clauseView.setMovementMethod(LinkMovementMethod.getInstance());
        return clauseView;
    }


    /**
     * Stops the spinner and re-enables the button; also called once at the end of initView so the
     * page starts clickable.
     */
    private void hideLoading() {
        loadingView.stopLoading();
        loginButton.setClickable(true);
    }

    private void showLoading() {
        loadingView.startLoading();
        loginButton.setClickable(false);
    }

    /**
     * Sends one authorization request, guarded by a tap limit and a 5-second timeout; the result
     * arrives on the AuthCallback and is forwarded by reportResult.
     */
    private void startAuthRequest() {
        try {
            // onClick has already incremented clickCount, so taps 1 to 4 send a request and the
            // fifth and later taps only show the toast, for example clickCount 5 gives 5 >= 5.
            if (clickCount >= 5) {
                Toast.makeText(context, "网络不稳定,请返回重试其他登录方式", Toast.LENGTH_LONG).show();
                loginButton.setClickable(true);
                return;
            }
            // Builds the "caller" value from the distinct class names on the current stack that
            // lie in the activity package, each followed by ";"; the check is a substring test on
            // the text built so far.
            StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
            StringBuilder stringBuilder = new StringBuilder();
            for (StackTraceElement stackTraceElement : stackTraceElements) {
                Logger.error("stack", stackTraceElement.getClassName());
                final String className = stackTraceElement.getClassName();
                if (!TextUtils.isEmpty(className)) {
                    if (className.contains("com.cmic.sso.sdk.activity") && !stringBuilder.toString().contains(className)) {
                        stringBuilder.append(className);
                        stringBuilder.append(";");
                    }
                }
            }
            bundle.putString("caller", stringBuilder.toString());

            // When the current traceId is still held in TraceCache, the request gets a fresh id
            // with mListener stored under it; an empty or uncached id is kept as it is.
            String oldTraceId = bundle.getString("traceId", "");
            if (!TextUtils.isEmpty(oldTraceId) && TraceCache.contains(oldTraceId)) {
                String newTraceId = IdGenerator.generateId();
                bundle.putString("traceId", newTraceId);
                TraceCache.put(newTraceId, mListener);
            }

            // The button is disabled here and only re-enabled by message 13 or by a hideLoading
            // call, so double taps during a request are ignored.
            showLoading();
            task = new TimeoutTask(bundle);
            // Arms the 5-second timeout before the request starts, so a request that never calls
            // back still ends with code 102507.
            handler.postDelayed(task, 5000);
            // Captured so the callback can tell whether the timeout it was started with is still
            // the current one.
            final TimeoutTask requestTask = task;
            AsyncRunner.run(new AsyncRunner.Task() {
                @Override
                protected void execute() {
                    // The callback's own bundle parameter shadows the field, and that returned
                    // bundle is what goes to reportResult.
                    helper.requestAuth(bundle, new AuthCallback() {
                        @Override
                        public void onResult(String resultCode, String msg, Bundle bundle, JSONObject obj) {
                            // A result for a request that already timed out or was replaced is dropped.
                            if (task != requestTask) {
                                return;
                            }
                            // 103000 is the code this class treats as success, both here and in
                            // reportResult.
                            if ("103000".equals(resultCode)) {
                                TrackUtils.trackEvent("authClickSuccess");
                            } else {
                                TrackUtils.trackEvent("authClickFailed");
                            }
                            reportResult(resultCode, msg, bundle, obj);
                            // Sleeps on whatever thread delivers the callback, so the spinner
                            // stops about one second after the result has been reported.
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            mHandler.sendEmptyMessage(13);
                        }
                    });
                }
            });

        } catch (Exception e) {
            // Any failure while preparing the request is reported to the caller as 200025.
            ErrorLog.add(e);
            e.printStackTrace();
            reportResult("200025", "发生未知错误", bundle, null);
        }

    }

    /**
     * Routes clicks by view id: 21845 switches to another login method, 26214 is the title-bar
     * back action and 17476 is the consent button.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //切换其他登录方式
            case 21845:
                try {
                    // A busy server only shows a toast and leaves the page open.
                    if (NetworkUtils.isServerBusy(context)) {
                        Toast.makeText(context, "服务器繁忙，请稍后重试", Toast.LENGTH_LONG).show();
                        return;
                    }
                    String authTypeStatus = bundle.getString("authTypeInput");
                    // The switch to SMS login runs only when "authTypeInput" contains the
                    // character "2"; otherwise the caller gets 200060 and this page is not
                    // finished.
                    if (!TextUtils.isEmpty(authTypeStatus) && authTypeStatus.contains("2")) {
                        String oldTraceId = bundle.getString("traceId", "");
                        if (!TextUtils.isEmpty(oldTraceId) && TraceCache.contains(oldTraceId)) {
                            String newTraceId = IdGenerator.generateId();
                            bundle.putString("traceId", newTraceId);
                            TraceCache.put(newTraceId, mListener);
                        }
                        // These flags and codes tell the SMS flow that it was reached by switching
                        // from this page; the bundle is prepared before finishAuth closes the
                        // page.
                        bundle.putBoolean("isLoginSwitch", true);
                        bundle.putString("PGWResultCode", "200068");
                        bundle.putString("transCode", "0");
                        IdGenerator.prepareSmsAuth(this, bundle);
                        TrackUtils.trackEvent("auth2SMS");
                        finishAuth();
                    } else {
                        reportResult("200060", "第三方登录方式", bundle, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    reportResult("200025", "发生未知错误", bundle, null);
                }
                break;
            //标题栏返回按钮
            case 26214:
                // Same path as the title bar's own listener, type 1, tracked as a page close.
                handleReturn(1);
                break;
            //授权按钮
            case 17476:
                clickCount += 1;
                startAuthRequest();
                break;
            default:
                break;
        }
    }

    /**
     * helper must exist before any tap, and initData must run before initView because the views
     * read bundle, context and securityPhone.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            TrackUtils.trackEvent("authPageIn");
            pageEnterTime = System.currentTimeMillis();
            helper = AuthRequester.getInstance(this);

            initData();
            initView();

        } catch (Exception e) {
            ErrorLog.add(e);
            Logger.error(logTag, e.toString());
            e.printStackTrace();
            // bundle may still be null if the failure happened before initData assigned it.
            reportResult("200025", "发生未知错误", bundle, null);
        }
    }

    /**
     * Records the time spent on the page and saves the trace before clearing the finish registry;
     * queued messages are removed so message 13 is not handled after destroy.
     */
    @Override
    protected void onDestroy() {
        try {
            TrackUtils.trackEvent("timeOnAuthPage", "" + (System.currentTimeMillis() - pageEnterTime));
            TrackUtils.saveTrace(context, bundle);
            TrackUtils.flush();
            FinishListenerRegistry.getInstance().clearListeners();
            mHandler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            Logger.error(logTag, "IDAuthActivity clear failed");
            ErrorLog.add(e);
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Returns true for every key, so the system never handles back by itself; the page closes only
     * through handleReturn and reportResult.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            handleReturn(2);
        }
        return true;
    }

    /**
     * Marks the login method each time the page comes to the front, but only if initData created a
     * bundle.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (null != bundle) {
            bundle.putString("loginMethod", "IDAuth");
        }
    }

    /**
     * Reads the launch extras, or an empty Bundle when none were passed, and sets up the handlers,
     * the agreement dialog and the finish listener that startAuthRequest, reportResult and
     * finishAuth depend on.
     */
    private void initData() {
        context = this;
        Intent intent = getIntent();
        bundle = intent.getExtras();
        if (null == bundle) {
            bundle = new Bundle();
        }
        String traceId = bundle.getString("traceId", "");
        // mListener is whatever TraceCache holds for the traceId, which is null when the id is
        // empty or not registered.
        mListener = TraceCache.getListener(traceId);
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        handler = new Handler(getMainLooper());
        // Created on the thread running onCreate, so message 13 is handled on the main thread
        // where the views can be changed.
        mHandler = new MessageHandler(this);
        securityPhone = bundle.getString("securityphone");
        clauseDialog = new ContractDialog(context, android.R.style.Theme_Translucent_NoTitleBar, "http://sso.example/resources/html/contract.html");
        // Back released once closes only the dialog; every key returns true, so none of them
        // reaches the activity while the dialog is showing.
        clauseDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && event.getRepeatCount() == 0) {
                    clauseDialog.dismiss();
                }
                return true;
            }
        });
        // When the registry signals finish, the pending timeout and the dialog are cleared first,
        // then handleReturn(0) reports a cancel as "authPageOut".
        FinishListenerRegistry.getInstance().addListener(new FinishListenerRegistry.Listener() {
            @Override
            public void onFinish() {
                Logger.info(logTag, "finishAuthActivity");
                if (task != null) {
                    handler.removeCallbacks(task);
                }
                if (clauseDialog != null && clauseDialog.isShowing()) {
                    clauseDialog.dismiss();
                }
                handleReturn(0);
            }
        });
    }

    /**
     * Builds ScrollView, then a root RelativeLayout, then the title bar and a body holding the
     * header and the content block, all in code with no layout resource.
     */
    private void initView() {
        int ori = getResources().getConfiguration().orientation;
        boolean isPortrait = (ori == android.content.res.Configuration.ORIENTATION_PORTRAIT);
        Logger.info(logTag, "isPortrait" + getResources().getConfiguration().orientation);
        // Locks the orientation the page was opened in, so a rotation cannot recreate the activity
        // in the middle of a request.
        this.setRequestedOrientation((isPortrait ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE));
        contentPadding = isPortrait ? 0 : 60;
        ScrollView scrollView = new ScrollView(this);
        scrollView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        RelativeLayout relativeLayout = new RelativeLayout(this);
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        scrollView.addView(relativeLayout);
        setContentView(scrollView);
        relativeLayout.setFitsSystemWindows(true);
        relativeLayout.setClipToPadding(true);
        relativeLayout.setBackgroundColor(0xFFF2F6F9);
        try {
            // 4369 and 26214 are ids passed for the bar and its back control; the click listener
            // given here calls handleReturn(1) directly.
            RelativeLayout titleBar = DensityUtils.createTitleBar(this, 4369,
                    26214, "示例通信实名认证授权", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            handleReturn(1);
                        }
                    });
            relativeLayout.addView(titleBar);

            RelativeLayout contentLayout = new RelativeLayout(this);
            RelativeLayout.LayoutParams bodyLP = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            bodyLP.addRule(RelativeLayout.BELOW, titleBar.getId());
            contentLayout.setLayoutParams(bodyLP);
            relativeLayout.addView(contentLayout);
            // The header must be created and given id 13107 before createContentView, which places
            // the content BELOW header.getId().
            createHeaderView();
            contentLayout.addView(header);
            contentLayout.addView(createContentView());
            hideLoading();
        } catch (Exception e) {
            ErrorLog.add(e);
            e.printStackTrace();
            Logger.error(logTag, e.toString());
            // A failure here is reported as 200040 through the else branch of reportResult, which
            // does not finish the page.
            reportResult("200040", "UI资源加载异常", bundle, null);
        }
    }

    /**
     * The id 8738 is the anchor that the phone-number text is placed below in createHeaderView.
     */
    private void createLogoView() {
        logoView = new ImageView(this);
        LayoutParams imageParams = new LayoutParams(DensityUtils.dpToPx(context, 70.0F),
                DensityUtils.dpToPx(context, 70.0F));
        imageParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        imageParams.setMargins(0, DensityUtils.dpToPx(context, 30.0F), 0, DensityUtils.dpToPx(context, 20.0F));
        imageParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        logoView.setLayoutParams(imageParams);
        logoView.setId(8738);
        logoView.setBackgroundResource(ResourceUtils.getDrawableId(this, "umcsdk_mobile_logo"));
    }

    /**
     * White header with the logo, the phone number centered under it and a badge to the number's
     * right on the same baseline.
     */
    private void createHeaderView() {
        header = new RelativeLayout(this);
        header.setId(13107);
        LayoutParams headerParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        headerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        headerParams.setMargins(0, 0, 0, 0);
        header.setLayoutParams(headerParams);
        header.setBackgroundColor(Color.WHITE);
        createLogoView();
        header.addView(logoView);

        TextView numberText = new TextView(this);
        RelativeLayout.LayoutParams numberTextParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        numberTextParams.addRule(RelativeLayout.BELOW, logoView.getId());
        numberTextParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        numberTextParams.setMargins(0, 0, 0, DensityUtils.dpToPx(context, 35.0F));
        numberText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        numberText.setId(30583);
        numberText.setText(securityPhone);
        numberText.setTextColor(0xFF333333);
        header.addView(numberText, numberTextParams);

        TextView authText = new TextView(this);
        RelativeLayout.LayoutParams authTextParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The badge sits to the right of the centered number, so only the number is horizontally
        // centered, not the pair.
        authTextParams.addRule(RelativeLayout.RIGHT_OF, numberText.getId());
        authTextParams.addRule(RelativeLayout.ALIGN_BASELINE, numberText.getId());
        authTextParams.setMargins(DensityUtils.dpToPx(context, 10.0F), 0, 0, 0);
        authText.setPadding(DensityUtils.dpToPx(context, 5.0F), DensityUtils.dpToPx(context, 5.0F), DensityUtils.dpToPx(context, 5.0F), DensityUtils.dpToPx(context, 5.0F));
        authText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        String authType = bundle.getString("authtype", "");
        // authtype "2" shows "已验证" (verified); any other value, including a missing one, shows
        // "本机号码" (this phone's number).
        if ("2".equals(authType)) {
            authText.setText("已验证");
        } else {
            authText.setText("本机号码");
        }
        authText.setBackgroundResource(ResourceUtils.getDrawableId(context, "umcsdk_id_phone_text_shape"));
        authText.setTextColor(0xFFFF8800);
        header.addView(authText, authTextParams);
    }

    /**
     * Content block below the header: title, two scope lines, consent button, agreement text and
     * spinner; it also creates loginButton and loadingView, which hideLoading needs.
     */
    private RelativeLayout createContentView() {
        RelativeLayout contentLayout = new RelativeLayout(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.BELOW, header.getId());
        // contentPadding is in dp, so landscape gives a 60 dp left and bottom margin and portrait
        // gives none.
        layoutParams.setMargins(DensityUtils.dpToPx(context, contentPadding), 0,
                0, DensityUtils.dpToPx(context, contentPadding));
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        contentLayout.setLayoutParams(layoutParams);

        TextView titleTxt = new TextView(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.setMargins(DensityUtils.dpToPx(context, 15.0F), DensityUtils.dpToPx(context, 15.0F), 0, 0);
        titleTxt.setLayoutParams(params);
        titleTxt.setId(39321);
        titleTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        String title = String.format("你同意%s获得以下权限",
                AppInfoUtils.getAppName(context));
        titleTxt.setText(title);
        titleTxt.setTextColor(0xFF333333);
        contentLayout.addView(titleTxt);

        // 第一条描述
        TextView scopeTxt1 = new TextView(this);
        scopeTxt1.setId(39320);
        String authtype = bundle.getString("authtype", "");
        // Four wordings come from two inputs: authtype "2" says the number is verified, and
        // userCapaid "250" adds portrait to the listed data; for example authtype "1" with
        // userCapaid "250" gives the line with 手机号码 and 人像.
        if ("2".equals(authtype)) {
            String userCapaid = bundle.getString("userCapaid", "");
            if ("250".equals(userCapaid)) {
                scopeTxt1.setText("• 获得你的公开信息（已验证手机号码、人像等）");
            } else {
                scopeTxt1.setText("• 获得你的公开信息（已验证手机号码等）");
            }
        } else {
            String userCapaid = bundle.getString("userCapaid", "");
            if ("250".equals(userCapaid)) {
                scopeTxt1.setText("• 获得你的公开信息（手机号码、人像等）");
            } else {
                scopeTxt1.setText("• 获得你的公开信息（手机号码等）");
            }
        }
        // ARGB value: alpha 0x9A makes this grey text partly transparent.
        scopeTxt1.setTextColor(0x9A3A404C);
        scopeTxt1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        RelativeLayout.LayoutParams scopeParams1 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        scopeParams1.setMargins(DensityUtils.dpToPx(context, 15.0F), DensityUtils.dpToPx(context, 10.0F), 0, 0);
        scopeParams1.addRule(RelativeLayout.BELOW, titleTxt.getId());
        contentLayout.addView(scopeTxt1, scopeParams1);

        // 第二条描述
        TextView scopeTxt2 = new TextView(this);

        scopeTxt2.setId(39319);
        // Uses the same two inputs as the first line: authtype "2" refers to "上述号码" (the number
        // above), other values to this phone's number, and userCapaid "250" adds 人像.
        if ("2".equals(authtype)) {
            String userCapaid = bundle.getString("userCapaid", "");
            if ("250".equals(userCapaid)) {
                scopeTxt2.setText("• 验证上述号码机主身份信息（姓名、身份证、人像等）");
            } else {
                scopeTxt2.setText("• 验证上述号码机主身份信息（姓名、身份证等）");
            }
        } else {
            String userCapaid = bundle.getString("userCapaid", "");
            if ("250".equals(userCapaid)) {
                scopeTxt2.setText("• 验证本机号码机主身份信息（姓名、身份证、人像等）");
            } else {
                scopeTxt2.setText("• 验证本机号码机主身份信息（姓名、身份证等）");
            }
        }
        scopeTxt2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        scopeTxt2.setTextColor(0x9A3A404C);
        RelativeLayout.LayoutParams scopeParams2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        scopeParams2.setMargins(DensityUtils.dpToPx(context, 15.0F), DensityUtils.dpToPx(context, 10.0F), 0, 0);
        scopeParams2.addRule(RelativeLayout.BELOW, scopeTxt1.getId());
        contentLayout.addView(scopeTxt2, scopeParams2);

        loginButton = new TextView(this);
        loginButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // The id must stay 17476, since onClick dispatches the consent tap by this value.
        loginButton.setId(17476);
        RelativeLayout.LayoutParams btnParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        btnParams.setMargins(DensityUtils.dpToPx(context, 10.0F),
                DensityUtils.dpToPx(context, 15.0F), DensityUtils.dpToPx(context, 10.0F), 0);
        btnParams.addRule(RelativeLayout.BELOW, scopeTxt2.getId());
        loginButton.setLayoutParams(btnParams);
        loginButton.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
        loginButton.setText("知悉并同意授权");
        loginButton.setTextColor(0xFFFFFFFF);
        loginButton.setBackgroundResource(ResourceUtils.getDrawableId(context, "umcsdk_login_btn_bg"));
        loginButton.setOnClickListener(this);
        contentLayout.addView(loginButton);

        // Added after the button because its layout rule refers to the button's id.
        final TextView clauseView = createClauseView();
        contentLayout.addView(clauseView);

        // Starts GONE and is shown by startLoading; it sits at the right edge, vertically centered
        // in the content block.
        loadingView = new LoadingImageView(context);
        loadingView.setBackgroundResource(ResourceUtils.getDrawableId(context, "umcsdk_load_dot_white"));
        loadingView.setVisibility(View.GONE);
        LayoutParams loadingParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        loadingParams.addRule(RelativeLayout.CENTER_VERTICAL);
        loadingParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        loadingParams.rightMargin = DensityUtils.dpToPx(context, 12.0F);
        contentLayout.addView(loadingView, loadingParams);
        return contentLayout;
    }

    /**
     * The tappable part is the agreement title: characters 9 to 21 of the 21-character text,
     * covering 《示例通信认证服务协议》 including both brackets.
     */
    public SpannableString createClauseText() {
        SpannableString spannableString = new SpannableString("确认授权即表示同意《示例通信认证服务协议》");
        try {
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // Opens the agreement dialog only when it is not already showing, so repeated
                    // taps do not stack dialogs.
                    if (clauseDialog != null && !clauseDialog.isShowing()) {
                        clauseDialog.show();
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    // No underline, and the link color comes from the theme config, falling back
                    // to 0xFF0BBE06 if reading it throws.
                    ds.setUnderlineText(false);
                    try {
                        ds.setColor(AuthnHelper.getInstance(IDAuthActivity.this).getAuthThemeConfig().getClauseColor());
                    } catch (Exception e) {
                        ds.setColor(0xFF0BBE06);
                    }
                }
            }, 9, 21, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spannableString;
    }

    /**
     * Type 0 is the registry finish signal, 1 the title-bar back action and any other value the
     * back key (2); each is tracked under its own event and then reported as the same cancel code.
     */
    private void handleReturn(int type) {
        Logger.info(logTag, "returnButtonClick");
        if (type == 0) {
            TrackUtils.trackEvent("authPageOut");
        } else if (type == 1) {
            TrackUtils.trackEvent("authPageClose");
        } else {
            TrackUtils.trackEvent("authPageReturn");
        }
        reportResult("200020", "用户取消登录", bundle, null);
    }

    /**
     * Sends a result to the caller through AuthnHelper and cancels the pending timeout first, so a
     * result reported here is not followed by a 102507 timeout.
     */
    private void reportResult(String code, String msg, Bundle bundle, JSONObject jsonObject) {
        try {
            if (task != null) {
                this.handler.removeCallbacks(task);
            }
            if ("103000".equals(code)) {
                // Success reaches the caller only when a listener is still registered for the
                // bundle's traceId; this branch does not call finishAuth.
                if (AuthnHelper.getInstance(this) != null && TraceCache.getListener(bundle.getString("traceId")) != null) {
                    long phoneBetween = PreferenceUtils.getLong(context, "phonebetweentimes", 0L);
                    long tokenBetween = PreferenceUtils.getLong(context, "tokenbetweentimes", 0L);
                    // The two stored intervals are read from preferences, default 0, and passed on
                    // as strings.
                    bundle.putString("phonebetweentimes", phoneBetween + "");
                    bundle.putString("tokenbetweentimes", tokenBetween + "");
                    AuthnHelper.getInstance(this).callBackResult(code, msg, bundle, jsonObject,
                            null);
                }
            } else if ("200020".equals(code)) {
                // A cancel always finishes the page once AuthnHelper is available; the callback is
                // made only when a listener is registered for the traceId.
                if (AuthnHelper.getInstance(this) == null) {
                    return;
                }
                TokenListener listener = TraceCache.getListener(bundle.getString("traceId"));

                if (listener == null) {
                    finishAuth();
                } else {
                    long phoneBetween = PreferenceUtils.getLong(context, "phonebetweentimes", 0L);
                    long tokenBetween = PreferenceUtils.getLong(context, "tokenbetweentimes", 0L);
                    bundle.putString("phonebetweentimes", phoneBetween + "");
                    bundle.putString("tokenbetweentimes", tokenBetween + "");
                    AuthnHelper.getInstance(this).callBackResult(code, msg, bundle, jsonObject, null);
                    finishAuth();
                }
            } else {
                // Every other code, such as 102507, 200025, 200040 or 200060, is passed to the
                // caller without finishing the page.
                AuthnHelper.getInstance(this).callBackResult(code, msg, bundle, jsonObject, null);
            }
        } catch (Exception e) {
            Logger.error(logTag, "CallbackResult:未知错误");
            e.printStackTrace();
        }
    }

    /**
     * Fires 5 seconds after a request starts unless reportResult or finishAuth removes it first,
     * and reports the request as timed out with code 102507.
     */
    private class TimeoutTask implements Runnable {
        private Bundle bundle;

        TimeoutTask(Bundle bundle) {
            this.bundle = bundle;
        }

        @Override
        public void run() {
            // Clears task only if no newer request has replaced it, so the callback of the request
            // that timed out sees a mismatch and drops its result.
            if (task == this) {
                task = null;
            }
            String resultCode = "102507";
            String resultDesc = "请求超时";
            JSONObject jobj = new JSONObject();
            try {
                jobj.put("resultCode", resultCode);
                jobj.put("resultString", resultDesc);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            TrackUtils.trackEvent("authClickFailed");
            // Message 13 re-enables the button before the timeout is reported.
            mHandler.sendEmptyMessage(13);
            reportResult(resultCode, resultDesc, bundle, jobj);
        }
    }

    /**
     * Removes the pending timeout and closes the dialog before finishing, so neither can fire or
     * leak after the page is gone.
     */
    public void finishAuth() {
        if (null != task) {
            handler.removeCallbacks(task);
        }
        if (clauseDialog != null && clauseDialog.isShowing()) {
            clauseDialog.dismiss();
        }
        finish();
    }

}
