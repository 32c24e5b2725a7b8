/*
 * Butter Knife binder for NormalLoginActivity. bind looks up the mobile and password views and
 * casts them into the target's fields. It also attaches debouncing click listeners to the login
 * and registerPersonalDriver views, and both forward to target.doClick. unbind clears only the two
 * field references.
 */
package com.seldarix.operator.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.seldarix.operator.R;

public class NormalLoginActivity$$ViewBinder<T extends NormalLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.mobile, "field 'mobile'");
    target.mobile = finder.castView(view, R.id.mobile, "field 'mobile'");
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = finder.castView(view, R.id.password, "field 'password'");
    view = finder.findRequiredView(source, R.id.login, "method 'doClick'");
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so one tap
    // starts one login.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.doClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.registerPersonalDriver, "method 'doClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.doClick(p0);
        }
      });
  }

  /**
   * The click listeners stay attached; only the field references are dropped.
   */
  @Override public void unbind(T target) {
    target.mobile = null;
    target.password = null;
  }
}
