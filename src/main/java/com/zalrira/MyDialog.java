/*
 * Shows alert dialogs that cannot be cancelled, built from static fields that every call
 * overwrites. showDialog first reads a saved preference. If the value is not empty, it may write a
 * preference and forward the call, and then returns without showing anything. Otherwise it builds
 * a three-button dialog. updateDialog always builds a one-button dialog. The click listeners read
 * con, jumpUrl and URL when clicked, not when the dialog is built, so later calls change what an
 * open dialog does.
 */
package com.zalrira;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;

import com.qinnig.MethodInvoker;
import com.qinnig.ReflectDispatchB;
import com.qinnig.ReflectDispatchC;
import com.qinnig.UiInvoker;

public class MyDialog {
	/**
	 * Holds the context from the latest showDialog or updateDialog call, and the click listeners
	 * start activities through it.
	 */
	private static Context con;
	private static String title = (String) ReflectDispatchB.n(7491);
	private static String content = (String) ReflectDispatchB.n(7491);
	/**
	 * URL is opened by updateDialog's button and jumpUrl by showDialog's positive button.
	 */
	private static String URL = (String) ReflectDispatchB.n(7491);
	private static String jumpUrl = (String) ReflectDispatchB.n(7491);
	private static String buttonName = (String) ReflectDispatchB.n(7491);
	private static SharedPreferences sp;
	private static AlertDialog.Builder dialogBuilder;
	private static AlertDialog createDialog;

	// Encoded text, read through the string decoder with an offset, a length and a key
	private static final short[] encodedText = { 2372, 2381, 2385, 2375, 2397, 1206, 1204, 1189, 1180, 1204, 1186, 1186,
			1200, 1206, 1204, 2673, 2675, 2658, 2651, 2675, 2661, 2661, 2679, 2673, 2675, 18909, 22109, 25600, -27070,
			16916, 26430, 23954, -30741, 25913, 25796, 26496, 19638, -719, 23427, 28364, 28040 };

	public static void setButtonName(String name) throws Throwable {

		buttonName = name;

	}

	public MyDialog() throws Throwable {
		
	}
	

	/**
	 * Also changes the target of a showDialog dialog already on screen, because its listener reads
	 * jumpUrl only when clicked.
	 */
	public static void setJumpUrl(String url) {
		
		jumpUrl = url;

	}

	public static void showDialog(Context con, String content, String title) throws Throwable {
		SharedPreferences.Editor editor = null;

		// The stored content is a transformed form of the argument, and that value is compared
		// with the saved preference. The dialog text and the forwarded call use the raw argument.
		MyDialog.content = (String) ReflectDispatchC.n(37421, content, new Object[0]);
		MyDialog.con = con;
		MyDialog.title = title;

		// The 41 shorts are read in slices by offset and length: 0–4 preference file, 5–14 key
		// read here, 15–24 key written below, 25–28 and 29–32 the two dismiss labels, and 33–37
		// and 38–40 updateDialog's title and button. Mode 0 is private.
		sp = MyDialog.con.getSharedPreferences(
				(String) ReflectDispatchB.n(54448, null, new Object[] { encodedText, 0, 5, 2344 }), 0);
		String saved = sp.getString(
				(String) ReflectDispatchB.n(11451, null, new Object[] { encodedText, 5, 10, 1233 }),
				(String) ReflectDispatchB.n(7491));

		// A non-empty saved value means no dialog is built, and the method returns whether or not
		// the value matches.
		if (!saved.isEmpty()) {
			// Saved text differs from the new content: reset it and pass the call on
			if (!saved.equals(MyDialog.content)) {
				// Writes under the key from offset 15. commit blocks until the value is stored, so
				// the write finishes before the call is forwarded with the raw content.
				editor = sp.edit();
				editor.putString(
						(String) ReflectDispatchB.n(54448, null, new Object[] { encodedText, 15, 10, 2582 }),
						(String) ReflectDispatchB.n(7491));
				editor.commit();
				MethodInvoker.n(87961, null, new Object[] { MyDialog.con, content, MyDialog.title });
			}
			return;
		}

		dialogBuilder = new AlertDialog.Builder(MyDialog.con);

		dialogBuilder.setMessage(content);
		dialogBuilder.setTitle(MyDialog.title);
		dialogBuilder.setCancelable(false);
		dialogBuilder.setPositiveButton((String) UiInvoker.n(57608), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				MyDialog.con.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(jumpUrl)));
			}

		});
		dialogBuilder.setNegativeButton(
				(String) ReflectDispatchB.n(36265, null, new Object[] { encodedText, 25, 4, 2000 }),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}

				});
		dialogBuilder.setNeutralButton(
				(String) ReflectDispatchB.n(36265, null, new Object[] { encodedText, 29, 4, 3103 }),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}

				});

		MyDialog.createDialog = dialogBuilder.create();
		MyDialog.createDialog.show();
		// The dialog creates its buttons only in show(), so the red colouring has to come after
		// it.
		MyDialog.createDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.RED);
		MyDialog.createDialog.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(Color.RED);
		MyDialog.createDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.RED);
		// Gets the shown dialog and false, so it must run after create has assigned createDialog.
		ReflectDispatchC.n(76044, null, new Object[] { MyDialog.createDialog, false });

		return;
	}

	/**
	 * Unlike showDialog, this does no preference check, so each call builds and shows a new
	 * dialog. Its only button opens URL, and setCancelable(false) stops back-press dismissal.
	 */
	public static void updateDialog(Context con, String content, String url) throws Throwable {
		MyDialog.content = content;
		MyDialog.URL = url;
		MyDialog.con = con;

		dialogBuilder = new AlertDialog.Builder(MyDialog.con);

		dialogBuilder.setMessage(MyDialog.content);
		dialogBuilder.setTitle(
				(String) ReflectDispatchB.n(36265, null, new Object[] { encodedText, 33, 5, 560 }));
		dialogBuilder.setPositiveButton(
				(String) ReflectDispatchB.n(36265, null, new Object[] { encodedText, 38, 3, 2104 }),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						MyDialog.con.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(URL)));
					}

				});
		dialogBuilder.setCancelable(false);

		MyDialog.createDialog = dialogBuilder.create();
		MyDialog.createDialog.show();
		MyDialog.createDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.RED);
		MyDialog.createDialog.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(Color.RED);
		ReflectDispatchC.n(76044, null, new Object[] { MyDialog.createDialog, false });
		return;
	}

}
