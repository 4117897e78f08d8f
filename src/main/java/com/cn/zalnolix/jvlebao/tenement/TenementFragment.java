/*
 * Property-services tab. It inflates the main_community layout, hides the back icon, sets the
 * header title, and makes each of the eight service icons open its own activity. onCreateView
 * calls initView first, because initEvent attaches listeners to the fields initView fills;
 * initData then starts an asynchronous GET to Address.TENEMENT_URL. A non-empty response body is
 * passed to jsonDatas, and an empty one shows a toast. Every click arrives at the shared onClick,
 * which picks the target activity by view id and starts it through frgIntentAct.
 */
package com.cn.zalnolix.jvlebao.tenement;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.zalnolix.jvlebao.R;
import com.cn.zalnolix.jvlebao.address.Address;
import com.cn.zalnolix.jvlebao.home.main_home.Main_Alliance;
import com.cn.zalnolix.jvlebao.home.main_home.Main_City_Wide;
import com.cn.zalnolix.jvlebao.home.main_home.Main_Health;
import com.cn.zalnolix.jvlebao.home.main_home.Main_Household;
import com.cn.zalnolix.jvlebao.home.main_home.Main_More;
import com.cn.zalnolix.jvlebao.home.main_home.Main_Online;
import com.cn.zalnolix.jvlebao.home.main_home.Main_Rim_Service;
import com.cn.zalnolix.jvlebao.home.main_home.Main_Tenement;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 自定义frg的碎片化布局文件
 * 
 * */
public class TenementFragment extends Fragment implements View.OnClickListener {

	/**
	 * Header title text; it also receives the shared click listener.
	 */
	private TextView mTitle;
	private ImageView mImageBack;

	// 物业界面的八个图片变量设置
	private ImageView main_tenement;
	/**
	 * Each icon field is filled in initView and registered in initEvent, and its resource id
	 * selects a case in onClick.
	 */
	private ImageView main_rim;
	private ImageView main_household;
	private ImageView main_health;
	private ImageView main_online;
	private ImageView main_city_wide;
	private ImageView main_alliance;
	private ImageView main_more;

	// 数据请求url
	private RequestParams url;

	/**
	 * Builds the view, wires listeners, then starts the network request, in that order.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View view = inflater.inflate(R.layout.main_community, container, false);
		initView(view);
		initEvent();
		initData();
		return view;
	}

	private void initEvent() {

		// onClick has no case for the title's id, so a tap on the title falls to default and does
		// nothing.
		mTitle.setOnClickListener(this);
		// 物业八个小图标中点击事件的响应
		main_tenement.setOnClickListener(this);
		main_rim.setOnClickListener(this);
		main_household.setOnClickListener(this);
		main_health.setOnClickListener(this);
		main_online.setOnClickListener(this);
		main_city_wide.setOnClickListener(this);
		main_alliance.setOnClickListener(this);
		main_more.setOnClickListener(this);
	}

	// 初始化控件
	private void initView(View view) {

		// Fragment里面获取控件必须在视图里面去获取
		mTitle = (TextView) view.findViewById(R.id.title);
		mImageBack = (ImageView) view.findViewById(R.id.back);
		// INVISIBLE hides the back icon but keeps its space in the header layout, unlike GONE.
		mImageBack.setVisibility(View.INVISIBLE);
		mTitle.setText("物业");
		// 八个小图标的初始化
		main_tenement = (ImageView) view.findViewById(R.id.main_tenement);
		main_rim = (ImageView) view.findViewById(R.id.main_rim);
		main_household = (ImageView) view.findViewById(R.id.main_household);
		main_health = (ImageView) view.findViewById(R.id.main_health);
		main_online = (ImageView) view.findViewById(R.id.main_online);
		main_city_wide = (ImageView) view.findViewById(R.id.main_city_wide);
		main_alliance = (ImageView) view.findViewById(R.id.main_alliance);
		main_more = (ImageView) view.findViewById(R.id.main_more);

	}

	/**
	 * Requests the tab's data without blocking; results arrive later through the callback methods
	 * below.
	 */
	private void initData() {

		// 获取物业的数据接口地址
		url = new RequestParams(Address.TENEMENT_URL);
		// The request is asynchronous, so onCreateView returns before any of these callbacks run.
		x.http().get(url, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				// TextUtils.isEmpty already returns true for null, so a null body and a
				// zero-length body both take the toast branch.
				if (result == null || TextUtils.isEmpty(result)) {
					Toast.makeText(getActivity(), "请求接口为空", Toast.LENGTH_SHORT)
							.show();
				} else {
					Log.e("发现！数据请求成功", "开始工作吧少年");
					jsonDatas(result);
				}

			}

			private void jsonDatas(String json) {

			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {
			}

			@Override
			public void onFinished() {
			}
		});
	}

	/**
	 * 物业的Fragment的点击事件；
	 */
	@Override
	public void onClick(View v) {

		// Routes each registered icon to one activity class, and any other id takes the default
		// branch.
		switch (v.getId()) {

		case R.id.main_tenement:

			frgIntentAct(Main_Tenement.class);
			break;
		case R.id.main_rim:
			frgIntentAct(Main_Rim_Service.class);
			break;
		case R.id.main_household:
			frgIntentAct(Main_Household.class);
			break;
		case R.id.main_health:
			frgIntentAct(Main_Health.class);
			break;
		case R.id.main_online:
			frgIntentAct(Main_Online.class);
			break;
		case R.id.main_city_wide:
			frgIntentAct(Main_City_Wide.class);
			break;
		case R.id.main_alliance:
			frgIntentAct(Main_Alliance.class);
			break;
		case R.id.main_more:
			frgIntentAct(Main_More.class);
			break;
		default:
			break;
		}
	}

	/**
	 * 在Fragment中编写跳转事件方法
	 * 
	 * */
	private void frgIntentAct(Class<?> cls) {
		// The hosting activity is the context for the intent, so each target opens in the same
		// task as that activity.
		startActivity(new Intent(getActivity(), cls));

	}

}
