/*
 * Fills a list view with city-info rows, each showing a LifeBeanInfo's photo, title and date. The
 * first time a row is inflated, its child views are stored in a ViewHolder attached as the view's
 * tag. Recycled rows reuse that holder, so findViewById runs only once per inflated row, and each
 * getView call rebinds all three fields for the current position.
 */
package com.cn.zalnolix.jvlebao.home.home_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.zalnolix.jvlebao.R;
import com.cn.zalnolix.jvlebao.application.MyApplication;
import com.cn.zalnolix.jvlebao.bean.bean_home.LifeBeanInfo;

import java.util.ArrayList;

import org.xutils.x;

public class LifeAdapter extends BaseAdapter {

	// 城市资讯
	private ArrayList<LifeBeanInfo> lifeInfoList = new ArrayList<LifeBeanInfo>();
	private Context context;

	public LifeAdapter(ArrayList<LifeBeanInfo> lifeInfoList, Context context) {

		// The list is held by reference, so the row count follows the caller's list once the
		// adapter is notified.
		this.lifeInfoList = lifeInfoList;
		this.context = context;
	}

	@Override
	public int getCount() {

		return lifeInfoList.size();
	}

	@Override
	public Object getItem(int position) {

		return lifeInfoList.get(position);
	}

	@Override
	public long getItemId(int position) {

		// The id is simply the position and is not stable across data changes.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// A null view means no recycled row is available, so a new one is inflated and its holder
		// cached.
		if (view == null) {
			viewHolder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.item_city_info,
					null);
			viewHolder.mPhoto = (ImageView) view
					.findViewById(R.id.life_photo);
			viewHolder.mTitle = (TextView) view.findViewById(R.id.life_title);
			viewHolder.mData = (TextView) view.findViewById(R.id.life_data);

			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}

		LifeBeanInfo lifeInfo = lifeInfoList.get(position);
		// The image is bound on every call so a recycled row never keeps the previous item's
		// photo.
		x.image().bind(viewHolder.mPhoto, lifeInfo.getPhoto(),
				MyApplication.options);

		// Concatenating with "" turns a null title into the text "null" instead of passing null to
		// setText.
		viewHolder.mTitle.setText(lifeInfo.getTitle() + "");
		viewHolder.mData.setText(lifeInfo.getTop_date() + "");

		return view;
	}

	class ViewHolder {

		private ImageView mPhoto;
		private TextView mTitle;
		private TextView mData;
	}

}
