/*
 * Opens each channel screen under Robolectric and checks its title, its lists and pager, and that
 * the back key finishes it. The household and surrounding-service tests call ApiStandIn.start
 * before building the activity. They wait on adapter counts because the rows arrive after setup
 * returns. The plain channels need no data and are checked in one loop over two parallel arrays of
 * classes and titles.
 */
package com.cn.zalnolix.jvlebao;

import static com.cn.zalnolix.jvlebao.HomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cn.zalnolix.jvlebao.home.main_home.Main_Alliance;
import com.cn.zalnolix.jvlebao.home.main_home.Main_City_Wide;
import com.cn.zalnolix.jvlebao.home.main_home.Main_Health;
import com.cn.zalnolix.jvlebao.home.main_home.Main_Household;
import com.cn.zalnolix.jvlebao.home.main_home.Main_More;
import com.cn.zalnolix.jvlebao.home.main_home.Main_Online;
import com.cn.zalnolix.jvlebao.home.main_home.Main_Rim_Service;
import com.cn.zalnolix.jvlebao.home.main_home.Main_Tenement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The channel screens. */
@RunWith(RobolectricTestRunner.class)
public class ChannelTest {

	@Test
	public void householdFillsItsPagerAndList() throws Exception {
		ApiStandIn.start();
		Main_Household household = Robolectric.buildActivity(Main_Household.class).setup().get();
		assertEquals("到家服务", text(household, R.id.title));
		ListView list = (ListView) household.findViewById(R.id.item_homefurnishing);
		// The rows come after setup, so the test waits for all five before reading one; getView
		// with a null convertView inflates a fresh row to read from.
		ApiStandIn.waitUntil(() -> list.getAdapter().getCount() == 5);
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("管道疏通", ((TextView) row.findViewById(R.id.furnishing_title)).getText().toString());

		// Each pager page is the photo page layout, one an entry.
		ViewPager pager = (ViewPager) household.findViewById(R.id.viewPager);
		assertEquals(5, pager.getAdapter().getCount());
		// The pager's first child is its first page, an ImageView; its photo loads later, so the
		// test waits until the drawable becomes a BitmapDrawable.
		View page = pager.getChildAt(0);
		assertEquals(R.id.bese_list, page.getId());
		ApiStandIn.waitUntil(() -> ((ImageView) page).getDrawable() instanceof BitmapDrawable);
	}

	@Test
	public void rimServiceFillsItsList() throws Exception {
		ApiStandIn.start();
		Main_Rim_Service rim = Robolectric.buildActivity(Main_Rim_Service.class).setup().get();
		assertEquals("周边服务", text(rim, R.id.title));
		ListView list = (ListView) rim.findViewById(R.id.main_rim_list);
		ApiStandIn.waitUntil(() -> list.getAdapter().getCount() == 5);
		View row = list.getAdapter().getView(4, null, list);
		assertEquals("家政保姆", ((TextView) row.findViewById(R.id.item_rim_title)).getText().toString());
	}

	@Test
	public void plainChannelsShowTheirTitlesAndCloseOnBack() throws Exception {
		// screens and titles pair by index, so both arrays must keep the same length and order.
		Class<?>[] screens = {Main_Tenement.class, Main_Health.class, Main_City_Wide.class, Main_Alliance.class,
				Main_Online.class, Main_More.class};
		String[] titles = {"楼盘", "健康", "同城", "联盟", "在线购物", "更多"};
		for (int i = 0; i < screens.length; i++) {
			@SuppressWarnings("unchecked")
			Activity screen = Robolectric.buildActivity((Class<Activity>) screens[i]).setup().get();
			assertEquals(titles[i], text(screen, R.id.title));
			screen.onBackPressed();
			assertTrue(screen.isFinishing());
		}
	}

}
