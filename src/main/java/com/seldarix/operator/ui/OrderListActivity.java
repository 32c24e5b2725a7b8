/*
 * Shows the order lists in three tabs and, for any role except company driver, polls the server
 * for new orders and pops up a dialog for accepting one. Each poll that returns orders while no
 * dialog is showing stores the first order in freshOrderInfo and builds the dialog. Showing it
 * starts the countdown and looping sound, and dismissing it stops both and posts
 * RefreshWaitOrders. Accepting sends the order id, the role id and a driver id, which comes from
 * the role info or from selectedDriver. The driver list is loaded up front so the first driver is
 * already selected, and onDestroy stops polling and frees the timer and player.
 */
package com.seldarix.operator.ui;

import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.seldarix.operator.R;
import com.seldarix.operator.data.NetSubscriber;
import com.seldarix.operator.data.bean.BaseModel;
import com.seldarix.operator.data.bean.CarsModel;
import com.seldarix.operator.data.bean.DriversModel;
import com.seldarix.operator.data.bean.PollingModel;
import com.seldarix.operator.data.config.Constants;
import com.seldarix.operator.data.config.RoleType;
import com.seldarix.operator.event.RefreshWaitOrders;
import com.seldarix.operator.ui.adapter.CarAdapter;
import com.seldarix.operator.ui.adapter.DriversAdapter;
import com.seldarix.operator.ui.adapter.OrderPagerAdapter;
import com.seldarix.operator.ui.base.BaseActivity;
import com.seldarix.operator.ui.fragment.CompletedFragment;
import com.seldarix.operator.ui.fragment.ServicingFragment;
import com.seldarix.operator.ui.fragment.WaitSetOutFragment;
import com.seldarix.operator.ui.widget.CircleImageView;
import com.seldarix.operator.ui.widget.DividerItemDecoration;
import com.seldarix.operator.utils.DateUtils;
import com.seldarix.operator.utils.TS;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class OrderListActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.tabs)
    TabLayout mTabs;

    @Bind(R.id.pager)
    ViewPager mPager;


    /**
     * Each popup field is replaced on every open of its popup, so it refers only to the latest
     * one.
     */
    private PopupWindow spinnerDrivers;
    private PopupWindow spinnerCars;
    private List<CarsModel.Car> carsList;
    private List<DriversModel.Driver> driversList;
    /**
     * driverName, driverCompany and driverAvatar point into the latest dialog's custom view and
     * stay null until the first dialog is built.
     */
    private TextView driverName;
    private TextView driverCompany;
    private CircleImageView driverAvatar;
    /**
     * Order shown by the current dialog; each poll that opens a dialog replaces it, and
     * reqAcceptOrder reads its order_id.
     */
    private PollingModel.NewOrderModel freshOrderInfo;
    /**
     * Driver sent by reqAcceptOrder for roles other than single dispatcher; set to the first
     * loaded driver or to a tapped list item.
     */
    private DriversModel.Driver selectedDriver;
    /**
     * Accept button of the latest dialog, whose text the countdown rewrites each second.
     */
    private TextView acceptOrder;
    /**
     * Latest new-order dialog; while it is showing, poll results are ignored.
     */
    private MaterialDialog materialDialog;
    private MediaPlayer mediaPlayer;
    private Subscription pollingSubscription;

    @Override
    protected String setToolBarTitle() {
        return "订单列表";
    }

    List<Fragment> fragments = new ArrayList<>();


    /**
     * Counts down Constants.acceptOrderCountDown seconds in one-second ticks; with a value of 30,
     * the label starts near 30 and the dialog closes after 30 s.
     */
    CountDownTimer countDownTimer = new CountDownTimer(Constants.acceptOrderCountDown * 1000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, so 29400 ms left shows as 29.
            acceptOrder.setText(String.format(mRes.getString(R.string.accept_order), millisUntilFinished / 1000 + ""));

        }

        @Override
        public void onFinish() {
            // A timeout closes the dialog without accepting; the dismiss listener then stops the
            // sound and refreshes the waiting list.
            if (materialDialog != null && materialDialog.isShowing()) {
                materialDialog.dismiss();
            }
        }
    };

    @Override
    protected void processLogic() {
        super.processLogic();
        // A null list view makes getAllDrivers preselect the first driver instead of filling a
        // popup.
        getAllDrivers(null);
    }

    @Override
    protected void initUIViews() {
        super.initUIViews();

        mediaPlayer = MediaPlayer.create(this, R.raw.horse_voice);
        // Looping keeps the alert playing until the dismiss listener or reqAcceptOrder pauses it.
        mediaPlayer.setLooping(true);
        // Company drivers never poll, so they never see the new-order dialog.
        if (roleManager.getRoleType() != RoleType.COMPANYDRIVER) {
            startPollingNewOrder();
        }

        // The order of this list sets the tab order: waiting, servicing, completed.
        fragments.add(new WaitSetOutFragment());
        fragments.add(new ServicingFragment());
        fragments.add(new CompletedFragment());
        mPager.setAdapter(new OrderPagerAdapter(getSupportFragmentManager(), fragments));

        // The tabs take their count and titles from the pager's adapter.
        mTabs.setupWithViewPager(mPager);
    }


    /**
     * 获取所有司机信息
     */
    private void getAllDrivers(final RecyclerView recyclerView) {
        // The request runs on the io scheduler and its result is delivered on the main thread, so
        // the views can be touched in onSuccess.
        Observable<DriversModel> driversAll = dispatcherOnCompanyRoleService.driversAll(roleManager.getRoleId());
        driversAll.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new NetSubscriber<DriversModel>(mContext) {
            @Override
            protected void onSuccess(DriversModel driversModel) {
                // Every successful load replaces driversList, including the reload each time the
                // driver popup opens.
                driversList = driversModel.data;
                // Popup mode: the list gets an adapter whose item click selects that driver and
                // closes the popup.
                if (recyclerView != null) {
                    recyclerView.setAdapter(new DriversAdapter(mContext, driversList, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The clicked item view carries its Driver as the tag; the cast relies
                            // on DriversAdapter setting it.
                            selectedDriver = (DriversModel.Driver) v.getTag();
                            inflateSelectDriverInfo();
                            if (spinnerDrivers != null && spinnerDrivers.isShowing()) {
                                spinnerDrivers.dismiss();
                            }
                        }
                    }));
                } else {
                    // An empty list leaves selectedDriver unchanged, which is null on the first
                    // load.
                    if (driversList.size() > 0) {
                        selectedDriver = driversList.get(0);
                        inflateSelectDriverInfo();
                    }
                }
            }
        });
    }

    private void inflateSelectDriverInfo() {
        // the driver views only exist once the new-order dialog has been shown
        if (selectedDriver != null && driverName != null) {
            driverName.setText(selectedDriver.name + "(" + selectedDriver.mobile + ")");
            driverCompany.setText(selectedDriver.cooperator_name);
            // A failed avatar load falls back to the mask image.
            Glide.with(mContext).load(selectedDriver.avatar).error(R.mipmap.icon_mask_avatar).animate(R.anim.fab_open).centerCrop()
                    .into(driverAvatar);
        }
    }

    /**
     * 获取所有车辆信息
     */
    private void getAllCars(final RecyclerView recyclerView) {
        Observable<CarsModel> carsAll = dispatcherOnCompanyRoleService.carsAll(roleManager.getRoleId());

        carsAll.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new NetSubscriber<CarsModel>(mContext) {
            @Override
            protected void onSuccess(CarsModel carsModel) {
                carsList = carsModel.data;
                // Unlike getAllDrivers, this has no null check, so a list view must always be
                // passed.
                recyclerView.setAdapter(new CarAdapter(mContext, carsList));
            }
        });
    }


    /**
     * 每5s钟轮询一次,是否有新订单产生,当有的时候只获取第一个
     */
    private void startPollingNewOrder() {
        // repeatWhen subscribes again 5 s after each poll completes, and retryWhen 5 s after a poll
        // fails, so the real interval is 5 s plus the request time. The takeUntil predicate always
        // returns false, so it never ends the stream itself; onDestroy does.
        pollingSubscription = dispatcherOnCompanyRoleService.pollingNewOrder(roleManager.getRoleId(), roleManager.getRoleInfo().role).
                repeatWhen(new Func1<Observable<? extends Void>, Observable<?>>() {
                    @Override
                    public Observable<?> call(Observable<? extends Void> observable) {
                        // Logs each time repeatWhen sets up its resubscribe stream.
                        Log.v("Func1", "repeatWhen, call");
                        return observable.delay(5, TimeUnit.SECONDS);
                    }
                }).retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
                    @Override
                    public Observable<?> call(Observable<? extends Throwable> errors) {
                        // Errors are never passed on; every failed poll is retried after 5 s.
                        return errors.delay(5, TimeUnit.SECONDS);
                    }
                }).takeUntil(new Func1<PollingModel, Boolean>() {
            @Override
            public Boolean call(PollingModel pollingModel) {
                return false;
            }
        })

                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new NetSubscriber<PollingModel>(mContext) {
                    @Override
                    protected void onSuccess(PollingModel pollingModel) {
                        // Only the first returned order is shown; if a dialog is up, the result is
                        // dropped and a later poll after dismissal can bring it back.
                        if (pollingModel.data.size() > 0) {
                            if (materialDialog == null || (materialDialog != null && !materialDialog.isShowing())) {
                                PollingModel.NewOrderModel newOrderModel = pollingModel.data.get(0);
                                storeFreshOrderInfo(newOrderModel);
                                // This must be set before showNewOrderComingPopupWindow, which
                                // reads its fields.
                                freshOrderInfo = newOrderModel;
                                showNewOrderComingPopupWindow();
                            }
                        }
                    }

                    @Override
                    protected void onJsonParseException() {
                        super.onJsonParseException();
                    }
                });
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without unsubscribing, the repeat and retry loops would keep polling after the activity
        // is gone.
        if (pollingSubscription != null) {
            pollingSubscription.unsubscribe();
        }
        countDownTimer.cancel();
        // After release the player cannot be started or paused again, so it must come after every
        // use.
        mediaPlayer.release();
    }

    private void storeFreshOrderInfo(PollingModel.NewOrderModel data) {

    }

    private void showNewOrderComingPopupWindow() {
        // show() builds and displays the dialog at once, so materialDialog counts as showing for
        // the next poll.
        materialDialog = new MaterialDialog.Builder(mContext).customView(R.layout.dialog_new_order_coming, false).show();
        // Outside touches cannot close the dialog, so it stays until accepted, timed out or closed
        // otherwise.
        materialDialog.setCanceledOnTouchOutside(false);

        materialDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                countDownTimer.start();

                mediaPlayer.start();
            }
        });

        // Every dismissal, whether by timeout or accept, stops the timer, pauses the sound and
        // asks the waiting-orders list to refresh.
        materialDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                countDownTimer.cancel();
                mediaPlayer.pause();
                EventBus.getDefault().post(new RefreshWaitOrders());
            }
        });

        View customView = materialDialog.getCustomView();
        if (customView != null) {
            // For a single dispatcher the view with id linearLayout is hidden, and reqAcceptOrder
            // takes that role's driver from the role info instead of selectedDriver.
            if (roleManager.getRoleType() == RoleType.SINGLEDISPATCHER) {
                customView.findViewById(R.id.linearLayout).setVisibility(View.GONE);
            }
            View selectDriver = customView.findViewById(R.id.selectDriver);

            ((TextView) customView.findViewById(R.id.departure)).setText(freshOrderInfo.departure);
            ((TextView) customView.findViewById(R.id.destination)).setText(freshOrderInfo.destination);
            ((TextView) customView.findViewById(R.id.departTime)).setText(DateUtils.convertStr2ShortWithWeek(freshOrderInfo.start_time));
            ((TextView) customView.findViewById(R.id.amount)).setText("¥" + freshOrderInfo.price);
            ((TextView) customView.findViewById(R.id.passenger_number)).setText(freshOrderInfo.passenger_number + "人");
            ((TextView) customView.findViewById(R.id.custom_name)).setText(freshOrderInfo.custom_name);

            // These are kept in fields so a later pick in the driver popup can update this dialog
            // through inflateSelectDriverInfo.
            driverName = ((TextView) customView.findViewById(R.id.driverName));
            driverCompany = ((TextView) customView.findViewById(R.id.driverCompany));
            driverAvatar = ((CircleImageView) customView.findViewById(R.id.driverAvatar));

            // Type "2" gets the charter icon; any other value gets the carpool icon.
            if (freshOrderInfo.type.equals("2")) {
                ((ImageView) customView.findViewById(R.id.orderTypeImg)).setImageResource(R.mipmap.ic_order_type_charter);
            } else {
                ((ImageView) customView.findViewById(R.id.orderTypeImg)).setImageResource(R.mipmap.ic_order_type_carpool);
            }

            // Fills in the driver already selected, such as the first one from the preload, or
            // nothing if none is selected yet.
            inflateSelectDriverInfo();

            acceptOrder = (TextView) customView.findViewById(R.id.acceptOrder);
            // Both buttons are routed through onClick by view id.
            acceptOrder.setOnClickListener(this);

            selectDriver.setOnClickListener(this);
        }
    }


    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_order_list;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.acceptOrder:
                reqAcceptOrder();
                break;
            case R.id.selectDriver:
                showDriversPopup(v);
                break;
        }
    }


    private void reqAcceptOrder() {
        String driver_id;
        // A single dispatcher always sends the driver id from its role info, so no driver needs to
        // be selected.
        if (roleManager.getRoleType().equals(RoleType.SINGLEDISPATCHER)) {
            driver_id = roleManager.getRoleInfo().driver_id;
        } else if (selectedDriver == null) {
            // A company dispatcher must have a driver: none is picked before the list loads, or
            // when it is empty.
            TS.SL("请选择司机");
            return;
        } else {
            driver_id = selectedDriver.driver_id;
        }
        // The sound stops as soon as the request is sent, before any reply arrives.
        mediaPlayer.pause();
        Observable<BaseModel> receiveOrder = dispatcherOnCompanyRoleService.receiveOrder(freshOrderInfo.order_id, roleManager.getRoleId(), driver_id);

        receiveOrder.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new NetSubscriber<BaseModel>(mContext) {
            @Override
            protected void onSuccess(BaseModel baseModel) {
                // Dismissing triggers the listener that cancels the timer and refreshes the
                // waiting list.
                materialDialog.dismiss();
            }

            @Override
            protected void onFail(BaseModel baseModel) {
                super.onFail(baseModel);
                // Failure replaces the dismiss listener, so this dismissal shows the failure
                // prompt, and the old listener's timer cancel, pause and refresh do not run for
                // it.
                materialDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        new MaterialDialog.Builder(mContext).title(R.string.prompt).content(R.string.accept_fail).positiveText(R.string.button_confirm).onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                dialog.dismiss();
                            }
                        }).show();
                    }
                });
                materialDialog.dismiss();
            }
        });
    }

    /**
     * 选择车弹窗
     */
    private void showCarsPopup(View view) {
        // A new popup is built on every call, and the field keeps only the latest.
        spinnerCars = new PopupWindow(mContext);
        View inflate = View.inflate(mContext, R.layout.spinner_cars, null);
        // The cast needs the layout's root to be a RecyclerView.
        RecyclerView recyclerView = (RecyclerView) inflate;
        // Cars load asynchronously, so the popup opens empty and fills in when the reply arrives.
        getAllCars(recyclerView);
        spinnerCars.setBackgroundDrawable(new BitmapDrawable());
        spinnerCars.setContentView(inflate);
        // The popup matches the anchor's width and opens 20 px below it.
        spinnerCars.setWidth(view.getWidth());
        spinnerCars.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        spinnerCars.setFocusable(true);
        spinnerCars.showAsDropDown(view, 0, 20);
    }

    /**
     * 选择司机弹窗
     */
    private void showDriversPopup(View view) {
        spinnerDrivers = new PopupWindow(mContext);
        // Reuses the cars popup layout, which must also have a RecyclerView as its root.
        View inflate = View.inflate(mContext, R.layout.spinner_cars, null);
        RecyclerView recyclerView = (RecyclerView) inflate;
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, 1));
        // Each open reloads the drivers, and a tap in the list replaces selectedDriver and closes
        // this popup.
        getAllDrivers(recyclerView);
        spinnerDrivers.setBackgroundDrawable(new BitmapDrawable());
        spinnerDrivers.setContentView(inflate);
        spinnerDrivers.setWidth(view.getWidth());
        spinnerDrivers.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        spinnerDrivers.setFocusable(true);
        spinnerDrivers.showAsDropDown(view, 0, 20);
    }
}
