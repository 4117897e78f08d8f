package com.cn.zalnolix.jvlebao.home.main_home;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.cn.zalnolix.jvlebao.R;

/**
 * 联盟频道: its titled screen; the back key closes it.
 */
public class Main_Alliance extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must hold a TextView with id title, or the next line throws.
		setContentView(R.layout.main_alliance);
		((TextView) findViewById(R.id.title)).setText("联盟");
	}

}
