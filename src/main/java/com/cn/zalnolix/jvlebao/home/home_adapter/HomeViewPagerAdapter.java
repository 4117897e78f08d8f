/*
 * Turns a list of ad entries into swipeable pages, each showing the ad's photo and opening
 * GoodsDetails when tapped. loadData inflates one page view per entry into mViews; it runs in the
 * constructor and again in notifyDataSetChanged before the pager is told to refresh.
 * instantiateItem takes the cached view for a position, binds its image through xUtils, adds it to
 * the container and returns that same view. isViewFromObject matches by identity, and destroyItem
 * removes the view from the container.
 */
package com.cn.zalnolix.jvlebao.home.home_adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cn.zalnolix.jvlebao.R;
import com.cn.zalnolix.jvlebao.application.MyApplication;
import com.cn.zalnolix.jvlebao.bean.bean_home.AdBeanInfo;
import com.cn.zalnolix.jvlebao.home.main_home.GoodsDetails;

import java.util.ArrayList;

import org.xutils.x;

/**
 * ViewPage对应的适配器
 */
public class HomeViewPagerAdapter extends PagerAdapter {

	// 展示需要图片显示的内容
	// 展示广告页面的显示数据
	private ArrayList<AdBeanInfo> adInfosList = new ArrayList<AdBeanInfo>();
	/**
	 * Index-aligned with adInfosList: page i is mViews[i], and getCount uses this size.
	 */
	private ArrayList<View> mViews = new ArrayList<View>();

	/**
	 * Scratch reference reassigned by both loadData and instantiateItem.
	 */
	private View view;
	private int screenWidth;
	private int screenHeight;
	private Context mContext;
	private Activity activity;

	/**
	 * Keeps the caller's list reference, so later edits to that list appear after
	 * notifyDataSetChanged rebuilds the views.
	 */
	public HomeViewPagerAdapter(ArrayList<AdBeanInfo> adInfosList,
			Context mContext) {
		this.adInfosList = adInfosList;
		this.mContext = mContext;
		loadData();
	}

	/**
	 * 广告页面上数据的加载
	 * 
	 * */
	private void loadData() {

		// 加载适配器之前的一些获取手机大小的常见方法
		DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		// The views are rebuilt from scratch so that the page count always matches the current
		// list size; a null or empty list leaves no pages.
		mViews.clear();
		if (adInfosList == null || adInfosList.isEmpty()) {
			return;
		} else {

			for (int i = 0; i < adInfosList.size(); i++) {
				// Inflating with a null parent leaves layout parameters to the container that
				// addView is called on later.
				view = LayoutInflater.from(mContext).inflate(
						R.layout.item_viewpager, null);
				mViews.add(view);
			}
		}

	}

	// 加载适配器的初始化数据到viewpage中
	@Override
	public void notifyDataSetChanged() {

		// The views must be rebuilt before super runs, so the pager sees the new count when it
		// re-queries getCount.
		loadData();
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mViews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {

		// The position must be valid in both mViews and adInfosList, which loadData keeps the same
		// length.
		view = mViews.get(position);
		ImageView photoImage = (ImageView) view
				.findViewById(R.id.item_id_viewpager);// 广告页面显示的图片
		x.image().bind(photoImage, adInfosList.get(position).getPhoto(),
				MyApplication.options);
		// 将view添加到容器中
		container.addView(view);
		// 广告页面的点击事件
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The entry is looked up when the click happens, by the position captured when the
				// page was created.
				AdBeanInfo adInfo = adInfosList.get(position);
				Intent intent = new Intent(mContext,GoodsDetails.class);
				// GoodsDetails reads this extra under the same "good_id" key and shows it as its
				// title.
				intent.putExtra("good_id", adInfo.getPhoto());
				mContext.startActivity(intent);
			}
		});

		// The returned object is the added view itself, which is what isViewFromObject compares
		// against.
		return mViews.get(position);
	}
}
