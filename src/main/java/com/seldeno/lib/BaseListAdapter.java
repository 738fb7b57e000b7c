package com.seldeno.lib;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a live list of items. A subclass either overrides
 * {@link #getView(int, View, ViewGroup)}, or gives a row layout ({@link #getItemLayoutId(int)} or
 * {@link #getLayoutId(int)}) and binds it in {@link #bindView(int, View, ViewHolder)} or
 * {@link #getView(int, View, ViewHolder)}, the row's views kept in a {@link ViewHolder}. Every
 * change made through the adapter notifies the list.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter
{
	protected Context context;
	protected LayoutInflater inflater;
	/** The items shown; the same list as {@link #dataList}. */
	public List<T> items;
	/** The items shown, which the adapter reads. */
	protected List<T> dataList;

	public BaseListAdapter(Context context)
	{
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.items = this.dataList = new ArrayList<T>();
	}

	@Override
	public int getCount()
	{
		return dataList == null ? 0 : dataList.size();
	}

	@Override
	public T getItem(int position)
	{
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder;
		if (convertView == null)
		{
			convertView = inflater.inflate(getItemLayoutId(position), parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		return bindView(position, convertView, holder);
	}

	public int getItemLayoutId(int position)
	{
		return getLayoutId(position);
	}

	public int getLayoutId(int position)
	{
		return 0;
	}

	public View bindView(int position, View convertView, ViewHolder holder)
	{
		return getView(position, convertView, holder);
	}

	public View getView(int position, View convertView, ViewHolder holder)
	{
		return convertView;
	}

	public List<T> getData()
	{
		return dataList;
	}

	public List<T> getDataList()
	{
		return dataList;
	}

	public List<T> getItems()
	{
		return dataList;
	}

	public List<T> getList()
	{
		return dataList;
	}

	/**
	 * The adapter shows the given list itself from now on; null shows nothing.
	 */
	public void setItems(List<T> list)
	{
		items = dataList = list == null ? new ArrayList<T>() : list;
		notifyDataSetChanged();
	}

	/**
	 * Appends the items; null adds nothing.
	 */
	public void addAll(List<? extends T> list)
	{
		if (list != null)
		{
			dataList.addAll(list);
		}
		notifyDataSetChanged();
	}

	public void addItems(List<? extends T> list)
	{
		addAll(list);
	}

	public void appendItems(List<? extends T> list)
	{
		addAll(list);
	}

	public void clear()
	{
		dataList.clear();
		notifyDataSetChanged();
	}

	public void clearItems()
	{
		clear();
	}

	public void clearData()
	{
		clear();
	}
}
