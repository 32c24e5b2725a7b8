/*
 * Holds the capital text view for one row. It attaches the supplied click listener to the whole
 * row once, when the holder is created, rather than on every bind.
 */
package com.seldarix.operator.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.seldarix.operator.R;

public class CapitalHolder extends RecyclerView.ViewHolder {

	public TextView capital;

	public CapitalHolder(View itemView, View.OnClickListener onClickListener) {
		super(itemView);
		capital = (TextView) itemView.findViewById(R.id.capital);
		itemView.setOnClickListener(onClickListener);
	}
}
