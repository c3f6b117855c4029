/*
 * Shows the sendmsg layout and a short "hi" toast when created, and does nothing else.
 */
package com.solsaren.savelife.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.solsaren.savelife.R;

public class SendMessage extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sendmsg);
		Toast.makeText(this, "hi", Toast.LENGTH_LONG).show();
	}

}
