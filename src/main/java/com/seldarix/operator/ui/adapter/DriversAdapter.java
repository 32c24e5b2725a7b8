/*
 * Lists drivers in a RecyclerView. Each row shows the driver's name with the mobile number in
 * brackets, the cooperator name, and an avatar loaded by Glide. Every row shares one click
 * listener and carries its Driver object as the view tag, so the listener can tell which driver
 * was tapped.
 */
package com.seldarix.operator.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.seldarix.operator.R;
import com.seldarix.operator.data.bean.DriversModel;
import com.seldarix.operator.ui.adapter.holder.DriversHolder;

import java.util.List;

public class DriversAdapter extends RecyclerView.Adapter<DriversHolder> {

	private final Context mContext;
	private final View.OnClickListener mClickListener;
	private final List<DriversModel.Driver> mDriverList;

	public DriversAdapter(Context context, List<DriversModel.Driver> driverList, View.OnClickListener onClickListener) {
		this.mContext = context;
		this.mDriverList = driverList;
		this.mClickListener = onClickListener;
	}

	@Override
	public DriversHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.list_drop_down_drivers, parent, false);
		return new DriversHolder(view);
	}

	@Override
	public void onBindViewHolder(DriversHolder holder, int position) {
		DriversModel.Driver driver = mDriverList.get(position);
		// For example, name A and mobile 123 give "A(123)". A null field appears as the text
		// "null", because that is how string concatenation treats null.
		holder.name.setText(driver.name + "(" + driver.mobile + ")");
		holder.cooperator_name.setText(driver.cooperator_name);
		// If the avatar fails to load, Glide shows the default head image instead, and it plays
		// the fab_open animation when the image is set.
		Glide.with(mContext)
			.load(driver.avatar)
			.error(R.mipmap.ic_default_head)
			.animate(R.anim.fab_open).into(holder.driverAvatar);
		// The tag and listener are set again on every bind because row views are recycled.
		// Otherwise a reused row could still carry a previous driver.
		holder.itemView.setOnClickListener(mClickListener);
		holder.itemView.setTag(driver);
	}

	@Override
	public int getItemCount() {
		return mDriverList.size();
	}
}
