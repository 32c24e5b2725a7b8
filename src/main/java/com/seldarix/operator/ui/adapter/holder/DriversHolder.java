/*
 * Looks up the name, cooperator name and circular avatar views of a driver row once.
 * DriversAdapter can then fill them on each bind without searching the layout again.
 */
package com.seldarix.operator.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.seldarix.operator.R;
import com.seldarix.operator.ui.widget.CircleImageView;

public class DriversHolder extends RecyclerView.ViewHolder {

    public TextView name,cooperator_name;
    public CircleImageView driverAvatar;

    public DriversHolder(View itemView) {
        super(itemView);
        name = (TextView) itemView.findViewById(R.id.name);
	    cooperator_name = (TextView) itemView.findViewById(R.id.cooperator_name);
        // This cast requires the driverAvatar view in the layout to be a CircleImageView. Any
        // other type throws ClassCastException here.
        driverAvatar = (CircleImageView) itemView.findViewById(R.id.driverAvatar);
    }
}
