package com.cn.zalnolix.jvlebao.application;

import android.app.Application;

import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * Starts xUtils for the whole app and holds the image options that every x.image().bind uses.
 */
public class MyApplication extends Application {

	/**
	 * Set only in onCreate, so it is null until the Application has started.
	 */
	public static ImageOptions options;

	@Override
	public void onCreate() {
		super.onCreate();
		// This must run before any x.http() or x.image() call anywhere in the app.
		x.Ext.init(this);
		options = new ImageOptions.Builder().build();
	}

}
