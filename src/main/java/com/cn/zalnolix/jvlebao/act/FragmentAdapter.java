/*
 * Supplies the four tab fragments for Act_Base's ViewPager. Positions 0 to 3 map to home,
 * tenement, discover and user, the same order as Act_Base's TAB_ constants. FragmentPagerAdapter
 * calls getItem only when no fragment exists yet for a position.
 */
package com.cn.zalnolix.jvlebao.act;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cn.zalnolix.jvlebao.discover.DiscoverFragment;
import com.cn.zalnolix.jvlebao.home.HomeFragment;
import com.cn.zalnolix.jvlebao.tenement.TenementFragment;
import com.cn.zalnolix.jvlebao.user.UserFragment;

public class FragmentAdapter extends FragmentPagerAdapter {
	public static final int TAB_COUNT = 4;

	public FragmentAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int index) {

		// An index outside 0..3 returns null.
		Fragment fragment = null;
		switch (index) {
		case 0:
			fragment = new HomeFragment();
			break;
		case 1:
			fragment = new TenementFragment();
			break;
		case 2:
			fragment = new DiscoverFragment();
			break;
		case 3:
			fragment = new UserFragment();
			break;
		}
		return fragment;
	}

	@Override
	public int getCount() {

		return TAB_COUNT;
	}

}
