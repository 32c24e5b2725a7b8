package com.seldarix.operator;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * RxJava 1 reads android.os.Build$VERSION through the system class loader, where Robolectric's
 * un-instrumented android-all cannot initialise it; the Android API level it wants does not
 * matter to the app's streams here.
 */
@Implements(className = "rx.internal.util.PlatformDependent", isInAndroidSdk = false)
public class ShadowPlatformDependent {

	@Implementation
	protected static int resolveAndroidApiVersion() {
		return 0;
	}
}
