/*
 * Robolectric tests of the order detail screen, each run on ApiStandIn data reset before the test.
 * openFirst takes the path the app takes. It waits for a tab of an OrderListActivity, built
 * through OrderListTest, to show exactly the expected rows, taps the first row, and builds
 * OrderDetailActivity from the intent that tap started. value and image then read labelled fields
 * and icon resources off the screen. In the service test order 55 is started before it is ended,
 * and the list is paused and resumed after each step before its tabs are checked again.
 */
package com.seldarix.operator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.seldarix.operator.NewOrderTest.text;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import apistandin.ApiStandIn;

import com.seldarix.operator.ui.OrderDetailActivity;
import com.seldarix.operator.ui.OrderListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {

	private ApiStandIn standIn;

	@Before
	public void startStandIn() throws Exception {
		standIn = AppHost.prepare();
		// reset restores the seeded orders and clears recorded requests and pending failures, so a
		// test that moved order 55 on does not change the tabs another test sees.
		standIn.reset();
	}

	/** Waits for a tab's rows, taps the first and opens the detail screen that the tap starts, once loaded. */
	static OrderDetailActivity openFirst(OrderListActivity list, int tab, String orderId, String... otherRows) throws Exception {
		// The ids are joined with orderId first because the first row is the one tapped; for
		// openFirst(list, 1, "55", "56") the tab must show exactly 55 then 56.
		String[] rows = new String[otherRows.length + 1];
		rows[0] = orderId;
		System.arraycopy(otherRows, 0, rows, 1, otherRows.length);
		// waitForOrders compares the whole list, so a tab with an extra or missing row fails the
		// wait instead of passing on its first row alone.
		OrderListTest.waitForOrders(list, tab, rows);
		OrderListTest.list(list, tab).getChildAt(0).performClick();
		// getNextStartedActivity consumes the intent the tap recorded, and setup runs the new
		// screen through create, start and resume with that intent.
		OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
		// The helper returns only once the order number reads orderId, so callers can assert on
		// the other fields straight away.
		AppHost.waitFor(() -> value(detail, R.id.orderNum).equals(orderId));
		return detail;
	}

	/**
	 * Each labelled field is a ViewGroup whose child at index 1 is the TextView holding the value;
	 * a layout that moves or wraps that child makes these casts fail.
	 */
	static String value(View screen, int id) {
		return ((TextView) ((ViewGroup) screen.findViewById(id)).getChildAt(1)).getText().toString();
	}

	static String value(OrderDetailActivity detail, int id) {
		return value(detail.getWindow().getDecorView(), id);
	}

	/**
	 * The resource id the drawable was created from, as Robolectric records it, so icons are
	 * compared by R.mipmap id rather than by pixels.
	 */
	static int image(View root, int id) {
		return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void detailShowsTheOrderItsMembersAndMessages() throws Exception {
		OrderDetailActivity detail = openFirst(OrderListTest.orderListOf("13800000002"), 0, "55");
		View screen = detail.getWindow().getDecorView();
		assertEquals("皇岗 拼车", text(screen, R.id.title));
		assertEquals("¥150.00", text(screen, R.id.amount));
		assertEquals(R.mipmap.ic_order_type_carpool, image(screen, R.id.orderTypeTag));
		assertEquals("钱乘客", value(screen, R.id.orderContact));
		assertEquals("皇岗口岸", value(screen, R.id.departure));
		assertEquals("香港尖沙咀", value(screen, R.id.destination));
		assertEquals("04-15 周五 18:11", value(screen, R.id.goTime));
		assertEquals("是", value(screen, R.id.isLVisa));
		assertEquals("李司机", value(screen, R.id.serviceDriver));

		// Two members are expected; only the first carries the creator badge, and their sexes
		// differ so both gender icons are covered.
		ViewGroup members = (ViewGroup) screen.findViewById(R.id.mOrderJoinItems);
		assertEquals(2, members.getChildCount());
		View first = members.getChildAt(0);
		assertEquals("钱乘客", text(first, R.id.nickName));
		assertEquals(R.mipmap.ic_gender_male, image(first, R.id.sex));
		assertEquals(View.VISIBLE, first.findViewById(R.id.isCreateMember).getVisibility());
		// The number is shown masked, yet the call intent below must carry the full 13900000026.
		assertEquals("139****0026", text(first, R.id.contactPhone));
		assertEquals("2位", text(first, R.id.takePeopels));
		assertEquals(R.mipmap.ic_gender_female, image(members.getChildAt(1), R.id.sex));
		assertEquals(View.GONE, members.getChildAt(1).findViewById(R.id.isCreateMember).getVisibility());
		// Robolectric records the ACTION_CALL intent instead of dialling, so its tel: data can be
		// read.
		first.findViewById(R.id.call).performClick();
		Intent call = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:13900000026", call.getDataString());

		// The first message shows in the preview while both messages sit, hidden, in orderWords.
		ViewGroup preview = (ViewGroup) screen.findViewById(R.id.preViewWords);
		assertEquals("请准时到达", text(preview.getChildAt(0), R.id.comment));
		ViewGroup more = (ViewGroup) screen.findViewById(R.id.orderWords);
		assertEquals(2, more.getChildCount());
		assertEquals("已在口岸等候", text(more.getChildAt(1), R.id.comment));
		assertEquals(View.GONE, more.getVisibility());
	}

	@Test
	public void seeMoreExpandsAndCollapsesTheMessages() throws Exception {
		OrderDetailActivity detail = openFirst(OrderListTest.orderListOf("13800000002"), 0, "55");
		View more = detail.findViewById(R.id.orderWords);
		detail.findViewById(R.id.seeMoreWords).performClick();
		// Advancing the main looper by a second lets work posted by the click run before
		// visibility is checked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// isShown also requires every ancestor to be visible, which getVisibility alone does not
		// check.
		assertTrue(more.isShown());
		assertEquals("收起更多留言", text(detail.getWindow().getDecorView(), R.id.seeMore));

		detail.findViewById(R.id.seeMoreWords).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(View.GONE, more.getVisibility());
		assertEquals("查看更多留言", text(detail.getWindow().getDecorView(), R.id.seeMore));
	}

	@Test
	public void driverStartsThenEndsServiceAndTheOrderMovesOn() throws Exception {
		// The controller is kept, not just the activity, so the list can be paused and resumed
		// after each service step.
		ActivityController<OrderListActivity> lists = OrderListTest.startOrderList("13800000002");
		OrderDetailActivity waiting = openFirst(lists.get(), 0, "55");
		assertEquals("开始服务", text(waiting.getWindow().getDecorView(), R.id.action));
		waiting.findViewById(R.id.action).performClick();
		// Starting service finishes the detail screen; ApiStandIn's moveOn then holds order 55 at
		// status "1".
		AppHost.waitFor(waiting::isFinishing);
		assertEquals("1", standIn.order("55").get("status").getAsString());
		lists.pause().resume();
		OrderListTest.waitForOrders(lists.get(), 0);

		// 55 comes before 56 because ApiStandIn lists matching orders in the seed array's order.
		OrderDetailActivity inService = openFirst(lists.get(), 1, "55", "56");
		// openFirst waits only for the order number, so the button's new label is waited for
		// separately.
		AppHost.waitFor(() -> text(inService.getWindow().getDecorView(), R.id.action).equals("结束服务"));
		inService.findViewById(R.id.action).performClick();
		AppHost.waitFor(inService::isFinishing);
		lists.pause().resume();
		OrderListTest.waitForOrders(lists.get(), 2, "55", "57");
	}

	@Test
	public void actionIsHiddenForCompanyDispatchersAndDoneOrders() throws Exception {
		// Order 57 is already done, so its action button is hidden.
		OrderDetailActivity done = openFirst(OrderListTest.orderListOf("13800000002"), 2, "57");
		assertEquals(View.GONE, done.findViewById(R.id.action).getVisibility());
		// Mobile 13800000001 sees the same waiting order 55 with no action button.
		OrderDetailActivity dispatcher = openFirst(OrderListTest.orderListOf("13800000001"), 0, "55");
		assertEquals(View.GONE, dispatcher.findViewById(R.id.action).getVisibility());
	}
}
