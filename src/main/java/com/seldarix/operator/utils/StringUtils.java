package com.seldarix.operator.utils;

public class StringUtils {

	/**
	 * Hides the middle four digits of an 11-digit mobile: "13812345678" becomes "138****5678".
	 * Any other value is returned as it is.
	 */
	public static String shelterPhoneNum(String phone) {
		if (phone == null || phone.length() != 11) {
			return phone;
		}
		return phone.substring(0, 3) + "****" + phone.substring(7);
	}
}
