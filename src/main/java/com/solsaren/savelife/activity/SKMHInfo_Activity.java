/*
 * Shows a static info screen whose logo image opens a fixed web address in whichever app handles
 * ACTION_VIEW for it.
 */
package com.solsaren.savelife.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.solsaren.savelife.R;

public class SKMHInfo_Activity extends BaseActivity {
	ImageView experlogo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.skhinfo);
		experlogo = (ImageView) findViewById(R.id.exper_logo);
		experlogo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Uri uri = Uri.parse("http://www.developer.example");
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);

			}
		});

	}

}
