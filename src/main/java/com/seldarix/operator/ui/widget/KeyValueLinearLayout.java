package com.seldarix.operator.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldarix.operator.R;

/**
 * One row of a detail screen: the key label given in the layout (app:key), and beside it the
 * value that setValue shows.
 */
public class KeyValueLinearLayout extends LinearLayout {

	private final TextView mValue;

	public KeyValueLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.KeyValueLinearLayout);
		TextView key = new TextView(context);
		key.setText(a.getString(R.styleable.KeyValueLinearLayout_key));
		a.recycle();
		key.setMinEms(5);
		addView(key);
		mValue = new TextView(context);
		mValue.setTextColor(getResources().getColor(R.color.black));
		addView(mValue);
	}

	public void setValue(String value) {
		mValue.setText(value);
	}
}
