/*
 * Logs an account in. login posts the typed account and password to serviceAPI plus USERREGISTER.
 * On status 200 it writes uname, upwd and isRegister=true to the isRegister preferences, opens
 * Act_Base and finishes. Any other status toasts the reply's msg. The second button opens
 * UserLogin, the sign-up screen. Network errors and JSON failures show nothing.
 */
package com.cn.zalnolix.jvlebao.user.register;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.zalnolix.jvlebao.R;
import com.cn.zalnolix.jvlebao.act.Act_Base;
import com.cn.zalnolix.jvlebao.address.Address;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 用户登录: posts the account and password; on success stores them in the "isRegister"
 * preferences and opens the main screen.
 */
public class UserRegister extends Activity implements View.OnClickListener {

	private EditText mName;
	private EditText mPassword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_register);
		initView();
	}

	private void initView() {
		((TextView) findViewById(R.id.title)).setText("登录");
		mName = (EditText) findViewById(R.id.regiter_name);
		mPassword = (EditText) findViewById(R.id.regiter_password);
		findViewById(R.id.register_start).setOnClickListener(this);
		findViewById(R.id.register_register).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.register_start:
			login();
			break;
		case R.id.register_register:
			startActivity(new Intent(this, UserLogin.class));
			break;
		}
	}

	private void login() {
		// Both values are final and read once, so the callback stores exactly what was sent even
		// if the fields change before the reply arrives.
		final String account = mName.getText().toString();
		final String password = mPassword.getText().toString();
		RequestParams params = new RequestParams(Address.serviceAPI + Address.USERREGISTER);
		params.addBodyParameter("account", account);
		params.addBodyParameter("password", password);
		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				try {
					JSONObject object = new JSONObject(result);
					// Preferences are written and the screen changes only on 200; msg is read only
					// on the other branch.
					if (object.getInt("status") == 200) {
						SharedPreferences.Editor editor = getSharedPreferences("isRegister", MODE_PRIVATE).edit();
						editor.putString("uname", account);
						editor.putString("upwd", password);
						editor.putBoolean("isRegister", true);
						// commit writes to storage before returning, so all three values are saved
						// before Act_Base starts.
						editor.commit();
						startActivity(new Intent(UserRegister.this, Act_Base.class));
						finish();
					} else {
						Toast.makeText(UserRegister.this, object.getString("msg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Throwable throwable, boolean isOnCallback) {
			}

			@Override
			public void onCancelled(CancelledException cex) {
			}

			@Override
			public void onFinished() {
			}
		});
	}

}
