/*
 * Builds the discover tab: it reads the stored login state, shows the app version, and offers
 * three rows for messages, cache clearing and a version toast. onCreateView runs initView, then
 * initEvent, then initData. initView must come first, because initEvent attaches listeners to the
 * rows it looks up. initData then sends the discover request through xUtils' x.http(). The login
 * state is read once when the view is created, so onClick acts on the value from that moment.
 */
package com.cn.zalnolix.jvlebao.discover;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.zalnolix.jvlebao.R;
import com.cn.zalnolix.jvlebao.address.Address;
import com.cn.zalnolix.jvlebao.discover.children.MSG;
import com.cn.zalnolix.jvlebao.utils.GetCache;
import com.cn.zalnolix.jvlebao.utils.GetVersion;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class DiscoverFragment extends Fragment implements View.OnClickListener {

	/**
	 * Request parameters built from Address.DISCOVER_URL in initData.
	 */
	private RequestParams url;

	// 控件
	private LinearLayout mMsg;
	private LinearLayout mClean;
	private LinearLayout mVersion;

	/**
	 * Created in initData and dismissed when the request succeeds.
	 */
	private ProgressDialog mDialog;// 提示加载dialog
	
	/**
	 * 版本
	 */
	private String version;
	private TextView mVersionText;
	private TextView mTitle;
	private String name;
	private String pass;
	/**
	 * Snapshot taken in initView; a missing key reads as false.
	 */
	private boolean isRegister;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View mView = inflater.inflate(R.layout.frg_discover, container, false);

		initView(mView);
		initEvent();
		initData();
		return mView;
	}

	private void initEvent() {
		mMsg.setOnClickListener(this);
		mClean.setOnClickListener(this);
		mVersion.setOnClickListener(this);
	}

	private void initView(View view) {

		// 拿到帐号密码存储文件
		SharedPreferences mSharedPreferences = getActivity().getSharedPreferences("isRegister", Activity.MODE_PRIVATE);

		// Each read falls back to an empty string when nothing is stored under the key.
		name = mSharedPreferences.getString("uname", "");

		pass = mSharedPreferences.getString("upwd", "");

		isRegister = mSharedPreferences.getBoolean("isRegister", false);

		mTitle = (TextView) view.findViewById(R.id.title);
		mTitle.setText("发现");//设置标题
		
		//版本
		version=new GetVersion(getActivity()).getVersion();

		// 控件
		mMsg = (LinearLayout) view.findViewById(R.id.dis_msg);
		mClean = (LinearLayout) view.findViewById(R.id.dis_clean);
		mVersion=(LinearLayout) view.findViewById(R.id.dis_vsn);
		mVersionText=(TextView) view.findViewById(R.id.vsn);
		// The same version string is reused by the version row's toast in onClick.
		mVersionText.setText(version);
		
	}

	private void initData() {
		mDialog = new ProgressDialog(getActivity());
		// Being cancelable lets the user dismiss the dialog with the back key.
		mDialog.setCancelable(true);
		mDialog.setMessage("加载中。。。");

		// Requests the discover data as soon as the tab view is built; the reply goes to an empty
		// parser.
		url = new RequestParams(Address.DISCOVER_URL);

		// Only onSuccess acts; cancellation, errors and completion do nothing here.
		x.http().get(url, new Callback.CommonCallback<String>() {
			@Override
			public void onCancelled(Callback.CancelledException cex) {
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
			}

			@Override
			public void onFinished() {
			}

			@Override
			public void onSuccess(String result) {
				mDialog.dismiss();
				// A null or empty body shows a toast instead of being passed to jsonDatas.
				if (result != null && !TextUtils.isEmpty(result)) {
					jsonDatas(result);
				} else {
					Toast.makeText(getActivity(), "请求接口为空", Toast.LENGTH_SHORT).show();
				}
			}

			private void jsonDatas(String result) {

			}
		});

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.dis_msg:
			
			// Without a stored login only a toast is shown; MSG opens only when isRegister is
			// true.
			if (!isRegister) {// 判断是否登录
				Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
			}else{
				startActivity(new Intent(getActivity(), MSG.class));
				break;
			}
			break;
		case R.id.dis_clean:
			// The confirmation toast is shown right after the helper returns, with no check of its
			// result.
			GetCache.cleanInternalCache(getActivity());
			Toast.makeText(getActivity(), "已经清理", Toast.LENGTH_SHORT).show();
			break;
		case R.id.dis_vsn:
			// Uses the version read in initView, not a fresh one.
			Toast.makeText(getActivity(), "当前版本:"+version, Toast.LENGTH_SHORT).show();
			break;
		}
	}

}
