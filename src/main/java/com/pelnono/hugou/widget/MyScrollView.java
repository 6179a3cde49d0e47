/*
 * Scroll view whose height is limited to at most 165dp when it is measured, using the Context
 * passed to its constructor.
 */
package com.pelnono.hugou.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ScrollView;

import com.yh.app_core.log.Logger;
import com.pelnono.hugou.utils.NetworkUtils2;

public class MyScrollView extends ScrollView{

	/**
	 * Kept for the window service lookup and the dp conversion in onMeasure.
	 */
	private Context context;

	public MyScrollView(Context context) {
		super(context);
		initContext(context);
	}

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initContext(context);
	} 

	public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initContext(context);
	} 

	private void initContext(Context context){
		this.context=context;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Caps the height at 165dp with AT_MOST, whatever the parent allowed, with any context.
		try {
			// 获取手机屏幕参数
			Display currentDisplay = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
					.getDefaultDisplay();
			DisplayMetrics dm = new DisplayMetrics();
			currentDisplay.getMetrics(dm);

			// 高度最多为 165dp
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(NetworkUtils2.dpToPx(context, 165.0F), MeasureSpec.AT_MOST);

		} catch (Exception localException) {
			// If the lookup or the conversion throws, the error is logged and the parent's
			// original height spec is used unchanged.
			Logger.e(localException.getMessage());
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
