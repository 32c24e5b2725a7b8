/*
 * Looks up the six views of a waiting order row once: customer name, avatar, order number,
 * departure time, departure and destination. WaitSetOutAdapter fills them on every bind.
 */
package com.seldarix.operator.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.seldarix.operator.R;
import com.seldarix.operator.ui.widget.CircleImageView;

public class WaitSetOutHolder extends RecyclerView.ViewHolder {

	public CircleImageView avatar;
	public TextView orderNumber, customerName, departTime, depart, destination;

	public WaitSetOutHolder(View itemView) {
		super(itemView);
		customerName = (TextView) itemView.findViewById(R.id.customerName);
		// The cast requires the avatar view in the list_wait_set_out_order layout to be a
		// CircleImageView. Otherwise a ClassCastException is thrown when the holder is created.
		avatar = (CircleImageView) itemView.findViewById(R.id.avatar);
		orderNumber = (TextView) itemView.findViewById(R.id.orderNumber);
		departTime = (TextView) itemView.findViewById(R.id.departTime);
		depart = (TextView) itemView.findViewById(R.id.depart);
		destination = (TextView) itemView.findViewById(R.id.destination);
	}
}
