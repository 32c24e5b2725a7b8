/*
 * Looks up each view the activity's layout must contain, casts it to the type of the matching
 * activity field and stores it there. It also hooks the action button and the see-more-words row
 * to the activity's single doClick handler. bind must run once the layout exists so every lookup
 * can succeed, and unbind reverses the field assignments afterwards. The quoted text passed with
 * each lookup only names the field or method in the message shown when a view is missing.
 */
package com.seldarix.operator.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.seldarix.operator.R;

public class OrderDetailActivity$$ViewBinder<T extends com.seldarix.operator.ui.OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. findRequiredView fails at once rather than returning
    // null, so a layout missing any of these ids stops binding at that point and the later fields
    // stay unset.
    View view;
    view = finder.findRequiredView(source, R.id.orderNum, "field 'orderNum'");
    target.orderNum = finder.castView(view, R.id.orderNum, "field 'orderNum'");
    view = finder.findRequiredView(source, R.id.orderContact, "field 'orderContact'");
    target.orderContact = finder.castView(view, R.id.orderContact, "field 'orderContact'");
    view = finder.findRequiredView(source, R.id.departure, "field 'departure'");
    target.departure = finder.castView(view, R.id.departure, "field 'departure'");
    view = finder.findRequiredView(source, R.id.destination, "field 'destination'");
    target.destination = finder.castView(view, R.id.destination, "field 'destination'");
    view = finder.findRequiredView(source, R.id.goTime, "field 'goTime'");
    target.goTime = finder.castView(view, R.id.goTime, "field 'goTime'");
    view = finder.findRequiredView(source, R.id.isLVisa, "field 'isLVisa'");
    target.isLVisa = finder.castView(view, R.id.isLVisa, "field 'isLVisa'");
    view = finder.findRequiredView(source, R.id.isThroughCustom, "field 'isThroughCustom'");
    target.isThroughCustom = finder.castView(view, R.id.isThroughCustom, "field 'isThroughCustom'");
    view = finder.findRequiredView(source, R.id.serviceDriver, "field 'serviceDriver'");
    target.serviceDriver = finder.castView(view, R.id.serviceDriver, "field 'serviceDriver'");
    view = finder.findRequiredView(source, R.id.mOrderJoinItems, "field 'mOrderJoinItems'");
    target.mOrderJoinItems = finder.castView(view, R.id.mOrderJoinItems, "field 'mOrderJoinItems'");
    view = finder.findRequiredView(source, R.id.orderWords, "field 'mOrderWords'");
    target.mOrderWords = finder.castView(view, R.id.orderWords, "field 'mOrderWords'");
    view = finder.findRequiredView(source, R.id.preViewWords, "field 'preViewWordsLayout'");
    target.preViewWordsLayout = finder.castView(view, R.id.preViewWords, "field 'preViewWordsLayout'");
    // This id feeds both a field and a click handler, so the view is kept in the local after the
    // cast and then given its listener.
    view = finder.findRequiredView(source, R.id.action, "field 'action' and method 'doClick'");
    target.action = finder.castView(view, R.id.action, "field 'action'");
    ((android.view.View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          // Clicks pass through ButterKnife's debouncing listener, which drops clicks that arrive
          // in quick succession. Each accepted click is forwarded with the clicked view so doClick
          // can switch on its id.
          target.doClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.amount, "field 'amount'");
    target.amount = finder.castView(view, R.id.amount, "field 'amount'");
    view = finder.findRequiredView(source, R.id.orderTypeTag, "field 'orderTypeTag'");
    target.orderTypeTag = finder.castView(view, R.id.orderTypeTag, "field 'orderTypeTag'");
    view = finder.findRequiredView(source, R.id.seeMore, "field 'mSeeMore'");
    target.mSeeMore = finder.castView(view, R.id.seeMore, "field 'mSeeMore'");
    // The see-more-words row is only wired to doClick and has no field of its own, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.seeMoreWords, "method 'doClick'");
    ((android.view.View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.doClick(p0);
        }
      });
  }

  /**
   * Clears only the field references; the click listeners set in bind stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.orderNum = null;
    target.orderContact = null;
    target.departure = null;
    target.destination = null;
    target.goTime = null;
    target.isLVisa = null;
    target.isThroughCustom = null;
    target.serviceDriver = null;
    target.mOrderJoinItems = null;
    target.mOrderWords = null;
    target.preViewWordsLayout = null;
    target.action = null;
    target.mTitle = null;
    target.amount = null;
    target.orderTypeTag = null;
    target.mSeeMore = null;
  }
}
