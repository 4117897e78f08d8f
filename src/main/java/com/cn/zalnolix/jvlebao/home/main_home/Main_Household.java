/*
 * Builds a screen whose ViewPager and ListView share one list of HouseholdBean entries, then
 * fetches a JSON reply with xUtils and fills that list. Each element of the reply's data array
 * supplies picSmall as the photo and name as the title. onCreate must create both adapters before
 * initData runs, since the reply callback notifies both of them. A parse failure is only logged
 * and leaves the list as it was; network errors, cancels and the finish callback do nothing.
 */
package com.cn.zalnolix.jvlebao.home.main_home;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.cn.zalnolix.jvlebao.R;
import com.cn.zalnolix.jvlebao.address.Address;
import com.cn.zalnolix.jvlebao.home.main_home.adapter.HouseholdViewPagerAdapter;
import com.cn.zalnolix.jvlebao.home.main_home.adapter.HousrholdListAdapter;
import com.cn.zalnolix.jvlebao.home.main_home.bean.HouseholdBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 到家服务频道: a pager and a list, both filled from MAIN_HOUSEHOLD_URL.
 */
public class Main_Household extends Activity {

	// Both adapters keep this list, so it is only cleared and refilled.
	private ArrayList<HouseholdBean> beansList = new ArrayList<HouseholdBean>();
	private HouseholdViewPagerAdapter pagerAdapter;
	private HousrholdListAdapter listAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_homefurnishing);
		((TextView) findViewById(R.id.title)).setText("到家服务");
		pagerAdapter = new HouseholdViewPagerAdapter(beansList, this);
		((ViewPager) findViewById(R.id.viewPager)).setAdapter(pagerAdapter);
		listAdapter = new HousrholdListAdapter(beansList, this);
		((ListView) findViewById(R.id.item_homefurnishing)).setAdapter(listAdapter);
		initData();
	}

	private void initData() {
		x.http().get(new RequestParams(Address.MAIN_HOUSEHOLD_URL), new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				try {
					JSONArray data = new JSONObject(result).getJSONArray("data");
					// Elements are parsed into a temporary list first, so a JSONException partway
					// through never reaches the shared list and both views keep their old rows.
					ArrayList<HouseholdBean> list = new ArrayList<HouseholdBean>();
					for (int i = 0; i < data.length(); i++) {
						JSONObject object = data.getJSONObject(i);
						HouseholdBean bean = new HouseholdBean();
						bean.setPhoto(object.getString("picSmall"));
						bean.setTitle(object.getString("name"));
						list.add(bean);
					}
					beansList.clear();
					beansList.addAll(list);
					// Both views must be told, because each adapter draws from the same list that
					// was just refilled.
					pagerAdapter.notifyDataSetChanged();
					listAdapter.notifyDataSetChanged();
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
