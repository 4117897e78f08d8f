/*
 * Shows a list of names fetched as JSON with xUtils; each element of the reply's data array adds
 * its name string. The adapter is given the names list itself, so onSuccess changes that same list
 * and then notifies the adapter. Parse failures are only logged, and network errors, cancels and
 * the finish callback do nothing.
 */
package com.cn.zalnolix.jvlebao.home.main_home;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.cn.zalnolix.jvlebao.R;
import com.cn.zalnolix.jvlebao.address.Address;
import com.cn.zalnolix.jvlebao.home.main_home.adapter.Main_Rim_Service_Adapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 周边服务频道: a list of the names from MAIN_RIM_SERVICE_URL.
 */
public class Main_Rim_Service extends Activity {

	private ArrayList<String> names = new ArrayList<String>();
	private Main_Rim_Service_Adapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_rim);
		((TextView) findViewById(R.id.title)).setText("周边服务");
		adapter = new Main_Rim_Service_Adapter(this, names);
		((ListView) findViewById(R.id.main_rim_list)).setAdapter(adapter);
		initData();
	}

	private void initData() {
		x.http().get(new RequestParams(Address.MAIN_RIM_SERVICE_URL), new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				try {
					// getJSONArray throws when data is missing or not an array; the catch logs it
					// before clear runs, so the old names stay.
					JSONArray data = new JSONObject(result).getJSONArray("data");
					names.clear();
					for (int i = 0; i < data.length(); i++) {
						names.add(data.getJSONObject(i).getString("name"));
					}
					adapter.notifyDataSetChanged();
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
