/*
 * Turns server date-times into a short display form that includes a Chinese weekday name.
 */
package com.seldarix.operator.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateUtils {

	private static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

	/**
	 * "2016-03-11 18:30:00" becomes "03-11 周五 18:30". A value that does not parse is returned
	 * as it is.
	 */
	public static String convertStr2ShortWithWeek(String dateTime) {
		// A null value gives an empty string instead of going to the parser.
		if (dateTime == null) {
			return "";
		}
		Calendar calendar = Calendar.getInstance();
		try {
			calendar.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(dateTime));
		} catch (ParseException e) {
			return dateTime;
		}
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, hence the minus one to index
		// WEEK_DAYS, whose first entry is Sunday.
		return String.format(Locale.US, "%1$tm-%1$td %2$s %1$tH:%1$tM", calendar, WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1]);
	}
}
