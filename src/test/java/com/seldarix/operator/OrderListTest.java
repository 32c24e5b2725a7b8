/*
 * Robolectric tests of the order list screen, plus static helpers that OrderDetailTest reuses.
 * startOrderList logs in through LoginTest and builds OrderListActivity from the intent the login
 * screen started. list selects a pager tab and reads that page's RecyclerView, and waitForOrders
 * waits until the tab's rows match the given ids exactly. The tests check tab labels, rows, the
 * intent a row starts, and that polling for new orders stops once the screen is destroyed.
 */
package com.seldarix.operator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import apistandin.ApiStandIn;

import com.seldarix.operator.data.config.HawkUtils;
import com.seldarix.operator.ui.OrderDetailActivity;
import com.seldarix.operator.ui.OrderListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

@RunWith(RobolectricTestRunner.class)
public class OrderListTest {

	@Before
	public void startStandIn() throws Exception {
		// Each test starts from the seeded orders with no recorded requests or pending failures.
		AppHost.prepare().reset();
	}

	/** Logs in from the login screen and opens the order list that it starts. */
	static ActivityController<OrderListActivity> startOrderList(String mobile) throws Exception {
		android.app.Activity login = LoginTest.logIn(mobile, "123456");
		// Peeking waits for a started activity without consuming it, so getNextStartedActivity can
		// take it next.
		AppHost.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		return Robolectric.buildActivity(OrderListActivity.class, shadowOf(login).getNextStartedActivity()).setup();
	}

	static OrderListActivity orderListOf(String mobile) throws Exception {
		return startOrderList(mobile).get();
	}

	static RecyclerView list(OrderListActivity activity, int tab) {
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		// The tab is selected first so the pager sets up that page; its view is cast straight to
		// RecyclerView, so each tab's fragment view must be the list itself.
		pager.setCurrentItem(tab);
		return (RecyclerView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
	}

	/**
	 * Reads only rows the RecyclerView has laid out as children, so a tab longer than the screen
	 * gives only its visible rows.
	 */
	static List<String> orderNumbers(RecyclerView list) {
		List<String> numbers = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++) {
			numbers.add(((TextView) list.getChildAt(i).findViewById(R.id.orderNumber)).getText().toString());
		}
		return numbers;
	}

	static void waitForOrders(OrderListActivity activity, int tab, String... orderIds) throws InterruptedException {
		List<String> expected = new ArrayList<>();
		for (String id : orderIds) {
			// Rows show their id behind a label, so id "55" is expected as "订单号: 55".
			expected.add("订单号: " + id);
		}
		// The whole list is compared in order, and list re-selects the tab on each check; with no
		// ids the wait ends only when the tab is empty.
		AppHost.waitFor(() -> expected.equals(orderNumbers(list(activity, tab))));
	}

	@Test
	public void tabsListTheRolesOrdersAndARowOpensItsDetail() throws Exception {
		OrderListActivity activity = orderListOf("13800000002");
		TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabs);
		assertEquals("待服务", tabs.getTabAt(0).getText());
		assertEquals("服务中", tabs.getTabAt(1).getText());
		assertEquals("已结束", tabs.getTabAt(2).getText());

		waitForOrders(activity, 0, "55");
		RecyclerView waiting = list(activity, 0);
		assertEquals("钱乘客", ((TextView) waiting.getChildAt(0).findViewById(R.id.customerName)).getText().toString());
		assertEquals("04-15 周五 18:11", ((TextView) waiting.getChildAt(0).findViewById(R.id.departTime)).getText().toString());
		waitForOrders(activity, 1, "56");
		waitForOrders(activity, 2, "57");

		list(activity, 2).getChildAt(0).performClick();
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
		// The row's intent carries the order id and its status "2" as strings under the HawkUtils
		// keys.
		assertEquals("57", detail.getStringExtra(HawkUtils.PREF_ORDER_ID));
		assertEquals("2", detail.getStringExtra(HawkUtils.PREF_ORDER_STATUS));
	}

	@Test
	public void pollGoesOnAfterAFailedOneAndEndsWithItsScreen() throws Exception {
		ApiStandIn standIn = AppHost.prepare();
		// Only the first orders/get_new request gets HTTP 500 from ApiStandIn; later ones answer
		// normally.
		standIn.failOnce("orders/get_new");
		ActivityController<OrderListActivity> screen = startOrderList("13800000001");
		// Reaching the new-order dialog after the first poll failed shows that a later poll was
		// made and answered.
		NewOrderTest.newOrderDialog(screen.get()).dismiss();
		screen.pause().stop().destroy();
		// Counts recorded GET orders/get_new requests, whatever their query.
		Supplier<Long> polls = () -> standIn.requests().stream().filter(r -> r.startsWith("GET orders/get_new")).count();
		long pollsAtDestroy = polls.get();
		// A real six-second sleep rather than looper time, so a poll made from another thread
		// would still raise the count.
		Thread.sleep(6000);
		assertEquals(pollsAtDestroy, (long) polls.get());
	}
}
