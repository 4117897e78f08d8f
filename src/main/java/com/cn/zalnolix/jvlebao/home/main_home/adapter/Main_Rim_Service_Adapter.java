/*
 * Row binder for the surrounding-services list, plugged into MyBaseAdapter through the createView
 * hook. When a row is first inflated, xUtils view injection fills the ViewHolder's annotated
 * fields from the row by their resource ids, and the holder is stored as the row's tag. Recycled
 * rows reuse that holder, and each call sets the title from the String item at that position.
 */
package com.cn.zalnolix.jvlebao.home.main_home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.zalnolix.jvlebao.R;
import com.cn.zalnolix.jvlebao.utils.MyBaseAdapter;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class Main_Rim_Service_Adapter extends MyBaseAdapter<String> {

	public Main_Rim_Service_Adapter(Context context, List list) {
		super(context, list);
	}

	// 重写抽象类中的方法
	@Override
	protected View createView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_rim_list, null);
			// inject looks up every @ViewInject id inside convertView and assigns the matching
			// view to the holder field.
			x.view().inject(viewHolder, convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();

		}
		// Only the title is filled; the logo and description views keep whatever the layout or an
		// earlier binding left in them.
		viewHolder.item_Rim_Title.setText(getItem(position));

		return convertView;
	}

	class ViewHolder {

		// 商圈列表图片
		@ViewInject(R.id.item_rim_logo)
		private ImageView item_Rim_Logo;
		// 商圈列表详情
		@ViewInject(R.id.item_rim_describe)
		private TextView item_Rim_Describe;
		// 商圈列表标题
		@ViewInject(R.id.item_rim_title)
		private TextView item_Rim_Title;

	}

}
