/*
 * Shows the first page of the current role's orders in a RecyclerView backed by mOrders, and each
 * load replaces that list. A load runs on every onResume, and also on each RefreshWaitOrders event
 * when isRefreshedOnNewOrders returns true. Subclasses change requestOrders, orderStatus and
 * isRefreshedOnNewOrders. A row tap reads the order from the row view's tag and opens
 * OrderDetailActivity with its id and the status.
 */
package com.seldarix.operator.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.seldarix.operator.R;
import com.seldarix.operator.data.NetSubscriber;
import com.seldarix.operator.data.bean.OrderListModel;
import com.seldarix.operator.data.config.HawkUtils;
import com.seldarix.operator.event.RefreshWaitOrders;
import com.seldarix.operator.ui.OrderDetailActivity;
import com.seldarix.operator.ui.adapter.WaitSetOutAdapter;
import com.seldarix.operator.ui.base.BaseFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The orders waiting for service. ServicingFragment and CompletedFragment reuse the list and
 * change only the request and the status handed to OrderDetailActivity.
 */
public class WaitSetOutFragment extends BaseFragment implements View.OnClickListener {

	private RecyclerView mRecyclerView;

	/**
	 * The adapter is given this same list object, so it is cleared and refilled in place rather
	 * than replaced.
	 */
	private final ArrayList<OrderListModel.OrderListEntity> mOrders = new ArrayList<>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Decided once, at creation. Both subclasses shown return false and so never receive
		// RefreshWaitOrders.
		if (isRefreshedOnNewOrders()) {
			EventBus.getDefault().register(this);
		}
	}

	@Override
	public View setFragmentView(LayoutInflater inflater, ViewGroup container) {
		mRecyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_order_list, container, false);
		// This fragment is the rows' click listener, and onClick expects each row's tag to hold
		// its OrderListEntity.
		mRecyclerView.setAdapter(new WaitSetOutAdapter(getActivity(), mOrders, this));
		return mRecyclerView;
	}

	/**
	 * Loads again each time the list comes back into view, so that an order started or ended on
	 * the detail screen has moved on.
	 */
	@Override
	public void onResume() {
		super.onResume();
		loadOrders();
	}

	protected boolean isRefreshedOnNewOrders() {
		return true;
	}

	protected Observable<OrderListModel> requestOrders(String role, String roleId, String page) {
		return service.waitServiceOrder(role, roleId, page);
	}

	protected String orderStatus() {
		return "0";
	}

	/**
	 * EventBus delivers this on the posting thread. loadOrders then moves the request itself onto
	 * an io thread.
	 */
	public void onEvent(RefreshWaitOrders event) {
		loadOrders();
	}

	private void loadOrders() {
		// Always asks for page "1", with the role type tag and id that roleManager holds at the
		// moment of the call.
		requestOrders(roleManager.getRoleType().getTypeTag(), roleManager.getRoleId(), "1")
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io())
				.subscribe(new NetSubscriber<OrderListModel>(getActivity()) {
					@Override
					protected void onSuccess(OrderListModel orderListModel) {
						// Clearing and adding keeps the adapter's list object, and
						// notifyDataSetChanged then rebinds every row.
						mOrders.clear();
						mOrders.addAll(orderListModel.data);
						mRecyclerView.getAdapter().notifyDataSetChanged();
					}
				});
	}

	@Override
	public void onClick(View v) {
		OrderListModel.OrderListEntity order = (OrderListModel.OrderListEntity) v.getTag();
		Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
		intent.putExtra(HawkUtils.PREF_ORDER_ID, order.order_id);
		intent.putExtra(HawkUtils.PREF_ORDER_STATUS, orderStatus());
		startActivity(intent);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
}
