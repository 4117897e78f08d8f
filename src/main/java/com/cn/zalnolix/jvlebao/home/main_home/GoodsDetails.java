/*
 * Detail screen that loads stored user values from the private "isRegister" preferences, then
 * shows the "good_id" intent extra as its title. In onCreate, setContentView has to run before
 * initView, because findViewById only works once the layout is inflated.
 */
package com.cn.zalnolix.jvlebao.home.main_home;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cn.zalnolix.jvlebao.R;

public class GoodsDetails extends Activity implements View.OnClickListener {

	private String name;
	private String pass;
	private boolean isRegister;
	private TextView mTitle;
	private TextView mClean;
	private TextView mVsn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		SharedPreferences preferences = getSharedPreferences("isRegister",
				MODE_PRIVATE);
		// Missing keys fall back to "" for the strings and false for the flag.
		name = preferences.getString("uname", "");
		pass = preferences.getString("upwd", "");
		isRegister = preferences.getBoolean("isRegister", false);

		setContentView(R.layout.goods_details);

		initView();
		initEvent();
	}

	private void initView() {
		// The value is null when the launching intent carries no "good_id" extra.
		String title = getIntent().getStringExtra("good_id");
		mTitle = (TextView) findViewById(R.id.title);
		mTitle.setText(title);

	}

	private void initEvent() {

	}

	@Override
	public void onClick(View v) {
	}

}
