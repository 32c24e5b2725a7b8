/*
 * Reuses the WaitSetOutFragment list for orders in service. It loads inServiceOrder, passes status
 * "1" to the detail screen, and reloads only on resume.
 */
package com.seldarix.operator.ui.fragment;

import com.seldarix.operator.data.bean.OrderListModel;

import rx.Observable;

/**
 * The orders in service.
 */
public class ServicingFragment extends WaitSetOutFragment {

	@Override
	protected boolean isRefreshedOnNewOrders() {
		return false;
	}

	@Override
	protected Observable<OrderListModel> requestOrders(String role, String roleId, String page) {
		return service.inServiceOrder(role, roleId, page);
	}

	@Override
	protected String orderStatus() {
		return "1";
	}
}
