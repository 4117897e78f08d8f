/*
 * Walks the city and community choice from the home tab's label through GetCityName,
 * GetCommunityName and UserInfo. Each screen's started Intent is passed into the next
 * buildActivity so its extras carry over. Every hop goes through pick, which clicks a row, checks
 * the class of the next screen and checks that the current screen is finishing. The second test
 * covers a city with no communities, whose dialog buttons both lead back to the city list. It also
 * covers a community screen opened with no extras.
 */
package com.cn.zalnolix.jvlebao;

import static com.cn.zalnolix.jvlebao.HomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.cn.zalnolix.jvlebao.act.Act_Base;
import com.cn.zalnolix.jvlebao.user.register.GetCityName;
import com.cn.zalnolix.jvlebao.user.register.GetCommunityName;
import com.cn.zalnolix.jvlebao.user.register.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The city and community choice, from the home tab's city label back to the home tab. */
@RunWith(RobolectricTestRunner.class)
public class CityTest {

	@Test
	public void chosenCityShowsOnTheHomeTab() throws Exception {
		GetCityName cities = openCities();
		ListView cityList = (ListView) cities.findViewById(R.id.user_get_city);
		assertEquals("北京", row(cityList, 0));
		Intent intent = pick(cities, cityList, 0, GetCommunityName.class);
		// Picking the first city puts its id into the intent as the string extra city_id.
		assertEquals("1", intent.getStringExtra("city_id"));

		GetCommunityName communities = Robolectric.buildActivity(GetCommunityName.class, intent).setup().get();
		assertEquals("北京", text(communities, R.id.city_name));
		ListView communityList = (ListView) communities.findViewById(R.id.user_get_community);
		ApiStandIn.waitUntil(() -> communityList.getAdapter().getCount() == 2);
		assertEquals("回龙观小区", row(communityList, 1));

		// Clicking community row 1 yields the intent that builds UserInfo directly.
		UserInfo info = Robolectric.buildActivity(UserInfo.class, pick(communities, communityList, 1, UserInfo.class)).setup().get();
		assertEquals("北京", text(info, R.id.user_info_location));
		info.findViewById(R.id.user_info_commit).performClick();
		// Committing the form stores the city under city_name in the isRegister preferences.
		assertEquals("北京", RuntimeEnvironment.getApplication().getSharedPreferences("isRegister", 0).getString("city_name", ""));
		Intent back = shadowOf(info).getNextStartedActivity();
		assertEquals(Act_Base.class.getName(), back.getComponent().getClassName());
		assertTrue(info.isFinishing());
		// A new home screen, built after the commit, reads the saved name into its city label.
		assertEquals("北京", text(ApiStandIn.home(), R.id.home_community_name));
	}

	@Test
	public void cityWithoutCommunitiesLeadsBackToTheCities() throws Exception {
		GetCityName cities = openCities();
		ListView cityList = (ListView) cities.findViewById(R.id.user_get_city);
		assertEquals("拉萨", row(cityList, 2));
		Intent intent = pick(cities, cityList, 2, GetCommunityName.class);
		GetCommunityName communities = Robolectric.buildActivity(GetCommunityName.class, intent).setup().get();
		// The home screen's loading dialog came first; wait for this screen's own.
		ApiStandIn.waitUntil(() -> "所选城市未添加小区".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(0, ((ListView) communities.findViewById(R.id.user_get_community)).getAdapter().getCount());
		// Both buttons are tried on the same dialog. After each click the main looper is idled so
		// the started activity is recorded before it is read from the application's shadow.
		for (int button : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
			dialog.getButton(button).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			assertEquals(GetCityName.class.getName(), next.getComponent().getClassName());
			assertTrue(communities.isFinishing());
		}

		// Started without a city, the screen still opens and says so.
		GetCommunityName none = Robolectric.buildActivity(GetCommunityName.class, new Intent()).setup().get();
		assertTrue(ShadowToast.showedToast("小区名字为空"));
		assertEquals("选择所在小区", text(none, R.id.title));
	}

	/** The home tab's city label opens the city list, which fills from the stand-in. */
	private static GetCityName openCities() throws Exception {
		Act_Base home = ApiStandIn.home();
		home.findViewById(R.id.home_community_name).performClick();
		// Clicking the label finishes the home screen as it starts GetCityName.
		assertTrue(home.isFinishing());
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(GetCityName.class.getName(), intent.getComponent().getClassName());
		GetCityName cities = Robolectric.buildActivity(GetCityName.class, intent).setup().get();
		ListView cityList = (ListView) cities.findViewById(R.id.user_get_city);
		// Three cities are expected, and openCities returns only once all have arrived, so callers
		// can index rows 0 to 2 directly.
		ApiStandIn.waitUntil(() -> cityList.getAdapter().getCount() == 3);
		return cities;
	}

	private static Intent pick(Activity activity, ListView list, int position, Class<?> next) {
		// A freshly inflated row at that position is passed as the clicked view, and the position
		// doubles as the row id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(next.getName(), intent.getComponent().getClassName());
		assertTrue(activity.isFinishing());
		return intent;
	}

	private static String row(ListView list, int position) {
		// Each row of these lists is itself a TextView, so the adapter's view is cast directly.
		return ((android.widget.TextView) list.getAdapter().getView(position, null, list)).getText().toString();
	}

}
