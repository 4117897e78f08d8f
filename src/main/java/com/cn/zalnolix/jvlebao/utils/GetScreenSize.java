/*
 * Reports the current display width in pixels from the context's resources.
 */
package com.cn.zalnolix.jvlebao.utils;

import android.content.Context;

/**
 * 屏幕尺寸
 */
public class GetScreenSize {

	private Context context;

	public GetScreenSize(Context context) {
		this.context = context;
	}

	public int getScreenWidth() {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

}
