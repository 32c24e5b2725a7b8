package com.seldarix.operator.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class OsUtils {

	/**
	 * The file path behind a picked image: a file Uri gives its own path, a content Uri the path
	 * that the media store holds for it, or null when it holds none.
	 */
	public static String getImageAbsolutePath(Activity context, Uri imageUri) {
		if (imageUri == null) {
			return null;
		}
		if (ContentResolver.SCHEME_FILE.equals(imageUri.getScheme())) {
			return imageUri.getPath();
		}
		String[] projection = {MediaStore.Images.Media.DATA};
		Cursor cursor = context.getContentResolver().query(imageUri, projection, null, null, null);
		if (cursor == null) {
			return null;
		}
		try {
			return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(projection[0])) : null;
		} finally {
			cursor.close();
		}
	}
}
