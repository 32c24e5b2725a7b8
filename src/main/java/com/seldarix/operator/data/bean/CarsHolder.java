/*
 * RecyclerView holder that looks up its three TextViews once, when it is created, so binding a row
 * needs no further findViewById calls.
 */
package com.seldarix.operator.data.bean;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.seldarix.operator.R;

public class CarsHolder extends RecyclerView.ViewHolder {

    public TextView mCarName;
    public TextView car_license_hk;
    public TextView car_license_sz;

    public CarsHolder(View v) {
        super(v);
        mCarName=(TextView) v.findViewById(R.id.carName);
        car_license_hk=(TextView) v.findViewById(R.id.car_license_hk);
        car_license_sz=(TextView) v.findViewById(R.id.car_license_sz);
    }
}
