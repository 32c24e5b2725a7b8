/*
 * Shows a list of cars in a RecyclerView. Each row is inflated from the car drop-down layout and
 * filled with the car's name and two licence fields, taken from the list passed to the
 * constructor.
 */
package com.seldarix.operator.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.seldarix.operator.R;
import com.seldarix.operator.data.bean.CarsHolder;
import com.seldarix.operator.data.bean.CarsModel;

import java.util.List;

public class CarAdapter extends RecyclerView.Adapter<CarsHolder> {

    private final Context mContext;
    /**
     * The caller's list is kept by reference. Its current size and order decide how many rows
     * exist and what each one shows.
     */
    private final List<CarsModel.Car> mCarsList;

    public CarAdapter(Context context, List<CarsModel.Car> carList) {
        this.mContext = context;
        this.mCarsList = carList;
    }

    @Override
    public CarsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).
                inflate(R.layout.list_drop_down_cars, parent, false);
        return new CarsHolder(view);
    }

    @Override
    public void onBindViewHolder(CarsHolder holder, int position) {
        // The position always falls between 0 and size-1, because getItemCount returns the size of
        // this same list.
        CarsModel.Car currentCar = mCarsList.get(position);
        holder.mCarName.setText(currentCar.car_name);
        holder.car_license_hk.setText(currentCar.car_license_hk);
        holder.car_license_sz.setText(currentCar.car_license_sz);
    }

    @Override
    public int getItemCount() {
        return mCarsList.size();
    }
}
