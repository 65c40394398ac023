/*
 * Shows the help page whose content comes entirely from the activity_4 layout; it keeps no state.
 */
package com.cynelix.zd.kaov;

import android.app.Activity;
import android.os.Bundle;

/**
 * 帮助页：驾照挂失
 */
public class ChildFour extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_4);
	}
}
