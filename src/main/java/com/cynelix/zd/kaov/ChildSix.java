/*
 * Shows the help page whose content comes entirely from the activity_6 layout; it keeps no state.
 */
package com.cynelix.zd.kaov;

import android.app.Activity;
import android.os.Bundle;

/**
 * 帮助页：实用驾车技巧
 */
public class ChildSix extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_6);
	}
}
