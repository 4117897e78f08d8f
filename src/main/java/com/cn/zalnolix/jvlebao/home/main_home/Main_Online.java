package com.cn.zalnolix.jvlebao.home.main_home;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.cn.zalnolix.jvlebao.R;

/**
 * 在线购物频道: its titled screen; the back key closes it.
 */
public class Main_Online extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must hold a TextView with id title, or the next line throws.
		setContentView(R.layout.main_online);
		((TextView) findViewById(R.id.title)).setText("在线购物");
	}

}
