/*
 * List adapter for HouseholdBean rows, each showing a photo and a title. On first inflation,
 * getView stores the row's two child views in a ViewHolder set as the row's tag. Recycled rows
 * read the holder back instead of searching again, and every call rebinds the photo and title for
 * the current position.
 */
package com.cn.zalnolix.jvlebao.home.main_home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.zalnolix.jvlebao.R;
import com.cn.zalnolix.jvlebao.application.MyApplication;
import com.cn.zalnolix.jvlebao.home.main_home.bean.HouseholdBean;

import java.util.ArrayList;

import org.xutils.x;

public class HousrholdListAdapter extends BaseAdapter {

	private ArrayList<HouseholdBean> beansList = new ArrayList<HouseholdBean>();
	private Context mContext;

	public HousrholdListAdapter(ArrayList<HouseholdBean> beansList,
			Context mContext) {
		// The list is held by reference, so size and items always come from the caller's current
		// list.
		this.beansList = beansList;
		this.mContext = mContext;
	}

	@Override
	public int getCount() {
		return beansList.size();
	}

	@Override
	public Object getItem(int position) {
		return beansList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they change whenever items shift.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// A null convertView means nothing can be recycled, so a row is inflated and its holder
		// attached through setTag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_homefurnishing, null);

			viewHolder.mPhoto = (ImageView) convertView
					.findViewById(R.id.furnishing_photo);
			viewHolder.mTitle = (TextView) convertView
					.findViewById(R.id.furnishing_title);

			convertView.setTag(viewHolder);
		} else {
			// A recycled row must have been tagged in the branch above, otherwise this cast fails.
			viewHolder = (ViewHolder) convertView.getTag();
		}

		HouseholdBean householdBean = beansList.get(position);
		// The image is rebound on every call so a reused row shows this position's photo.
		x.image().bind(viewHolder.mPhoto, householdBean.getPhoto(),
				MyApplication.options);

		// Appending "" converts a null title to the string "null" before it reaches setText.
		viewHolder.mTitle.setText(householdBean.getTitle() + "");

		return convertView;
	}

	class ViewHolder {

		private ImageView mPhoto;
		private TextView mTitle;
	}

}
