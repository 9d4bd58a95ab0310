/*
 * Reads the name and age query parameters from the data URI of the launching intent and shows them
 * in a short toast over the activity_deep layout.
 */
package com.example.mylibrary2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

public class DeeplinkActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_deep);
		Intent intent = getIntent();
		// Without a data URI only the layout appears. For example, ?name=Ann&age=30 gives the
		// toast "name Ann,age 30".
		if (intent != null && intent.getData() != null) {
			String name = intent.getData().getQueryParameter("name");
			// A missing or non-numeric age parameter shows as -1.
			int age;
			try {
				age = Integer.parseInt(intent.getData().getQueryParameter("age"));
			} catch (NumberFormatException e) {
				age = -1;
			}

			Toast.makeText(this, "name " + name + ",age " + age, Toast.LENGTH_SHORT).show();
		}
	}
}
