/*
 * Hosts the four main tabs in a ViewPager and keeps the pager and a row of four radio buttons in
 * step. A button click moves the pager through onClick, and a swipe checks the matching button
 * through the page-change listener. The pages come from FragmentAdapter, and the TAB_ constants
 * act as both pager positions and adapter indexes. The activity can also read a stored login flag
 * from shared preferences. The back key exits only when pressed twice within two seconds.
 */
package com.cn.zalnolix.jvlebao.act;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import com.cn.zalnolix.jvlebao.R;
import com.cn.zalnolix.jvlebao.user.register.UserRegister;

public class Act_Base extends FragmentActivity implements View.OnClickListener {

	/**
	 * These values are pager positions and must match the order in which FragmentAdapter.getItem
	 * builds fragments (0 home, 1 tenement, 2 discover, 3 user).
	 */
	public static final int TAB_HOME = 0;
	public static final int TAB_TENEMENT = 1;
	public static final int TAB_DISCOVER = 2;
	public static final int TAB_USER = 3;

	private ViewPager viewPager;

	private RadioButton main_tab_home_page;
	private RadioButton main_tab_tenement;
	private RadioButton main_tab_discover;
	private RadioButton main_tab_user_center;

	// 判断用户是否登录
	private boolean isRegister = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_base);
		// initView must run first, because addListener uses viewPager, which initView assigns.
		this.initView();
		this.addListener();
	}

	private void initView() {
		viewPager = (ViewPager) findViewById(R.id.viewpager);// 界面
		// There are only four pages, so a limit of 4 covers every page beside the current one, and
		// no tab fragment is destroyed when switching tabs.
		viewPager.setOffscreenPageLimit(4);// 最多预加载4个后面的部分界面

		// 四大界面选择框
		main_tab_home_page = (RadioButton) findViewById(R.id.main_tab_home_page);
		main_tab_tenement = (RadioButton) findViewById(R.id.main_tab_tenement);
		main_tab_discover = (RadioButton) findViewById(R.id.main_tab_discover);
		main_tab_user_center = (RadioButton) findViewById(R.id.main_tab_user_center);

		// 点击事件
		main_tab_home_page.setOnClickListener(this);
		main_tab_tenement.setOnClickListener(this);
		main_tab_discover.setOnClickListener(this);
		main_tab_user_center.setOnClickListener(this);

		viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager()));

	}

	private void addListener() {
		// Swiping pages checks the matching radio button.
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {

				// A position outside 0..3 matches no case and leaves every button as it was.
				switch (position) {
				case TAB_HOME:
					main_tab_home_page.setChecked(true);

					break;
				case TAB_TENEMENT:
					main_tab_tenement.setChecked(true);

					break;
				case TAB_DISCOVER:
					main_tab_discover.setChecked(true);

					break;
				case TAB_USER:
					main_tab_user_center.setChecked(true);
					break;
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	@Override
	public void onClick(View view) {

		// setCurrentItem also fires onPageSelected, which checks the clicked button again; any
		// other view id is ignored.
		switch (view.getId()) {
		case R.id.main_tab_home_page:

			viewPager.setCurrentItem(TAB_HOME);

			break;
		case R.id.main_tab_tenement:

			viewPager.setCurrentItem(TAB_TENEMENT);

			break;
		case R.id.main_tab_discover:

			viewPager.setCurrentItem(TAB_DISCOVER);

			break;
		case R.id.main_tab_user_center:

			viewPager.setCurrentItem(TAB_USER);

			break;
		}
	}

	// 判断用户登录是否
	private void isRegister() {

		// 拿到密码存储文件
		SharedPreferences mSharedPreferences = getSharedPreferences("isRegister", MODE_PRIVATE);

		// Falls back to an empty string when no name has been stored.
		String name = mSharedPreferences.getString("uname", "");

		isRegister = mSharedPreferences.getBoolean("isRegister", false);

		Toast.makeText(getApplicationContext(), name, Toast.LENGTH_SHORT).show();
		Toast.makeText(getApplicationContext(), isRegister + "", Toast.LENGTH_SHORT).show();

		// A missing flag reads as false, so a user who never logged in is sent to the registration
		// screen and the pager returns to home.
		if (!isRegister) {
			Toast.makeText(getApplicationContext(), "请先登录", Toast.LENGTH_SHORT).show();
			startActivity(new Intent(this, UserRegister.class));
			main_tab_home_page.setChecked(true);
			viewPager.setCurrentItem(TAB_HOME);
		} else {
			viewPager.setCurrentItem(TAB_USER);
		}

	}

	/**
	 * Time of the last back press that showed the hint. It starts at 0, so the first press always
	 * shows the hint.
	 */
	private long exitTime = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
			// Example: a press at t=10000 shows the hint and stores 10000. A press at 11500 gives
			// 1500, which is not over 2000, so the app exits. A press at 12500 gives 2500, which
			// shows the hint again and stores 12500.
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();
			} else {
				finish();
				System.exit(0);
			}
			// Consuming the event stops the default back handling from also closing the activity
			// on the first press.
			return true;
		}

		return super.onKeyDown(keyCode, event);

	}

	/**
	 * The page-change listener then checks the home button, so only the pager needs to be moved
	 * here.
	 */
	public void backToHome() {
		viewPager.setCurrentItem(TAB_HOME);
	}

}
