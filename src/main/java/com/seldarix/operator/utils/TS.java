package com.seldarix.operator.utils;

import android.widget.Toast;

import com.seldarix.operator.App;

/**
 * Toasts on the application context: SL shows a long toast, SS a short one.
 */
public class TS {

	public static void SL(String text) {
		Toast.makeText(App.getInstance(), text, Toast.LENGTH_LONG).show();
	}

	public static void SS(String text) {
		Toast.makeText(App.getInstance(), text, Toast.LENGTH_SHORT).show();
	}
}
