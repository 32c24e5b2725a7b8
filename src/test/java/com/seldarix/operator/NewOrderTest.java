package com.seldarix.operator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import apistandin.ApiStandIn;

import com.afollestad.materialdialogs.MaterialDialog;
import com.seldarix.operator.data.api.DispatcherOnCompanyRoleService;
import com.seldarix.operator.data.api.RetrofitAdapter;
import com.seldarix.operator.ui.OrderListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class NewOrderTest {

	private ApiStandIn standIn;

	@Before
	public void startStandIn() throws Exception {
		standIn = AppHost.prepare();
		standIn.reset();
	}

	static MaterialDialog newOrderDialog(OrderListActivity activity) throws InterruptedException {
		// Polls through the main looper because the dialog appears only after a network reply. The
		// field is read again on return because the lambda cannot hand it out.
		AppHost.waitFor(() -> {
			MaterialDialog dialog = ReflectionHelpers.getField(activity, "materialDialog");
			return dialog != null && dialog.isShowing();
		});
		return ReflectionHelpers.getField(activity, "materialDialog");
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void dispatcherPicksADriverAndAcceptsTheNewOrder() throws Exception {
		OrderListActivity activity = OrderListTest.orderListOf("13800000001");
		MaterialDialog dialog = newOrderDialog(activity);
		View view = dialog.getCustomView();
		assertEquals("深圳湾口岸", text(view, R.id.departure));
		assertEquals("香港机场", text(view, R.id.destination));
		// The same month-day, weekday, hour:minute shape that DateUtils.convertStr2ShortWithWeek
		// produces.
		assertEquals("03-11 周五 18:30", text(view, R.id.departTime));
		assertEquals("¥200.00", text(view, R.id.amount));
		assertEquals("1人", text(view, R.id.passenger_number));
		assertEquals("孙乘客", text(view, R.id.custom_name));
		// A countdown: the pattern accepts 110 to 129 seconds left, allowing a little time to pass
		// between the dialog showing and this check.
		assertTrue(text(view, R.id.acceptOrder).matches("接单\\(1[12][0-9]s\\)"));
		// The new-order sound must be playing while the dialog is open; AppHost.prepare registered
		// its media info.
		assertTrue(((MediaPlayer) ReflectionHelpers.getField(activity, "mediaPlayer")).isPlaying());
		// The driver name is filled in later than the dialog, so it is waited for rather than read
		// straight away.
		AppHost.waitFor(() -> text(view, R.id.driverName).equals("李司机(13800000002)"));

		view.findViewById(R.id.selectDriver).performClick();
		PopupWindow popup = ReflectionHelpers.getField(activity, "spinnerDrivers");
		RecyclerView drivers = (RecyclerView) popup.getContentView();
		// Waits until both drivers are bound as rows. Tapping the second row must pick 王司机 and
		// close the popup.
		AppHost.waitFor(() -> drivers.getChildCount() == 2);
		drivers.getChildAt(1).performClick();
		assertEquals("王司机(13800000003)", text(view, R.id.driverName));
		assertFalse(popup.isShowing());

		view.findViewById(R.id.acceptOrder).performClick();
		AppHost.waitFor(() -> !dialog.isShowing());
		assertEquals("12", standIn.order("54").get("driver_id").getAsString());
		assertEquals("8", standIn.order("54").get("cooperator_id").getAsString());
		// Afterwards the waiting tab (0) lists order 54 together with 55.
		OrderListTest.waitForOrders(activity, 0, "54", "55");
	}

	@Test
	public void takenOrderFailsSingleDispatcherSendsItselfAndDriversNeverPoll() throws Exception {
		OrderListActivity dispatcher = OrderListTest.orderListOf("13800000001");
		MaterialDialog late = newOrderDialog(dispatcher);
		// Order 54 is taken first by a direct call on the shared Retrofit, so the tap below meets
		// an order that is already taken.
		RetrofitAdapter.getInstance().create(DispatcherOnCompanyRoleService.class).receiveOrder("54", "20", "20").toBlocking().first();
		late.getCustomView().findViewById(R.id.acceptOrder).performClick();
		AppHost.waitFor(() -> !late.isShowing());
		assertEquals("订单已被接走", ShadowToast.getTextOfLatestToast());
		String acceptFail = dispatcher.getString(R.string.accept_fail);
		// Every shown dialog is searched because the new-order dialog was shown as well. Only a
		// dialog still showing with the accept_fail text counts.
		assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && ((MaterialDialog) d).getContentView() != null
				&& acceptFail.equals(((MaterialDialog) d).getContentView().getText().toString())));

		standIn.reset();
		OrderListActivity single = OrderListTest.orderListOf("13800000004");
		MaterialDialog dialog = newOrderDialog(single);
		// A single dispatcher picks no driver: the selection row is hidden, and the order is
		// accepted under the account's own id, 20.
		assertEquals(View.GONE, dialog.getCustomView().findViewById(R.id.linearLayout).getVisibility());
		dialog.getCustomView().findViewById(R.id.acceptOrder).performClick();
		AppHost.waitFor(() -> !dialog.isShowing());
		assertEquals("20", standIn.order("54").get("driver_id").getAsString());
		OrderListTest.waitForOrders(single, 0, "54", "58");

		standIn.reset();
		OrderListActivity driver = OrderListTest.orderListOf("13800000002");
		OrderListTest.waitForOrders(driver, 0, "55");
		// The fixed sleep gives a driver's screen time to fetch new orders if it were going to.
		// The null field afterwards shows no new-order dialog was ever created.
		Thread.sleep(500);
		AppHost.waitFor(() -> true);
		assertNull(ReflectionHelpers.getField(driver, "materialDialog"));
	}

	@Test
	public void acceptWithNoDriverToPickAsksForOne() throws Exception {
		// With both drivers marked unverified, the dispatcher's driver choice stays empty.
		standIn.account("13800000002").addProperty("verified", "0");
		standIn.account("13800000003").addProperty("verified", "0");
		MaterialDialog dialog = newOrderDialog(OrderListTest.orderListOf("13800000001"));
		dialog.getCustomView().findViewById(R.id.acceptOrder).performClick();
		assertEquals("请选择司机", ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.isShowing());
		assertEquals("0", standIn.order("54").get("received").getAsString());
	}
}
