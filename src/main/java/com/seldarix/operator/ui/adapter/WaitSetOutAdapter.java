/*
 * Shows orders waiting to set out in a RecyclerView. Each row gets the customer name, an avatar
 * loaded by Glide, the order id after a fixed label, a formatted start time, the departure and the
 * destination. The row view carries its OrderListEntity as a tag, and one shared click listener is
 * attached to every row, so the listener reads the tapped order from the view's tag.
 */
package com.seldarix.operator.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.seldarix.operator.R;
import com.seldarix.operator.data.bean.OrderListModel;
import com.seldarix.operator.ui.adapter.holder.WaitSetOutHolder;
import com.seldarix.operator.utils.DateUtils;

import java.util.ArrayList;

public class WaitSetOutAdapter extends RecyclerView.Adapter<WaitSetOutHolder> {

	/**
	 * This is the list the caller passed in, used directly. Its size is the row count.
	 */
	private final ArrayList<OrderListModel.OrderListEntity> dataSource;
	private final Context mContext;
	private final View.OnClickListener onClickListener;

	public WaitSetOutAdapter(Context context, ArrayList<OrderListModel.OrderListEntity> listEntities,
	                         View.OnClickListener onClickListener) {
		this.mContext = context;
		this.onClickListener = onClickListener;
		this.dataSource = listEntities;
	}

	@Override
	public WaitSetOutHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.list_wait_set_out_order, parent, false);
		return new WaitSetOutHolder(view);
	}

	@Override
	public void onBindViewHolder(WaitSetOutHolder holder, int position) {
		OrderListModel.OrderListEntity orderListEntity = dataSource.get(position);
		holder.customerName.setText(orderListEntity.name);
		Glide.with(mContext)
			.load(orderListEntity.avatar)
			.error(R.mipmap.ic_default_head)
			.animate(R.anim.fab_open).into(holder.avatar);
		// A fixed label is joined in front of the order id, so a null id shows as "null" after the
		// label.
		holder.orderNumber.setText("订单号: " + orderListEntity.order_id);
		// DateUtils.convertStr2ShortWithWeek converts the raw start_time string into the short
		// text shown in the row.
		holder.departTime.setText(DateUtils.convertStr2ShortWithWeek(orderListEntity.start_time));
		holder.depart.setText(orderListEntity.departure);
		holder.destination.setText(orderListEntity.destination);
		// The tag is reset on each bind because holders are reused. The click listener depends on
		// the tag matching the row currently shown.
		holder.itemView.setTag(orderListEntity);
		holder.itemView.setOnClickListener(onClickListener);
	}

	@Override
	public int getItemCount() {
		return dataSource.size();
	}
}
