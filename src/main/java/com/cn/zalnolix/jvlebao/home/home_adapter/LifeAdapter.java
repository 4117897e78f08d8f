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

	/**
	 * The list is kept by reference and not copied. Changes made to it appear after
	 * notifyDataSetChanged.
	 */
	public LifeAdapter(ArrayList<LifeBeanInfo> lifeInfoList, Context context) {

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

		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// Recycled rows carry their holder in the tag, so the child views are looked up only when
		// a row is first inflated.
		ViewHodler viewHodler = null;
		if (view == null) {
			viewHodler = new ViewHodler();
			view = LayoutInflater.from(context).inflate(R.layout.item_city_info,
					null);
			viewHodler.mPhoto = (ImageView) view
					.findViewById(R.id.life_photo);
			viewHodler.mTitle = (TextView) view.findViewById(R.id.life_title);
			viewHodler.mData = (TextView) view.findViewById(R.id.life_data);

			view.setTag(viewHodler);
		} else {
			viewHodler = (ViewHodler) view.getTag();
		}

		LifeBeanInfo postion = lifeInfoList.get(position);
		x.image().bind(viewHodler.mPhoto, postion.getPhoto(),
				MyApplication.options);

		// Appending an empty string turns a null title or date into the text "null" instead of
		// failing.
		viewHodler.mTitle.setText(postion.getTitle() + "");
		viewHodler.mData.setText(postion.getTop_date() + "");

		return view;
	}

	class ViewHodler {

		private ImageView mPhoto;
		private TextView mTitle;
		private TextView mData;
	}

}
