/*
 * Drives the login, sign-up and terms screens under Robolectric against the server that
 * ApiStandIn.start launches. The tests check toasts, started activities and stored preferences.
 * Each account name gets a random UUID suffix, so repeated runs and the duplicate-account check
 * never meet an account left by another test. The xUtils callbacks run on the main looper, so each
 * check after a request goes through ApiStandIn.waitUntil, which idles that looper until the
 * condition holds. The logIn and openSignUp helpers start the server first and build the screens
 * the way the app reaches them.
 */
package com.cn.zalnolix.jvlebao;

import static com.cn.zalnolix.jvlebao.HomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.cn.zalnolix.jvlebao.act.Act_Base;
import com.cn.zalnolix.jvlebao.user.register.UserClause;
import com.cn.zalnolix.jvlebao.user.register.UserLogin;
import com.cn.zalnolix.jvlebao.user.register.UserRegister;

import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Logging in, signing up and the terms. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	@Test
	public void loginStoresTheAccountAndOpensTheMainScreen() throws Exception {
		String account = "in" + UUID.randomUUID();
		// The account is signed up directly over HTTP, so this test depends only on the login
		// screen.
		ApiStandIn.signUp(account, "secret");
		UserRegister login = logIn(account, "secret");
		// peek leaves the started intent in place for the get on the next line.
		ApiStandIn.waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
		assertEquals(Act_Base.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		assertTrue(login.isFinishing());
		SharedPreferences preferences = preferences();
		assertEquals(account, preferences.getString("uname", ""));
		assertEquals("secret", preferences.getString("upwd", ""));
		assertTrue(preferences.getBoolean("isRegister", false));
	}

	@Test
	public void wrongPasswordIsRefused() throws Exception {
		String account = "no" + UUID.randomUUID();
		ApiStandIn.signUp(account, "secret");
		UserRegister login = logIn(account, "guess");
		// The test waits for the refusal toast, because a failed login starts no activity to wait
		// for.
		ApiStandIn.waitUntil(() -> "帐号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(login).getNextStartedActivity());
		// Robolectric gives each test a fresh application, so the flag here could only have come
		// from this failed login.
		assertFalse(preferences().getBoolean("isRegister", false));
	}

	@Test
	public void signUpChecksItsFormThenReturnsToLogin() throws Exception {
		UserLogin signUp = openSignUp();
		String account = "new" + UUID.randomUUID();
		fill(signUp, R.id.user_login_phone, account);
		fill(signUp, R.id.user_login_password, "one");
		// The passwords "one" and "two" differ while the box is checked, so only the match check
		// can fail.
		fill(signUp, R.id.user_login_password_again, "two");
		((CheckBox) signUp.findViewById(R.id.user_login_agree)).setChecked(true);
		signUp.findViewById(R.id.user_request_login_commit).performClick();
		assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());

		fill(signUp, R.id.user_login_password_again, "one");
		((CheckBox) signUp.findViewById(R.id.user_login_agree)).setChecked(false);
		signUp.findViewById(R.id.user_request_login_commit).performClick();
		assertEquals("请先同意服务条款", ShadowToast.getTextOfLatestToast());

		((CheckBox) signUp.findViewById(R.id.user_login_agree)).setChecked(true);
		signUp.findViewById(R.id.user_request_login_commit).performClick();
		// Both checks pass, so the request is sent and the test waits for the server's success
		// msg.
		ApiStandIn.waitUntil(() -> "注册成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(signUp.isFinishing());

		// The same account again is refused, and the screen stays.
		UserLogin again = openSignUp();
		// Both password fields are left empty here. Two empty strings pass the match check, so the
		// only refusal left is the server's.
		fill(again, R.id.user_login_phone, account);
		((CheckBox) again.findViewById(R.id.user_login_agree)).setChecked(true);
		again.findViewById(R.id.user_request_login_commit).performClick();
		ApiStandIn.waitUntil(() -> "帐号已存在".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(again.isFinishing());
	}

	@Test
	public void termsLoadTheAgreementPage() throws Exception {
		UserLogin signUp = openSignUp();
		signUp.findViewById(R.id.clause).performClick();
		// The click starts UserClause with no extras, and the same intent builds that screen
		// below.
		Intent intent = shadowOf(signUp).getNextStartedActivity();
		assertEquals(UserClause.class.getName(), intent.getComponent().getClassName());
		UserClause terms = Robolectric.buildActivity(UserClause.class, intent).setup().get();
		assertEquals("居乐宝服务条款", text(terms, R.id.title));
		WebView page = (WebView) terms.findViewById(R.id.our_webview);
		assertEquals("http://api.example/app/datas/agreement.html", shadowOf(page).getLastLoadedUrl());
		// The loading dialog closes once the page has loaded.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// onPageFinished is called by hand, because Robolectric's WebView does not load pages
		// itself.
		shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	private static UserRegister logIn(String account, String password) throws Exception {
		ApiStandIn.start();
		// setup runs create, start and resume, so the click listeners exist before fill and
		// performClick.
		UserRegister login = Robolectric.buildActivity(UserRegister.class).setup().get();
		fill(login, R.id.regiter_name, account);
		fill(login, R.id.regiter_password, password);
		login.findViewById(R.id.register_start).performClick();
		return login;
	}

	/** The login screen's sign-up entry opens the sign-up screen. */
	private static UserLogin openSignUp() throws Exception {
		ApiStandIn.start();
		UserRegister login = Robolectric.buildActivity(UserRegister.class).setup().get();
		login.findViewById(R.id.register_register).performClick();
		Intent intent = shadowOf(login).getNextStartedActivity();
		assertEquals(UserLogin.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(UserLogin.class, intent).setup().get();
	}

	/**
	 * The text is set directly, because the screens read their fields only when a button is
	 * clicked.
	 */
	private static void fill(android.app.Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private static SharedPreferences preferences() {
		// Mode 0 is MODE_PRIVATE, the mode the screens use for the same file.
		return RuntimeEnvironment.getApplication().getSharedPreferences("isRegister", 0);
	}

}
