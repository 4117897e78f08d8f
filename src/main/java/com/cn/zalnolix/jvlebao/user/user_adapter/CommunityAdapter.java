/*
 * Lists CommunityBean entries from the caller's list. Each row inflates item_community once and
 * reuses it, casting the layout's root to a TextView that shows the community's name, so that root
 * must be a TextView.
 */
package com.cn.zalnolix.jvlebao.user.user_adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cn.zalnolix.jvlebao.R;
import com.cn.zalnolix.jvlebao.bean.bean_user.CommunityBean;
import com.cn.zalnolix.jvlebao.utils.MyBaseAdapter;

import java.util.ArrayList;

/**
 * 小区列表: one row with each community's name.
 */
public class CommunityAdapter extends MyBaseAdapter<CommunityBean> {

	public CommunityAdapter(ArrayList<CommunityBean> communityList, Context context) {
		super(context, communityList);
	}

	@Override
	protected View createView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_community, parent, false);
		}
		((TextView) convertView).setText(getItem(position).getName());
		return convertView;
	}

}
