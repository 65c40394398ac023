/*
 * Shows the help page whose content comes entirely from the activity_5 layout; it keeps no state.
 */
package com.cynelix.zd.kaov;

import android.app.Activity;
import android.os.Bundle;

/**
 * 帮助页：法律法规
 */
public class ChildFive extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_5);
	}
}
