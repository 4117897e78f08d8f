package com.cn.zalnolix.jvlebao.coustom;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.zalnolix.jvlebao.R;

/**
 * 抢购倒计时: shows the seconds left as days, hours, minutes and seconds, two digits each, and
 * counts down once a second after start() until zero.
 */
public class RushBuyCountDownTimerView extends LinearLayout {

	private TextView tv_day_decade;
	private TextView tv_day_unit;
	private TextView tv_hour_decade;
	private TextView tv_hour_unit;
	private TextView tv_min_decade;
	private TextView tv_min_unit;
	private TextView tv_sec_decade;
	private TextView tv_sec_unit;

	private int seconds;
	/**
	 * Ticks run on the main looper, so the TextViews are only touched from the UI thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			if (!countDown()) {
				// Reposts itself until countDown reports zero, so the chain stops on its own.
				handler.postDelayed(this, 1000);
			}
		}
	};

	public RushBuyCountDownTimerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.view_countdowntimer, this);
		tv_day_decade = (TextView) findViewById(R.id.tv_day_decade);
		tv_day_unit = (TextView) findViewById(R.id.tv_day_unit);
		tv_hour_decade = (TextView) findViewById(R.id.tv_hour_decade);
		tv_hour_unit = (TextView) findViewById(R.id.tv_hour_unit);
		tv_min_decade = (TextView) findViewById(R.id.tv_min_decade);
		tv_min_unit = (TextView) findViewById(R.id.tv_min_unit);
		tv_sec_decade = (TextView) findViewById(R.id.tv_sec_decade);
		tv_sec_unit = (TextView) findViewById(R.id.tv_sec_unit);
	}

	/**
	 * Sets the seconds left and shows them.
	 */
	public void addTime(int seconds) {
		this.seconds = seconds;
		showTime();
	}

	/**
	 * Takes one second off; true once no time is left.
	 */
	public boolean countDown() {
		if (seconds > 0) {
			seconds--;
			showTime();
		}
		// This is also true when addTime set zero or less, so a started chain ends on its first
		// tick.
		return seconds <= 0;
	}

	/**
	 * Counts down once a second until zero.
	 */
	public void start() {
		// Drops any pending tick first, so calling start twice still counts one second per second.
		handler.removeCallbacks(tick);
		handler.postDelayed(tick, 1000);
	}

	private void showTime() {
		// For 90061 seconds this gives 1 day, 1 hour, 1 minute and 1 second, shown as 01 01 01 01.
		setDigits(tv_day_decade, tv_day_unit, seconds / 86400);
		setDigits(tv_hour_decade, tv_hour_unit, seconds % 86400 / 3600);
		setDigits(tv_min_decade, tv_min_unit, seconds % 3600 / 60);
		setDigits(tv_sec_decade, tv_sec_unit, seconds % 60);
	}

	private void setDigits(TextView decade, TextView unit, int value) {
		// A value of 100 or more gives a longer decade text. For example, 123 shows "12" and "3".
		decade.setText(String.valueOf(value / 10));
		unit.setText(String.valueOf(value % 10));
	}

}
