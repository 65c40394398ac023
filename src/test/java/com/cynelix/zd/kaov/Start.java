/*
 * Lists every MAIN/LAUNCHER activity in this package, starts each one in Robolectric and prints
 * its label, its class name and all the text in its content view.
 */
package com.cynelix.zd.kaov;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 在 Robolectric 中启动应用：按清单找出 MAIN/LAUNCHER 界面，逐个启动并打印首屏的文字。
 * 运行：mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(context.getPackageName());
		for (ResolveInfo info : context.getPackageManager().queryIntentActivities(launcher, 0)) {
			// The manifest name is loaded by reflection and must be an Activity subclass, or
			// asSubclass throws.
			Class<? extends Activity> screen = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
			Activity activity = Robolectric.buildActivity(screen, launcher).setup().get();
			System.out.println("== " + info.loadLabel(context.getPackageManager()) + " (" + screen.getSimpleName() + ")");
			print(activity.findViewById(android.R.id.content));
		}
	}

	/**
	 * Walks the view tree depth-first, printing each TextView's text in layout order, so a
	 * Button's label is printed as well.
	 */
	private static void print(View view) {
		if (view instanceof TextView) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int n = 0; n < ((ViewGroup) view).getChildCount(); n++) {
				print(((ViewGroup) view).getChildAt(n));
			}
		}
	}
}
