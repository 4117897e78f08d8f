/*
 * Signs a new account up. register first requires both password fields to match, then the
 * agreement box to be checked. The first check that fails shows its toast and nothing is sent.
 * Only then are account and password posted to serviceAPI plus USERLOGIN. The reply's msg is
 * always toasted, and a status of 200 finishes the screen, returning to the screen that opened it.
 * The clause link opens UserClause.
 */
package com.cn.zalnolix.jvlebao.user.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.zalnolix.jvlebao.R;
import com.cn.zalnolix.jvlebao.address.Address;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 用户注册: checks the two passwords and the agreement box, then posts the account and password;
 * on success goes back to the login screen.
 */
public class UserLogin extends Activity implements View.OnClickListener {

	private EditText mPhone;
	private EditText mPassword;
	private EditText mPasswordAgain;
	private CheckBox mAgree;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_login);
		initView();
	}

	private void initView() {
		((TextView) findViewById(R.id.title)).setText("注册");
		mPhone = (EditText) findViewById(R.id.user_login_phone);
		mPassword = (EditText) findViewById(R.id.user_login_password);
		mPasswordAgain = (EditText) findViewById(R.id.user_login_password_again);
		mAgree = (CheckBox) findViewById(R.id.user_login_agree);
		findViewById(R.id.clause).setOnClickListener(this);
		findViewById(R.id.user_request_login_commit).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.clause:
			startActivity(new Intent(this, UserClause.class));
			break;
		case R.id.user_request_login_commit:
			register();
			break;
		}
	}

	private void register() {
		String password = mPassword.getText().toString();
		// The match check runs first: with "one" and "two" typed, the mismatch toast shows even
		// when the box is checked. Two empty fields are equal and pass.
		if (!password.equals(mPasswordAgain.getText().toString())) {
			Toast.makeText(this, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
			return;
		}
		if (!mAgree.isChecked()) {
			Toast.makeText(this, "请先同意服务条款", Toast.LENGTH_SHORT).show();
			return;
		}
		RequestParams params = new RequestParams(Address.serviceAPI + Address.USERLOGIN);
		// The phone field is sent as account without any check of its own; only the passwords and
		// the box are validated here.
		params.addBodyParameter("account", mPhone.getText().toString());
		params.addBodyParameter("password", password);
		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				try {
					JSONObject object = new JSONObject(result);
					// msg is shown before the status is read, so refusals such as an existing
					// account are reported in the server's own words.
					Toast.makeText(UserLogin.this, object.getString("msg"), Toast.LENGTH_SHORT).show();
					// Any other status keeps the screen open for another try.
					if (object.getInt("status") == 200) {
						finish();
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
