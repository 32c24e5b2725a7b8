package com.seldarix.operator.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

	/**
	 * "2016-03-11 18:30:00" becomes "03-11 周五 18:30". A value that does not parse is returned
	 * as it is.
	 */
	public static String convertStr2ShortWithWeek(String dateTime) {
		if (dateTime == null) {
			return "";
		}
		try {
			Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(dateTime);
			return new SimpleDateFormat("MM-dd EEE HH:mm", Locale.CHINA).format(date);
		} catch (ParseException e) {
			return dateTime;
		}
	}
}
