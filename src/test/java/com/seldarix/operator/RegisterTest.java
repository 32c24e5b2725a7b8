/*
 * Robolectric tests of driver sign-up: the phone check reached from the login screen, the
 * three-page RegisterDriverNewActivity form and its checks, and the account ApiStandIn holds
 * afterwards. Setup registers a gallery and a camera activity with the package manager so the
 * form's photo intents resolve, and grants read-storage permission. pickPhoto taps a photo slot,
 * picks gallery or camera, writes a JPEG where that path expects it and delivers RESULT_OK through
 * receiveResult. Native graphics mode makes bitmap encoding and decoding real, so a file that is
 * not a picture fails to load.
 */
package com.seldarix.operator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import apistandin.ApiStandIn;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.seldarix.operator.ui.NormalLoginActivity;
import com.seldarix.operator.ui.RegisterDriverNewActivity;
import com.seldarix.operator.ui.VerifyDriverPhoneActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RegisterTest {

	private ApiStandIn standIn;

	@Before
	public void startStandInWithGalleryAndCamera() throws Exception {
		standIn = AppHost.prepare();
		standIn.reset();
		ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		ComponentName gallery = new ComponentName("device.gallery", "device.gallery.Pick");
		IntentFilter pick = new IntentFilter(Intent.ACTION_GET_CONTENT);
		// The gallery filter accepts any image type for ACTION_GET_CONTENT.
		pick.addDataType("image/*");
		// Implicit activity intents only match filters that include CATEGORY_DEFAULT, so both
		// filters add it.
		pick.addCategory(Intent.CATEGORY_DEFAULT);
		packages.addActivityIfNotPresent(gallery);
		packages.addIntentFilterForActivity(gallery, pick);
		ComponentName camera = new ComponentName("device.camera", "device.camera.Capture");
		packages.addActivityIfNotPresent(camera);
		IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
		capture.addCategory(Intent.CATEGORY_DEFAULT);
		packages.addIntentFilterForActivity(camera, capture);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
	}

	/** A 400 x 300 picture, as a camera or gallery would hold it. */
	static void writePhoto(File file) throws Exception {
		Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.BLUE);
		try (FileOutputStream out = new FileOutputStream(file)) {
			// JPEG at quality 90 yields a file with real bytes, which the upload later copies.
			photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
	}

	static VerifyDriverPhoneActivity verifyScreen() throws Exception {
		NormalLoginActivity login = (NormalLoginActivity) AppHost.launch();
		login.findViewById(R.id.registerPersonalDriver).performClick();
		// Built from the intent the register button started, so the screen gets whatever the login
		// screen passed.
		return Robolectric.buildActivity(VerifyDriverPhoneActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
	}

	static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	/** Opens the gallery or the camera for the slot behind viewId and gives back its request. */
	static Intent askForPhoto(RegisterDriverNewActivity form, int viewId, boolean camera) {
		// Advances the main looper a second so work still pending from the last step runs before
		// the slot is tapped.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// Tapping the slot offers taking a photo or picking from the gallery; the chosen entry
		// starts the intent returned here.
		form.findViewById(viewId).performClick();
		form.findViewById(camera ? R.id.resTakePhoto : R.id.resSelectFromGallery).performClick();
		return shadowOf(form).getNextStartedActivity();
	}

	/** Picks a photo for the slot behind viewId, from the gallery or with the camera. */
	void pickPhoto(RegisterDriverNewActivity form, int viewId, boolean camera) throws Exception {
		Intent request = askForPhoto(form, viewId, camera);
		Intent result = new Intent();
		if (camera) {
			// The camera gets an output Uri in EXTRA_OUTPUT; the test writes the photo to that
			// path and returns no data, as a camera app does.
			writePhoto(new File(((Uri) request.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
		} else {
			// The gallery answers with the picked file's Uri as result data.
			File picked = new File(form.getCacheDir(), "picked.jpg");
			writePhoto(picked);
			result.setData(Uri.fromFile(picked));
		}
		shadowOf(form).receiveResult(request, Activity.RESULT_OK, result);
	}

	@Test
	public void phoneCheckOpensTheFormAndAFailedCheckShowsTheMessage() throws Exception {
		VerifyDriverPhoneActivity verify = verifyScreen();
		// Ten digits fail the form's own phone check, so the error shows without any request.
		type(verify, R.id.mobile, "1380000000");
		verify.findViewById(R.id.verify).performClick();
		assertEquals(verify.getString(R.string.validation_phone_error1), ((MaterialEditText) verify.findViewById(R.id.mobile)).getError());

		// 13800000002 already has an account, so ApiStandIn's phone_verify fails with the message
		// the toast shows and nothing is started.
		type(verify, R.id.mobile, "13800000002");
		verify.findViewById(R.id.verify).performClick();
		AppHost.waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(verify).getNextStartedActivity());

		// 13900000099 has no account, so the check passes and the form opens.
		type(verify, R.id.mobile, "13900000099");
		verify.findViewById(R.id.verify).performClick();
		AppHost.waitFor(() -> shadowOf(verify).peekNextStartedActivity() != null);
		assertEquals(RegisterDriverNewActivity.class.getName(), shadowOf(verify).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void driverFillsTheThreePagesAndIsRegisteredUnverified() throws Exception {
		VerifyDriverPhoneActivity verify = verifyScreen();
		type(verify, R.id.mobile, "13900000099");
		verify.findViewById(R.id.verify).performClick();
		AppHost.waitFor(() -> shadowOf(verify).peekNextStartedActivity() != null);
		RegisterDriverNewActivity form = Robolectric.buildActivity(RegisterDriverNewActivity.class, shadowOf(verify).getNextStartedActivity()).setup().get();
		ViewPager pages = (ViewPager) form.findViewById(R.id.viewPager);

		pickPhoto(form, R.id.avatar, false);
		Bitmap avatar = ((BitmapDrawable) ((ImageView) form.findViewById(R.id.avatar)).getDrawable()).getBitmap();
		// The 400-pixel-wide picture must come back narrower, yet wider than 96 pixels, so the
		// avatar is scaled rather than kept whole.
		assertTrue(avatar.getWidth() > 96 && avatar.getWidth() < 400);
		type(form, R.id.driverName, "何司机");
		type(form, R.id.passport_no, "H01234567");
		type(form, R.id.driverMobile, "13900000099");
		type(form, R.id.driverHkMobile, "61234567");
		form.findViewById(R.id.born).performClick();
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Months count from zero here, so 4 gives May, shown as "1990/5/20".
		date.updateDate(1990, 4, 20);
		date.dismiss();
		AppHost.waitFor(() -> "1990/5/20".equals(((TextView) form.findViewById(R.id.bornDate)).getText().toString()));
		form.findViewById(R.id.nextStep).performClick();
		assertEquals(1, pages.getCurrentItem());

		type(form, R.id.brandName, "丰田");
		// Opens the list of plate prefixes; the second entry is taken, and with licence B12345 the
		// account stores car_license_sz "津B12345".
		form.findViewById(R.id.capital).performClick();
		RecyclerView capitals = (RecyclerView) form.findViewById(R.id.recyclerView);
		AppHost.waitFor(() -> capitals.getChildCount() > 1);
		capitals.getChildAt(1).performClick();
		type(form, R.id.licence, "B12345");
		type(form, R.id.continent_Name, "AB1234");
		type(form, R.id.carMakeYears, "2015");
		// rb1 and seats7 come back from the account as color "银色" and seat_count "7".
		form.findViewById(R.id.rb1).performClick();
		form.findViewById(R.id.seats7).performClick();
		form.findViewById(R.id.nextStep1).performClick();
		assertEquals(2, pages.getCurrentItem());

		// One camera pick and three gallery picks, so both result paths lead to an upload.
		pickPhoto(form, R.id.driver_license, true);
		pickPhoto(form, R.id.driver_license2, false);
		pickPhoto(form, R.id.driving_license, false);
		pickPhoto(form, R.id.driving_license2, false);
		// These private fields are read by name through ReflectionHelpers, so renaming them breaks
		// this test only when it runs.
		AppHost.waitFor(() -> ReflectionHelpers.getField(form, "photoLicenseDriving2") != null
				&& ReflectionHelpers.getField(form, "photoLicenseDriving") != null && ReflectionHelpers.getField(form, "photoDriverHk") != null);
		form.findViewById(R.id.complete).performClick();
		// Completing shows a MaterialDialog, and by then the phone check screen is finishing too.
		AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
		assertTrue(verify.isFinishing());
		MaterialDialog prompt = (MaterialDialog) ShadowDialog.getLatestDialog();
		assertEquals(form.getString(R.string.driver_registration_prompt), prompt.getContentView().getText().toString());
		prompt.getActionButton(DialogAction.POSITIVE).performClick();
		assertTrue(form.isFinishing());

		// ApiStandIn's register copies every posted form field into the account and adds verified
		// "0", so these fields are what the form sent.
		JsonObject driver = standIn.account("13900000099");
		assertEquals("何司机", driver.get("name").getAsString());
		assertEquals("0", driver.get("verified").getAsString());
		assertEquals("津B12345", driver.get("car_license_sz").getAsString());
		assertEquals("银色", driver.get("color").getAsString());
		assertEquals("7", driver.get("seat_count").getAsString());
		assertEquals("1990/5/20", driver.get("born").getAsString());
		// Each photo field holds the path where ApiStandIn stored the upload; a non-empty file
		// shows the bytes arrived.
		for (String photo : new String[]{"avatar", "drive_license_sz", "drive_license_hk", "driving_license_hk", "driving_license_sz"}) {
			assertTrue(photo, new File(driver.get(photo).getAsString()).length() > 0);
		}

		// register sets an empty password, so logging in with "" matches; the unverified account
		// must get a new dialog with the verified_fail text in place of the prompt.
		LoginTest.logIn("13900000099", "");
		AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != prompt);
		assertEquals(form.getString(R.string.verified_fail), ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
	}

	@Test
	public void pagesStayUntilTheirFieldsAreValid() throws Exception {
		// Built with no intent, straight onto page 0, skipping the phone check.
		RegisterDriverNewActivity form = Robolectric.setupActivity(RegisterDriverNewActivity.class);
		ViewPager pages = (ViewPager) form.findViewById(R.id.viewPager);
		// One tap must flag both the nine-digit mobile and the missing avatar, so the page check
		// does not stop at its first failure.
		type(form, R.id.driverMobile, "139000000");
		form.findViewById(R.id.nextStep).performClick();
		assertEquals(form.getString(R.string.validation_phone_error1), ((MaterialEditText) form.findViewById(R.id.driverMobile)).getError());
		assertEquals("必须上传头像", ShadowToast.getTextOfLatestToast());
		assertEquals(0, pages.getCurrentItem());

		// Pages are set directly so each page's checks are tested on their own.
		pages.setCurrentItem(1);
		form.findViewById(R.id.nextStep1).performClick();
		assertEquals(form.getString(R.string.validation_brand_name_error_empty), ((MaterialEditText) form.findViewById(R.id.brandName)).getError());
		assertEquals(form.getString(R.string.validation_license_error_empty), ((MaterialEditText) form.findViewById(R.id.licence)).getError());
		assertEquals(form.getString(R.string.validation_continent_name_error_empty), ((MaterialEditText) form.findViewById(R.id.continent_Name)).getError());
		assertEquals(1, pages.getCurrentItem());

		pages.setCurrentItem(2);
		form.findViewById(R.id.complete).performClick();
		assertEquals("照片尚未上传完成", ShadowToast.getTextOfLatestToast());
		// a request that had started would show its progress dialog
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void cancelledCameraAndUnreadablePictureGiveNoAvatar() throws Exception {
		RegisterDriverNewActivity form = Robolectric.setupActivity(RegisterDriverNewActivity.class);
		type(form, R.id.driverMobile, "13900000099");
		// A cancelled camera result with an empty intent leaves no avatar, so the next step is
		// refused.
		shadowOf(form).receiveResult(askForPhoto(form, R.id.avatar, true), Activity.RESULT_CANCELED, new Intent());
		form.findViewById(R.id.nextStep).performClick();
		assertEquals("必须上传头像", ShadowToast.getTextOfLatestToast());

		ImageView avatar = (ImageView) form.findViewById(R.id.avatar);
		Drawable placeholder = avatar.getDrawable();
		File notAPicture = new File(form.getCacheDir(), "notes.txt");
		Files.write(notAPicture.toPath(), "not a picture".getBytes());
		// A text file given as the picked picture cannot be decoded; a toast shows and the same
		// placeholder drawable instance stays.
		shadowOf(form).receiveResult(askForPhoto(form, R.id.avatar, false), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(notAPicture)));
		assertEquals("图片读取失败,请重新选择", ShadowToast.getTextOfLatestToast());
		assertSame(placeholder, avatar.getDrawable());
		form.findViewById(R.id.nextStep).performClick();
		assertEquals("必须上传头像", ShadowToast.getTextOfLatestToast());
		assertEquals(0, ((ViewPager) form.findViewById(R.id.viewPager)).getCurrentItem());
	}
}
