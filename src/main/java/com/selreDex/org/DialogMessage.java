/*
 * Each call builds a new alert dialog on MineTo; the button's null listener means it only
 * dismisses the dialog.
 */
package com.selreDex.org;

import android.app.AlertDialog;

import com.MineTo.org.yyh.MineTo;

/**
 * Shows a message to the player in a plain dialog on the game activity.
 */
public class DialogMessage {
	private MineTo context;

	public DialogMessage(MineTo context) {
		this.context = context;
	}

	public void showMessage(String message) {
		new AlertDialog.Builder(context).setMessage(message).setPositiveButton("确定", null).show();
	}
}
