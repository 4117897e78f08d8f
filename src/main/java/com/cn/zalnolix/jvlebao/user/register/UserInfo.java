/*
 * Confirms the city passed in the intent extra city_name by showing it. The commit button saves
 * that city under city_name in the isRegister preferences, opens Act_Base and finishes, so back
 * does not return here.
 */
package com.cn.zalnolix.jvlebao.user.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cn.zalnolix.jvlebao.R;
import com.cn.zalnolix.jvlebao.act.Act_Base;

/**
 * 确认信息: shows the chosen city; commit stores it under "city_name" in the "isRegister"
 * preferences and reopens the main screen.
 */
public class UserInfo extends Activity implements View.OnClickListener {

	private String city_name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_info);
		city_name = getIntent().getStringExtra("city_name");
		((TextView) findViewById(R.id.title)).setText("确认信息");
		((TextView) findViewById(R.id.user_info_location)).setText(city_name);
		findViewById(R.id.user_info_commit).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// commit writes to storage before returning, so the city is saved before Act_Base is
		// started.
		getSharedPreferences("isRegister", MODE_PRIVATE).edit().putString("city_name", city_name).commit();
		startActivity(new Intent(this, Act_Base.class));
		finish();
	}

}
