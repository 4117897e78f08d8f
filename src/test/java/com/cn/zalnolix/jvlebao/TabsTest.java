/*
 * Covers the other three main tabs: the 物业 page's channel icons, the 发现 page's version, cache
 * cleanup and message entry, and the 我 page with its login and logout. Pages are found by page,
 * which searches the main pager's children for a title bar showing the given text. A login is made
 * by logIn, which signs the account up through ApiStandIn and writes the preference keys the app
 * reads. Each test that logs in uses a fresh random account name.
 */
package com.cn.zalnolix.jvlebao;

import static com.cn.zalnolix.jvlebao.HomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cn.zalnolix.jvlebao.act.Act_Base;
import com.cn.zalnolix.jvlebao.discover.children.MSG;
import com.cn.zalnolix.jvlebao.home.main_home.Main_Alliance;
import com.cn.zalnolix.jvlebao.home.main_home.Main_City_Wide;
import com.cn.zalnolix.jvlebao.home.main_home.Main_Health;
import com.cn.zalnolix.jvlebao.home.main_home.Main_Household;
import com.cn.zalnolix.jvlebao.home.main_home.Main_More;
import com.cn.zalnolix.jvlebao.home.main_home.Main_Online;
import com.cn.zalnolix.jvlebao.home.main_home.Main_Rim_Service;
import com.cn.zalnolix.jvlebao.home.main_home.Main_Tenement;
import com.cn.zalnolix.jvlebao.user.register.UserRegister;

import java.io.File;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The 物业, 发现 and 我 tabs, and logging out. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {

	@Test
	public void tenementIconsOpenTheChannels() throws Exception {
		Act_Base activity = ApiStandIn.home();
		activity.findViewById(R.id.main_tab_tenement).performClick();
		// Searching within this page rather than the activity reaches the 物业 tab's icons, not the
		// home page's icons, which share the same ids.
		View page = page(activity, "物业");
		int[] ids = {R.id.main_tenement, R.id.main_rim, R.id.main_household, R.id.main_health, R.id.main_online,
				R.id.main_city_wide, R.id.main_alliance, R.id.main_more};
		Class<?>[] screens = {Main_Tenement.class, Main_Rim_Service.class, Main_Household.class, Main_Health.class,
				Main_Online.class, Main_City_Wide.class, Main_Alliance.class, Main_More.class};
		for (int i = 0; i < ids.length; i++) {
			page.findViewById(ids[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void discoverShowsVersionAndCleansTheCache() throws Exception {
		Act_Base activity = ApiStandIn.home();
		View page = page(activity, "发现");
		assertEquals("1.0", ((TextView) page.findViewById(R.id.vsn)).getText().toString());
		// A file in an images folder inside the cache dir; cleaning must delete it and toast 已经清理,
		// while the cache dir itself remains.
		File cached = new File(new File(activity.getCacheDir(), "images"), "old.png");
		cached.getParentFile().mkdirs();
		assertTrue(cached.createNewFile());
		page.findViewById(R.id.dis_clean).performClick();
		assertEquals("已经清理", ShadowToast.getTextOfLatestToast());
		assertFalse(cached.exists());
		assertTrue(activity.getCacheDir().exists());
	}

	@Test
	public void discoverTabDoesNotLogOut() throws Exception {
		ApiStandIn.start();
		try (AutoCloseable any = ApiStandIn.replyWith("")) {
			// asked is cleared so only the requests from this startup are counted; the empty reply
			// answers all of them.
			ApiStandIn.asked.clear();
			Robolectric.buildActivity(Act_Base.class).setup();
			// The home, 物业 and 发现 tabs each ask once as the main screen starts.
			ApiStandIn.waitUntil(() -> ApiStandIn.asked.size() >= 3);
		}
		// The list's text doubles as the failure message, so a failing run shows every request
		// that was made.
		assertFalse(ApiStandIn.asked.toString(), ApiStandIn.asked.toString().contains("logout"));
	}

	@Test
	public void messagesNeedALogin() throws Exception {
		Act_Base loggedOut = ApiStandIn.home();
		page(loggedOut, "发现").findViewById(R.id.dis_msg).performClick();
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		// While logged out, the message entry only shows a toast and starts no screen.
		assertEquals(null, shadowOf(loggedOut).getNextStartedActivity());

		logIn("msg" + UUID.randomUUID(), "pw");
		Act_Base loggedIn = ApiStandIn.home();
		page(loggedIn, "发现").findViewById(R.id.dis_msg).performClick();
		// The started intent is handed to buildActivity so MSG opens with the same extras it was
		// started with.
		MSG messages = Robolectric.buildActivity(MSG.class, shadowOf(loggedIn).getNextStartedActivity()).setup().get();
		assertEquals("我的消息", text(messages, R.id.title));
	}

	@Test
	public void userTabLoggedOutOpensTheLogin() throws Exception {
		Act_Base activity = ApiStandIn.home();
		activity.findViewById(R.id.main_tab_user_center).performClick();
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		assertEquals(UserRegister.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void userTabLoggedInShowsTheNicknameAndLogsOut() throws Exception {
		String account = "me" + UUID.randomUUID();
		SharedPreferences preferences = logIn(account, "secret");
		// openUserTab waits for a page titled with the account name, which is how the logged-in 我
		// page shows the nickname.
		Act_Base activity = openUserTab(account);
		page(activity, account).findViewById(R.id.user_my_exit).performClick();
		ApiStandIn.waitUntil(() -> "已退出登录".equals(ShadowToast.getTextOfLatestToast()));
		// A successful logout removes uname, upwd and city_name, leaves isRegister false and
		// restarts Act_Base.
		assertFalse(preferences.contains("uname"));
		assertFalse(preferences.contains("upwd"));
		assertFalse(preferences.getBoolean("isRegister", false));
		assertFalse(preferences.contains("city_name"));
		assertEquals(Act_Base.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void refusedOrUnreadableLogoutKeepsTheLogin() throws Exception {
		String account = "keep" + UUID.randomUUID();
		SharedPreferences preferences = logIn(account, "secret");
		Act_Base activity = openUserTab(account);
		// A reply with status 500 shows its msg as the toast and keeps the login.
		try (AutoCloseable refusing = ApiStandIn.replyWith("{\"status\":500,\"msg\":\"退出失败\"}")) {
			page(activity, account).findViewById(R.id.user_my_exit).performClick();
			ApiStandIn.waitUntil(() -> "退出失败".equals(ShadowToast.getTextOfLatestToast()));
		}
		// An HTML body is not the expected reply; the test waits for the latest dialog to close,
		// then checks that nothing was cleared.
		try (AutoCloseable unreadable = ApiStandIn.replyWith("<html></html>")) {
			page(activity, account).findViewById(R.id.user_my_exit).performClick();
			ApiStandIn.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
		}
		assertEquals(account, preferences.getString("uname", ""));
		assertTrue(preferences.getBoolean("isRegister", false));
		assertFalse(activity.isFinishing());
	}

	/** Signs the account up on the stand-in and stores it as the login screen does. */
	private static SharedPreferences logIn(String account, String password) throws Exception {
		// The account is registered through ApiStandIn before the preferences claim the login.
		ApiStandIn.signUp(account, password);
		SharedPreferences preferences = RuntimeEnvironment.getApplication().getSharedPreferences("isRegister", 0);
		// Writes uname, upwd, isRegister true and city_name into the isRegister preferences;
		// commit is synchronous, so the next screen built reads them.
		preferences.edit().putString("uname", account).putString("upwd", password).putBoolean("isRegister", true)
				.putString("city_name", "上海").commit();
		return preferences;
	}

	private static Act_Base openUserTab(String nickname) throws Exception {
		Act_Base activity = ApiStandIn.home();
		activity.findViewById(R.id.main_tab_user_center).performClick();
		// The 我 page's content comes after the click, so this waits until a pager child is titled
		// with the nickname.
		ApiStandIn.waitUntil(() -> page(activity, nickname) != null);
		return activity;
	}

	/** The pager's page whose title bar shows this title. */
	static View page(Act_Base activity, String title) {
		ViewGroup pager = (ViewGroup) activity.findViewById(R.id.viewpager);
		for (int i = 0; i < pager.getChildCount(); i++) {
			// A page without a title bar gives null and is skipped; if no page matches, null is
			// returned, which openUserTab waits past.
			TextView bar = (TextView) pager.getChildAt(i).findViewById(R.id.title);
			if (bar != null && title.equals(bar.getText().toString())) {
				return pager.getChildAt(i);
			}
		}
		return null;
	}

}
