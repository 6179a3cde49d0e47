/*
 * Slide-puzzle captcha screen built on the Captcha view library. initView looks up the views,
 * loads the puzzle image from a network URL, caps failures at three and attaches a listener. On
 * success, on each failure and on reaching the limit, the listener shows a toast and returns a
 * status string for the view.
 */
package com.pelnono.hugou.presenter.activity;

import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.luozm.captcha.Captcha;
import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.delegate.CaptchaActDelegate;

/**
 * @类描述: 图形验证码
 */
public class CaptchaActivity extends BaseActivity<CaptchaActDelegate> {
    /**
     * Looked up in initView; later code reads only captcha.
     */
    private TextView tvInfo1, tvInfo2;
    private Captcha captcha;

    @Override
    protected Class<CaptchaActDelegate> getDelegateClass() {
        return CaptchaActDelegate.class;
    }

    public static void startActivity() {
        ActivityUtils.startActivity(CaptchaActivity.class);
    }

    @Override
    protected void initView() {
        super.initView();
        viewDelegate.showLeftAndTitle(R.string.slide_verify);
        captcha = findViewById(R.id.captCha);
        tvInfo1 = findViewById(R.id.tv_info_1);
        tvInfo2 = findViewById(R.id.tv_info_2);
        // 使用网络图片,需要权限：android.permission.INTERNET
        captcha.setBitmap("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1562648495211&di=cf5a1e2ec2fd803cde8617c60c913f50&imgtype=0&src=http%3A%2F%2Fpic14.nipic.com%2F20110530%2F2531170_140319193528_2.jpg");
        // Allows three failures; the limit case is handled by onMaxFailed.
        captcha.setMaxFailedCount(3);
        captcha.setCaptchaListener(new Captcha.CaptchaListener() {
            @Override
            public String onAccess(long time) {
                Toast.makeText(viewDelegate.getActivity(), R.string.verify_success, Toast.LENGTH_SHORT).show();
                // The returned text includes the elapsed time the library passes in.
                return getString(R.string.slide_verify_pass, String.valueOf(time));
            }

            @Override
            public String onFailed(int failedCount) {
                Toast.makeText(viewDelegate.getActivity(), R.string.verify_error, Toast.LENGTH_SHORT).show();
                // Resets the puzzle after each failure so the user can try again.
                captcha.reset(false);
                return getString(R.string.slide_verify_error, String.valueOf(failedCount));
            }

            @Override
            public String onMaxFailed() {
                Toast.makeText(viewDelegate.getActivity(), getString(R.string.slide_verify_error_tip), Toast.LENGTH_SHORT).show();
                return getString(R.string.slide_verify_error_tip);
            }
        });
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();

    }
}
