/*
 * Adapts a List for list views. Count and items come straight from the list, and getView hands
 * each row to the subclass's createView. Changes to the list show once the adapter is notified.
 */
package com.cn.zalnolix.jvlebao.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter over the caller's list, kept by reference; subclasses build each row in
 * createView.
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {

	protected LayoutInflater mInflater;
	private List<T> list;

	public MyBaseAdapter(Context context, List<T> list) {
		this.mInflater = LayoutInflater.from(context);
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public T getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// An item's id is its position, so ids shift when items are added or removed ahead of it.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return createView(position, convertView, parent);
	}

	protected abstract View createView(int position, View convertView, ViewGroup parent);

}
