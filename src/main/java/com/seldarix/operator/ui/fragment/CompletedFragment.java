package com.seldarix.operator.ui.fragment;

import com.seldarix.operator.data.bean.OrderListModel;

import rx.Observable;

/**
 * The orders whose service has ended; OrderDetailActivity hides its action for status "2".
 */
public class CompletedFragment extends WaitSetOutFragment {

	@Override
	protected boolean isRefreshedOnNewOrders() {
		return false;
	}

	@Override
	protected Observable<OrderListModel> requestOrders(String role, String roleId, String page) {
		return service.doneServiceOrder(role, roleId, page);
	}

	@Override
	protected String orderStatus() {
		return "2";
	}
}
