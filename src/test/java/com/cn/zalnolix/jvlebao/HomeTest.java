/*
 * Covers the main Act_Base screen: its four-tab pager and radio buttons, the back-key exit, the
 * home tab's offers, life list, ad carousel and countdown timers, and the shortcuts that open
 * channel screens. Most tests take a ready screen from ApiStandIn.home. Tests that need another
 * reply call ApiStandIn.start, then build Act_Base inside a try-with-resources replyWith block.
 * Timed behaviour is driven by idling the main looper for set durations. The exception is the back
 * key's two-second window, which reads wall-clock time and needs a real sleep. The static text
 * helper is shared with the other test classes.
 */
package com.cn.zalnolix.jvlebao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cn.zalnolix.jvlebao.act.Act_Base;
import com.cn.zalnolix.jvlebao.application.MyApplication;
import com.cn.zalnolix.jvlebao.bean.bean_home.AdBeanInfo;
import com.cn.zalnolix.jvlebao.coustom.RushBuyCountDownTimerView;
import com.cn.zalnolix.jvlebao.home.home_adapter.HomeViewPagerAdapter;
import com.cn.zalnolix.jvlebao.home.main_home.GoodsDetails;
import com.cn.zalnolix.jvlebao.home.main_home.Main_Alliance;
import com.cn.zalnolix.jvlebao.home.main_home.Main_City_Wide;
import com.cn.zalnolix.jvlebao.home.main_home.Main_Health;
import com.cn.zalnolix.jvlebao.home.main_home.Main_Household;
import com.cn.zalnolix.jvlebao.home.main_home.Main_More;
import com.cn.zalnolix.jvlebao.home.main_home.Main_Online;
import com.cn.zalnolix.jvlebao.home.main_home.Main_Rim_Service;
import com.cn.zalnolix.jvlebao.home.main_home.Main_Tenement;

import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.xutils.x;

/** The start, the tabs, the back key and the home tab. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	@Test
	public void startShowsFourTabsWithHomeFirst() throws Exception {
		Act_Base activity = ApiStandIn.home();
		assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
		// The xUtils global application must be the app class as well.
		assertTrue(x.app() instanceof MyApplication);
		ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
		assertEquals(4, pager.getAdapter().getCount());
		// The pager starts on item 0, and the home radio button is checked to match.
		assertEquals(0, pager.getCurrentItem());
		assertTrue(((RadioButton) activity.findViewById(R.id.main_tab_home_page)).isChecked());
		assertEquals("首页", ((TextView) activity.findViewById(R.id.frg_title)).getText().toString());
		assertEquals("我", ((TextView) activity.findViewById(R.id.main_tab_user_center)).getText().toString());
	}

	@Test
	public void tabsAndPagesFollowEachOther() throws Exception {
		Act_Base activity = ApiStandIn.home();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
		activity.findViewById(R.id.main_tab_discover).performClick();
		// Clicking a radio button moves the pager to that tab's index, and moving the pager checks
		// the matching button; both directions are tested.
		assertEquals(Act_Base.TAB_DISCOVER, pager.getCurrentItem());
		activity.findViewById(R.id.main_tab_tenement).performClick();
		assertEquals(Act_Base.TAB_TENEMENT, pager.getCurrentItem());
		pager.setCurrentItem(Act_Base.TAB_DISCOVER);
		assertTrue(((RadioButton) activity.findViewById(R.id.main_tab_discover)).isChecked());
		pager.setCurrentItem(Act_Base.TAB_HOME);
		assertTrue(((RadioButton) activity.findViewById(R.id.main_tab_home_page)).isChecked());
	}

	@Test
	public void backKeyAsksOnceThenFinishesWithinTwoSeconds() throws Exception {
		Act_Base activity = ApiStandIn.home();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// The first press is consumed, so onKeyDown returns true, and it only shows the prompt
		// toast.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());

		// A second press after the window has passed (wall-clock time) only asks again.
		Thread.sleep(2100);
		// Resetting clears the earlier toast so the next assertion can only match a new one.
		ShadowToast.reset();
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());

		// The app ends its process after finishing; the test keeps its own.
		SecurityManager keep = System.getSecurityManager();
		// The replacement manager allows every permission check but turns System.exit into a
		// SecurityException carrying the status, so the test JVM survives.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			// This third press falls within two seconds of the second, so the screen finishes and
			// exit is called with status 0.
			activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		} catch (SecurityException expected) {
			assertEquals("exit 0", expected.getMessage());
		} finally {
			// The earlier manager is restored in finally so later tests run without the exit trap.
			System.setSecurityManager(keep);
		}
		assertTrue(activity.isFinishing());
	}

	@Test
	public void homeShowsOffersLifeAndAds() throws Exception {
		Act_Base activity = ApiStandIn.home();
		assertEquals("城市名为空", text(activity, R.id.home_community_name));
		assertEquals("新鲜水果套餐", text(activity, R.id.tuan_describe_one));
		assertEquals("鲜花月卡", text(activity, R.id.tuan_describe_four));
		assertEquals("￥68", text(activity, R.id.tuan_price_one));
		assertEquals("￥149", text(activity, R.id.tuan_sale_four));
		TextView price = (TextView) activity.findViewById(R.id.tuan_price_tow);
		// The tuan_price_tow text must be drawn with the strike-through paint flag bit set.
		assertTrue((price.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);

		ListView life = (ListView) activity.findViewById(R.id.list_city_info);
		assertEquals(3, life.getAdapter().getCount());
		// Inside the scrolling page the list still lays out every row.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, life.getChildCount());
		View row = life.getAdapter().getView(1, null, life);
		assertEquals("周末跳蚤市场", ((TextView) row.findViewById(R.id.life_title)).getText().toString());
		assertEquals("2026-12-08", ((TextView) row.findViewById(R.id.life_data)).getText().toString());

		ViewPager ads = (ViewPager) activity.findViewById(R.id.home_view_pager);
		ViewGroup dots = (ViewGroup) activity.findViewById(R.id.dotLayout);
		// Three ads give three pages and three dots, and only the dot of the current page is
		// enabled.
		assertEquals(3, ads.getAdapter().getCount());
		assertEquals(3, dots.getChildCount());
		assertTrue(dots.getChildAt(0).isEnabled());
		assertFalse(dots.getChildAt(1).isEnabled());

		// The pager moves on every two seconds and its dot follows.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		assertEquals(1, ads.getCurrentItem());
		assertTrue(dots.getChildAt(1).isEnabled());
		assertFalse(dots.getChildAt(0).isEnabled());
		// Four more seconds bring two more moves: from 1 to 2, then from 2 back around to 0.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
		assertEquals(0, ads.getCurrentItem());
	}

	@Test
	public void fewerThanFourOffersStillFillTheLifeList() throws Exception {
		ApiStandIn.start();
		// Three copies of one offer give fewer than four offers, and the life array has a single
		// entry.
		String offer = "{\"tuan_id\":\"1\",\"photo\":\"\",\"title\":\"水果\",\"price\":\"9\",\"tuan_price\":\"5\",\"end_date\":\"\",\"count_down\":60}";
		String life = "{\"life_id\":\"1\",\"photo\":\"\",\"title\":\"旧书\",\"is_shop\":\"0\",\"top_date\":\"\",\"urgent_date\":\"\"}";
		try (AutoCloseable three = ApiStandIn.replyWith("{\"city_name\":\"\",\"city_id\":\"1\",\"tuan\":[" + offer + "," + offer
				+ "," + offer + "],\"life\":[" + life + "],\"ad\":[]}")) {
			Act_Base activity = Robolectric.buildActivity(Act_Base.class).setup().get();
			ListView list = (ListView) activity.findViewById(R.id.list_city_info);
			// The life list still fills with its one entry even though not every offer slot is
			// filled.
			ApiStandIn.waitUntil(() -> list.getAdapter().getCount() == 1);
		}
	}

	@Test
	public void adPagerStopsWithItsScreenAndEmptiesWithItsList() throws Exception {
		ApiStandIn.start();
		ActivityController<Act_Base> screen = Robolectric.buildActivity(Act_Base.class).setup();
		ViewPager ads = (ViewPager) screen.get().findViewById(R.id.home_view_pager);
		ApiStandIn.waitUntil(() -> ads.getAdapter().getCount() == 3);
		// Once the screen is paused, stopped and destroyed, the ads pager stays on item 0 through
		// 4000 ms of looper time.
		screen.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
		assertEquals(0, ads.getCurrentItem());

		ArrayList<AdBeanInfo> list = new ArrayList<>();
		list.add(new AdBeanInfo());
		// The adapter is built over a list that the test then clears; after notifyDataSetChanged,
		// getCount must follow the list down to 0.
		HomeViewPagerAdapter adapter = new HomeViewPagerAdapter(list, screen.get());
		list.clear();
		adapter.notifyDataSetChanged();
		assertEquals(0, adapter.getCount());
	}

	@Test
	public void savedCityShowsOnTheHomeLabel() throws Exception {
		// commit writes synchronously, so the name is stored before the home screen builds its
		// label.
		RuntimeEnvironment.getApplication().getSharedPreferences("isRegister", 0).edit().putString("city_name", "上海").commit();
		assertEquals("上海", text(ApiStandIn.home(), R.id.home_community_name));
	}

	@Test
	public void emptyHomeReplyShowsItsHint() throws Exception {
		ApiStandIn.start();
		// An empty reply body makes the home screen show the 请求接口为空 toast; the test waits because
		// the toast comes after setup returns.
		try (AutoCloseable empty = ApiStandIn.replyWith("")) {
			Robolectric.buildActivity(Act_Base.class).setup();
			ApiStandIn.waitUntil(() -> "请求接口为空".equals(ShadowToast.getTextOfLatestToast()));
		}
	}

	@Test
	public void offersCountDownOnceASecond() throws Exception {
		Act_Base activity = ApiStandIn.home();
		RushBuyCountDownTimerView timer = (RushBuyCountDownTimerView) activity.findViewById(R.id.timerview_one);
		// The shown time is read as seconds and must be positive so that a one-second drop can be
		// seen.
		int before = seconds(timer);
		assertTrue(before > 0);
		// One second, ended before the ad pager's first move shifts the looper clock.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(before - 1, seconds(timer));
	}

	@Test
	public void countDownShowsTwoDigitsEachAndStopsAtZero() throws Exception {
		Act_Base activity = ApiStandIn.home();
		RushBuyCountDownTimerView timer = (RushBuyCountDownTimerView) activity.findViewById(R.id.timerview_one);
		// 3*86400 + 14*3600 + 5*60 + 2 seconds shows as the fields 03, 14, 05 and 02, two digits
		// each.
		timer.addTime(3 * 86400 + 14 * 3600 + 5 * 60 + 2);
		assertEquals("03140502", digits(timer));
		timer.addTime(12 * 86400);
		// countDown returns false while time is left; one step from 12 days shows 11 23 59 59, one
		// second less.
		assertFalse(timer.countDown());
		assertEquals("11235959", digits(timer));
		timer.addTime(2);
		// With 2 seconds set and the timer started, five looper seconds run it out; it then stays
		// at zeros, and countDown returns true.
		timer.start();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals("00000000", digits(timer));
		assertTrue(timer.countDown());
		assertEquals("00000000", digits(timer));
	}

	@Test
	public void shortcutsOpenTheirChannels() throws Exception {
		Act_Base activity = ApiStandIn.home();
		// ids and screens pair by index; tuan_all_input and the four tuan food entries all open
		// Main_Online.
		int[] ids = {R.id.main_tenement, R.id.main_rim, R.id.main_household, R.id.main_health, R.id.main_online,
				R.id.main_city_wide, R.id.main_alliance, R.id.main_more, R.id.tuan_all_input, R.id.tuan_food_one,
				R.id.tuan_food_tow, R.id.tuan_food_three, R.id.tuan_food_four};
		Class<?>[] screens = {Main_Tenement.class, Main_Rim_Service.class, Main_Household.class, Main_Health.class,
				Main_Online.class, Main_City_Wide.class, Main_Alliance.class, Main_More.class, Main_Online.class,
				Main_Online.class, Main_Online.class, Main_Online.class, Main_Online.class};
		for (int i = 0; i < ids.length; i++) {
			// The 物业 tab holds the same icon ids; the home page's own come first in the tree.
			activity.findViewById(ids[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void adPageOpensItsDetails() throws Exception {
		Act_Base activity = ApiStandIn.home();
		ViewPager ads = (ViewPager) activity.findViewById(R.id.home_view_pager);
		// Clicking the first ad page starts GoodsDetails, and that screen shows the ad's image
		// address from the intent as its title.
		ads.getChildAt(0).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(GoodsDetails.class.getName(), intent.getComponent().getClassName());
		GoodsDetails details = Robolectric.buildActivity(GoodsDetails.class, intent).setup().get();
		assertEquals("http://api.shop.example/app/images/ad1.png", text(details, R.id.title));
	}

	/**
	 * Package-private so that the other test classes can import it statically; the view must be a
	 * TextView or the cast fails.
	 */
	static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String digits(RushBuyCountDownTimerView timer) {
		// Order is day, hour, minute, second, tens before units, so the result reads DDHHMMSS.
		int[] ids = {R.id.tv_day_decade, R.id.tv_day_unit, R.id.tv_hour_decade, R.id.tv_hour_unit, R.id.tv_min_decade,
				R.id.tv_min_unit, R.id.tv_sec_decade, R.id.tv_sec_unit};
		StringBuilder digits = new StringBuilder();
		for (int id : ids) {
			digits.append(((TextView) timer.findViewById(id)).getText());
		}
		return digits.toString();
	}

	/** The seconds a timer shows; its day digits may run past two. */
	private static int seconds(RushBuyCountDownTimerView timer) {
		// Each row pairs a field's tens and units views with its weight in seconds; for example,
		// 03 14 05 02 gives 259200 + 50400 + 300 + 2 = 309902.
		int[][] fields = {{R.id.tv_day_decade, R.id.tv_day_unit, 86400}, {R.id.tv_hour_decade, R.id.tv_hour_unit, 3600},
				{R.id.tv_min_decade, R.id.tv_min_unit, 60}, {R.id.tv_sec_decade, R.id.tv_sec_unit, 1}};
		int seconds = 0;
		for (int[] field : fields) {
			int decade = Integer.parseInt(((TextView) timer.findViewById(field[0])).getText().toString());
			int unit = Integer.parseInt(((TextView) timer.findViewById(field[1])).getText().toString());
			// decade*10+unit still adds up when the tens view shows more than one digit: "12" and
			// "3" give 123 days.
			seconds += (decade * 10 + unit) * field[2];
		}
		return seconds;
	}

}
