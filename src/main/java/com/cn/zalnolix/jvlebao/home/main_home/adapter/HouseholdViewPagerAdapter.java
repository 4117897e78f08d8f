/*
 * Pager adapter that shows one image page per HouseholdBean. loadDatas inflates a view for each
 * bean into mViews; it runs at construction and in notifyDataSetChanged, before the superclass
 * call, so getCount reflects the rebuilt list. instantiateItem binds the bean's photo into the
 * cached view, adds that view to the container and returns it. destroyItem removes the cached view
 * at that position.
 */
package com.cn.zalnolix.jvlebao.home.main_home.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cn.zalnolix.jvlebao.R;
import com.cn.zalnolix.jvlebao.application.MyApplication;
import com.cn.zalnolix.jvlebao.home.main_home.bean.HouseholdBean;

import java.util.ArrayList;

import org.xutils.x;

public class HouseholdViewPagerAdapter extends PagerAdapter {

	private ArrayList<HouseholdBean> beansList = new ArrayList<HouseholdBean>();
	/**
	 * Holds one view per bean at matching indices; getCount reports its size.
	 */
	private ArrayList<View> mViews = new ArrayList<View>();

	private Context mContext;
	private View view;

	public HouseholdViewPagerAdapter(ArrayList<HouseholdBean> beansList,
			Context mContext) {
		this.beansList = beansList;
		this.mContext = mContext;
		loadDatas();
	}

	@Override
	public int getCount() {
		return mViews.size();
	}

	// 为数据加载适配器添加相对应的同值布局文件
	private void loadDatas() {
		// A null or empty list returns before clear() runs, so the views and count from the
		// previous load stay in place.
		if (beansList == null || beansList.isEmpty()) {
			return;
		} else {
			mViews.clear();
			for (int i = 0; i < beansList.size(); i++) {
				view = LayoutInflater.from(mContext)
						.inflate(R.layout.bease_listview, null);
				mViews.add(view);
			}
		}

	}

	@Override
	public void notifyDataSetChanged() {
		// Rebuilding first lets the pager's refresh see the updated getCount.
		loadDatas();
		super.notifyDataSetChanged();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// This removes the cached view for the position, which is the same object instantiateItem
		// returned for it.
		container.removeView(mViews.get(position));
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		view = mViews.get(position);
		ImageView imageView = (ImageView) view.findViewById(R.id.bese_list);
		// The photo is bound again each time a page is instantiated, including when a destroyed
		// page is recreated.
		x.image().bind(imageView, beansList.get(position).getPhoto(),
				MyApplication.options);
		// 将view添加到容器中
		container.addView(view);

		return mViews.get(position);
	}

}
