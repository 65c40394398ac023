/*
 * Checks the entry screens: the manifest's launcher entries, the menu's 13 button labels, the bank
 * copied at startup, and navigation from the help list and the statistics button to the help
 * pages.
 */
package com.cynelix.zd.kaov;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cynelix.zd.kaov.tableBean.DB_Helper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MenuTest extends ScreenTest {
	/**
	 * The order must match the titles array that the menu's first data row holds, because the test
	 * compares them position by position.
	 */
	private static final int[] MENU_BUTTONS = { R.id.btn_sxlx, R.id.btn_zjlx, R.id.btn_mnks,
			R.id.btn_sjlx, R.id.btn_qhlx, R.id.btn_tongji, R.id.btn_ksjl, R.id.btn_my_error,
			R.id.btn_my_favor, R.id.btn_mark, R.id.btn_skill, R.id.btn_law, R.id.btn_rank };

	@Test
	public void launcherOpensMenuWithThirteenButtonsAndReleasesTheBank() {
		// setPackage limits the query to this app's launcher activities.
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		List<String> entries = new ArrayList<String>();
		for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(launcher, 0)) {
			entries.add(info.activityInfo.name);
		}
		assertTrue(entries.contains(SecondActivity.class.getName()));
		assertTrue(entries.contains(SixthActivity.class.getName()));

		SecondActivity menu = menu();
		// The labels come from the "textView" entry of the menu's first data row.
		String[] titles = (String[]) menu.getData().get(0).get("textView");
		for (int n = 0; n < MENU_BUTTONS.length; n++) {
			assertEquals(titles[n], text(menu, MENU_BUTTONS[n]));
		}
		// Opening the menu alone must leave testsubject.db in the database directory, and the test
		// expects 20 questions in it.
		assertTrue(menu.getDatabasePath("testsubject.db").exists());
		assertEquals(20, new DB_Helper(menu).queryAll().size());
	}

	@Test
	public void helpTopicsListShowsSixRowsAndEachOpensItsOwnPage() {
		SixthActivity help = Robolectric.buildActivity(SixthActivity.class).setup().get();
		ListView list = (ListView) help.findViewById(R.id.sixth_listView);
		assertEquals(6, list.getChildCount());
		assertEquals("驾照年审/年检", text(list.getChildAt(0), R.id.seventh_textView));

		// Row 1 must open ChildTwo, whose first text is "驾照换证".
		list.performItemClick(list.getChildAt(1), 1, 1);
		Activity page = follow(help);
		assertTrue(page instanceof ChildTwo);
		assertEquals("驾照换证", title(page));

		// Row 5, the last row, opens ChildSix.
		list.performItemClick(list.getChildAt(5), 5, 5);
		page = follow(help);
		assertTrue(page instanceof ChildSix);
		assertEquals("实用驾车技巧", title(page));
	}

	@Test
	public void statisticsButtonOpensTheFirstHelpPage() {
		// The statistics button leads to the same page as the first help row.
		Activity page = open(menu(), R.id.btn_tongji);
		assertTrue(page instanceof ChildOne);
		assertEquals("驾照年审/年检", title(page));
	}

	private static String text(android.view.View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** 帮助页的第一行文字即其标题 */
	private static String title(Activity page) {
		ViewGroup content = (ViewGroup) page.findViewById(android.R.id.content);
		return ((TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getText().toString();
	}
}
