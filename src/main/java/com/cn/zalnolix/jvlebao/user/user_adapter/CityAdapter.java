/*
 * Lists CityBean entries from the caller's list. Each row inflates item_city once and reuses it,
 * casting the layout's root to a TextView that shows the city's name.
 */
package com.cn.zalnolix.jvlebao.user.user_adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cn.zalnolix.jvlebao.R;
import com.cn.zalnolix.jvlebao.bean.bean_user.CityBean;
import com.cn.zalnolix.jvlebao.utils.MyBaseAdapter;

import java.util.ArrayList;

/**
 * 城市列表: one row with each city's name.
 */
public class CityAdapter extends MyBaseAdapter<CityBean> {

	public CityAdapter(ArrayList<CityBean> cityList, Context context) {
		super(context, cityList);
	}

	@Override
	protected View createView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_city, parent, false);
		}
		((TextView) convertView).setText(getItem(position).getName());
		return convertView;
	}

}
