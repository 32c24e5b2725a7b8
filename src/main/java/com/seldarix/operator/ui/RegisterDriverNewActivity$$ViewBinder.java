/*
 * Binds the registration activity's pager and two step-marker text views by id: bind looks up each
 * required view in source and casts it into the target's field, and unbind clears those same three
 * fields.
 */
package com.seldarix.operator.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.seldarix.operator.R;
import com.seldarix.operator.ui.widget.NoScrollViewPager;

public class RegisterDriverNewActivity$$ViewBinder<T extends com.seldarix.operator.ui.RegisterDriverNewActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted field description is what names the field in the error raised when a required id is
   * absent.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tag1, "field 'tag1'");
    target.tag1 = finder.castView(view, R.id.tag1, "field 'tag1'");
    view = finder.findRequiredView(source, R.id.tag2, "field 'tag2'");
    target.tag2 = finder.castView(view, R.id.tag2, "field 'tag2'");
  }

  /**
   * Clearing the fields drops the activity's references to the bound views.
   */
  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.tag1 = null;
    target.tag2 = null;
  }
}
