/*
 * Shows one order's details: the order id and status arrive as intent extras, and the full detail
 * is fetched from the API each time the screen resumes. The response is written into the bound
 * header fields, a list of joined members and a list of messages. The action button starts or ends
 * the driver's service for the order through the driver service API and closes the screen on
 * success. A see-more row animates the extra messages open or shut by driving the container's
 * layout height frame by frame.
 */
package com.seldarix.operator.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.seldarix.operator.R;
import com.seldarix.operator.data.NetSubscriber;
import com.seldarix.operator.data.bean.BaseModel;
import com.seldarix.operator.data.bean.OrderDetailModel;
import com.seldarix.operator.data.config.HawkUtils;
import com.seldarix.operator.data.config.RoleType;
import com.seldarix.operator.ui.base.BaseActivity;
import com.seldarix.operator.ui.widget.KeyValueLinearLayout;
import com.seldarix.operator.utils.DateUtils;
import com.seldarix.operator.utils.StringUtils;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderDetailActivity extends BaseActivity {
	@Bind(R.id.orderNum)
	KeyValueLinearLayout orderNum;
	@Bind(R.id.orderContact)
	KeyValueLinearLayout orderContact;
	@Bind(R.id.departure)
	KeyValueLinearLayout departure;
	@Bind(R.id.destination)
	KeyValueLinearLayout destination;
	@Bind(R.id.goTime)
	KeyValueLinearLayout goTime;
	@Bind(R.id.isLVisa)
	KeyValueLinearLayout isLVisa;
	@Bind(R.id.isThroughCustom)
	KeyValueLinearLayout isThroughCustom;
	@Bind(R.id.serviceDriver)
	KeyValueLinearLayout serviceDriver;
	@Bind(R.id.mOrderJoinItems)
	LinearLayout mOrderJoinItems;
	@Bind(R.id.orderWords)
	LinearLayout mOrderWords;
	@Bind(R.id.preViewWords)
	LinearLayout preViewWordsLayout;
	@Bind(R.id.action)
	Button action;
	@Bind(R.id.title)
	TextView mTitle;
	@Bind(R.id.amount)
	TextView amount;
	@Bind(R.id.orderTypeTag)
	ImageView orderTypeTag;
	@Bind(R.id.seeMore)
	TextView mSeeMore;
	private OrderDetailModel mOrderDetailInfo;

	private String orderId;
	private String orderStatus;
	/**
	 * Decides which call the action button makes; only switchBtnAction changes it, and only to
	 * true.
	 */
	private boolean isStartedService = false;

	@Override
	protected int setContentLayoutRes() {
		return R.layout.activity_order_detail;
	}

	@Override
	protected String setToolBarTitle() {
		return "订单详情";
	}

	@Override
	protected void processLogic() {
		super.processLogic();

		// orderId is sent with every request below and is also shown as the order number.
		orderId = getIntent().getStringExtra(HawkUtils.PREF_ORDER_ID);
		orderStatus = getIntent().getStringExtra(HawkUtils.PREF_ORDER_STATUS);

		// Hides the action button for the company dispatcher role or when the status extra is "2";
		// otherwise the button stays as the layout defines it.
		if (roleManager.getRoleType().equals(RoleType.COMPANYDISPATCHER) || orderStatus.equals("2")) {
			action.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Fetching here rather than once means the screen reloads whenever it returns to the
		// front, for example after the call screen closes.
		reqOrderDetail();
	}

	private void reqOrderDetail() {
		Observable<OrderDetailModel> req = apiService.orderDetail(orderId);
		// The request runs on the IO scheduler and its result arrives on the main thread, so
		// onSuccess can update views directly.
		req.observeOn(AndroidSchedulers.mainThread()).
				subscribeOn(Schedulers.io())
				.subscribe(new NetSubscriber<OrderDetailModel>(mContext) {
					@Override
					protected void onSuccess(OrderDetailModel orderDetailModel) {
						OrderDetailActivity.this.mOrderDetailInfo = orderDetailModel;
						inflateData2Ui();
					}

				});
	}

	@OnClick({R.id.action, R.id.seeMoreWords})
	public void doClick(View view) {
		switch (view.getId()) {
			case R.id.action:
				// A false flag starts the service; once switchBtnAction has set it to true, the
				// click ends the service instead.
				if (!isStartedService) startDriverService();
				else stopDriverService();
				break;
			case R.id.seeMoreWords:
				// isShown is false while the container is GONE, which collapse sets when it
				// finishes, so that tap expands it and swaps in the collapse label and arrow.
				if (mOrderWords.isShown()) {
					collapse(mOrderWords);
					mSeeMore.setText("查看更多留言");
					mSeeMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_bottom, 0);
				} else {
					expand(mOrderWords);
					mSeeMore.setText("收起更多留言");
					mSeeMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_bottom_collapse, 0);
				}
				break;
		}
	}

	private void stopDriverService() {
		Observable<BaseModel> req = driverRoleService.endService(orderId);
		req.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
				.subscribe(new NetSubscriber<BaseModel>(mContext) {
					@Override
					protected void onSuccess(BaseModel baseModel) {
						finish();
					}
				});
	}

	private void startDriverService() {
		Observable<BaseModel> req = driverRoleService.startService(orderId);
		req.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
				.subscribe(new NetSubscriber<BaseModel>(mContext) {
					@Override
					protected void onSuccess(BaseModel baseModel) {
						switchBtnAction();
						finish();
					}
				});
	}

	private void switchBtnAction() {
		// Restyles the button for ending the service and sets the flag so the next click ends it;
		// nothing here switches it back.
		action.setText("结束服务");
		action.setTextColor(mRes.getColor(R.color.white));
		action.setBackgroundDrawable(mRes.getDrawable(R.drawable.selector_submit_bg_black));
		isStartedService = true;
	}

	private void inflateData2Ui() {
		inflateOrderBaseInfo();

		//加入队伍项目
		mOrderJoinItems.removeAllViews();
		// Both containers are emptied before refilling because this runs after every resume;
		// without that, members and messages would be appended again each time.
		for (final OrderDetailModel.JoinPartnerItem joinItem : mOrderDetailInfo.data.join_items) {
			View inflate = View.inflate(mContext, R.layout.include_item_join_members, null);
			((TextView) inflate.findViewById(R.id.nickName)).setText(joinItem.customer_name);
			// Only the exact value "男" gets the male icon; any other value shows the female icon.
			if (joinItem.customer_sex.equals("男")) {
				((ImageView) inflate.findViewById(R.id.sex)).setImageResource(R.mipmap.ic_gender_male);
			} else {
				((ImageView) inflate.findViewById(R.id.sex)).setImageResource(R.mipmap.ic_gender_female);
			}

			if (joinItem.is_beginner.equals("1")) {
				inflate.findViewById(R.id.isCreateMember).setVisibility(View.VISIBLE);
			}
			((TextView) inflate.findViewById(R.id.contactPhone)).setText(StringUtils.shelterPhoneNum(joinItem.mobile));
			((TextView) inflate.findViewById(R.id.takePeopels)).setText(joinItem.passenger_number + "位");

			ImageView thumbnail = (ImageView) inflate.findViewById(R.id.headPhoto);

			inflate.findViewById(R.id.call).setOnClickListener(new View.OnClickListener() {
				/**
				 * 功    能：拨打电话
				 */
				@Override
				public void onClick(View view) {
					// Dials the raw mobile value, while the row displays it through
					// StringUtils.shelterPhoneNum. ACTION_CALL places the call directly without a
					// dialer step.
					Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+joinItem.mobile));//直接拨打该成员的电话号码
					startActivity(intent);
				}
			});

			Glide.with(mContext).load(joinItem.customer_avatar)
					.placeholder(R.mipmap.ic_default_head)
					.error(R.mipmap.ic_default_head)
					.animate(R.anim.fab_open)
					.centerCrop()
					.into(thumbnail);

			mOrderJoinItems.addView(inflate);
		}

		//留言
		mOrderWords.removeAllViews();
		// The first message goes to the preview area. Messages from index 1 onward fill the
		// expandable container, so an order with one message leaves that container empty and an
		// empty list adds nothing.
		if (mOrderDetailInfo.data.order_words.size() > 0) {
			//预览留言
			addPreWords(mOrderDetailInfo.data.order_words.get(0));

			for (int i = 1; i < mOrderDetailInfo.data.order_words.size(); i++) {
				OrderDetailModel.OrderWord word = mOrderDetailInfo.data.order_words.get(i);

				View inflate = View.inflate(mContext, R.layout.include_item_join_comment, null);
				TextView nickName = (TextView) inflate.findViewById(R.id.nickName);
				TextView comment = (TextView) inflate.findViewById(R.id.comment);
				TextView orderTime = (TextView) inflate.findViewById(R.id.orderTime);
				ImageView headPhoto = (ImageView) inflate.findViewById(R.id.headPhoto);

				nickName.setText(word.customer_name);
				comment.setText(word.content);
				orderTime.setText(word.created_at);
				Glide.with(mContext).load(word.customer_avatar)
						.error(R.mipmap.icon_mask_avatar)
						.animate(R.anim.fab_open)
						.centerCrop()
						.into(headPhoto);

				mOrderWords.addView(inflate);
			}
		}
	}

	private void expand(final View view) {
		// Measures at the parent's exact width with unbounded height to learn the full height the
		// content needs before it is shown.
		view.measure(View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		final int targetHeight = view.getMeasuredHeight();
		// Starting at 1 px keeps the view from appearing at full height before the first frame
		// sets its height.
		view.getLayoutParams().height = 1;
		view.setVisibility(View.VISIBLE);
		Animation a = new Animation() {
			@Override
			protected void applyTransformation(float interpolatedTime, Transformation t) {
				// Height grows linearly: a 300 px target at progress 0.5 gives 150 px. At exactly
				// 1 it becomes WRAP_CONTENT so later content changes still resize the view.
				view.getLayoutParams().height = interpolatedTime
						== 1 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (targetHeight * interpolatedTime);
				view.requestLayout();
			}

			@Override
			public boolean willChangeBounds() {
				return true;
			}
		};

		// Duration is the height in dp taken as milliseconds: 300 px at density 2.0 gives 150 ms,
		// so taller content animates longer.
		a.setDuration((int) (targetHeight / view.getContext().getResources().getDisplayMetrics().density));
		view.startAnimation(a);
	}

	private void collapse(final View view) {
		final int initialHeight = view.getMeasuredHeight();
		Animation a = new Animation() {
			@Override
			protected void applyTransformation(float interpolatedTime, Transformation t) {
				if (interpolatedTime == 1) {
					view.setVisibility(View.GONE);
				} else {
					// Height shrinks linearly: 300 px at progress 0.25 gives 300 - 75 = 225 px. On
					// the final frame the view is set GONE instead, which is the state doClick
					// tests with isShown.
					view.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
					view.requestLayout();
				}
			}

			@Override
			public boolean willChangeBounds() {
				return true;
			}
		};

		a.setDuration((int) (initialHeight / view.getContext().getResources().getDisplayMetrics().density));
		view.startAnimation(a);
	}

	private void inflateOrderBaseInfo() {
		OrderDetailModel.OrderInfo orderBaseInfo = mOrderDetailInfo.data.order;
		List<OrderDetailModel.JoinPartnerItem> join_items = mOrderDetailInfo.data.join_items;
		// The loop has no break, so when several members have is_beginner "1" the last one wins.
		// With none, the contact field keeps whatever it showed before.
		for (OrderDetailModel.JoinPartnerItem joinPartnerItem : join_items) {
			if (joinPartnerItem.is_beginner.equals("1")) {
				orderContact.setValue(joinPartnerItem.customer_name);
			}
		}

		// Type "1" shows the title, left unchanged when null, with the carpool tag; any other type
		// shows the car type with the charter tag.
		if (orderBaseInfo.type.equals("1")) {
			if (orderBaseInfo.title != null) {
				mTitle.setText(orderBaseInfo.title);
			}
			orderTypeTag.setImageResource(R.mipmap.ic_order_type_carpool);
		} else {
			mTitle.setText(orderBaseInfo.car_type);
			orderTypeTag.setImageResource(R.mipmap.ic_order_type_charter);
		}

		amount.setText("¥" + orderBaseInfo.price);

		// When the server's status name reads in-service, the button is switched so a click ends
		// the service rather than starting it.
		if (orderBaseInfo.status_name.equals("服务中")) {
			switchBtnAction();
		}

		orderNum.setValue(orderId);
		departure.setValue(orderBaseInfo.departure);
		destination.setValue(orderBaseInfo.destination);
		goTime.setValue(DateUtils.convertStr2ShortWithWeek(orderBaseInfo.start_time));
		isLVisa.setValue(orderBaseInfo.l_visa);
		isThroughCustom.setValue(orderBaseInfo.custom_name);
		serviceDriver.setValue(orderBaseInfo.driver_name);
	}

	private void addPreWords(OrderDetailModel.OrderWord word) {
		View inflate = View.inflate(mContext, R.layout.include_item_join_comment, null);
		TextView nickName = (TextView) inflate.findViewById(R.id.nickName);
		TextView comment = (TextView) inflate.findViewById(R.id.comment);
		TextView orderTime = (TextView) inflate.findViewById(R.id.orderTime);
		ImageView headPhoto = (ImageView) inflate.findViewById(R.id.headPhoto);

		nickName.setText(word.customer_name);
		comment.setText(word.content);
		orderTime.setText(word.created_at);

		Glide.with(mContext).load(word.customer_avatar).error(R.mipmap.icon_mask_avatar)
				.animate(R.anim.fab_open).centerCrop().into(headPhoto);

		// New rows always go in at index 0. Once the preview holds more than two children, index 0
		// is removed first, so from then on each call keeps the count unchanged.
		if (preViewWordsLayout.getChildCount() > 2)
			preViewWordsLayout.removeViewAt(0);
		preViewWordsLayout.addView(inflate, 0);
	}
}
