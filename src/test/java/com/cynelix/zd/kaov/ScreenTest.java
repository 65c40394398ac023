/*
 * Shared helpers for the screen tests. They build the launcher menu, click a button, then create
 * the activity named by the last intent the clicked screen started, with that intent as its
 * extras. They also delete the sequential-practice progress file before each test so position 0 is
 * where every test starts.
 */
package com.cynelix.zd.kaov;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.robolectric.Robolectric;

import java.io.File;

/** 测试的共同部分：从菜单起步，按钮点击后跟随被启动的界面。 */
public abstract class ScreenTest {

	@Before
	public void removeProgressFile() {
		// Deletes the file named by SubjectSxlx.FILENAME so that no position saved by an earlier
		// test carries over.
		new File(SubjectSxlx.FILENAME).delete();
	}

	/** 由启动器打开的菜单 */
	static SecondActivity menu() {
		return Robolectric.buildActivity(SecondActivity.class).setup().get();
	}

	/** 点击 from 中的按钮，并启动它要打开的界面 */
	static Activity open(Activity from, int buttonId) {
		from.findViewById(buttonId).performClick();
		return follow(from);
	}

	/** 启动 from 最近一次要打开的界面 */
	static Activity follow(Activity from) {
		// This takes the pending start, so a second follow() call without a new click finds none.
		Intent intent = shadowOf(from).getNextStartedActivity();
		try {
			Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class);
			// Passing the original intent delivers extras such as "flag" to the new screen's
			// getIntent().
			return Robolectric.buildActivity(screen, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
