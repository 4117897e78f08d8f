/*
 * Reads the app's own versionName from the package manager; if the package lookup fails, it
 * returns an empty string.
 */
package com.cn.zalnolix.jvlebao.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 版本号: the versionName that the manifest gives.
 */
public class GetVersion {

	private Context context;

	public GetVersion(Context context) {
		this.context = context;
	}

	public String getVersion() {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

}
