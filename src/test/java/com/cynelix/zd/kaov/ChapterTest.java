/*
 * Drives the chapter practice screen in Robolectric: from the menu to the chapter list, then into
 * chapter 2, checking which questions appear, in what order, and how a tap is graded. Question
 * texts are compared against DB_Helper.queryAll(), which is indexed by position in _id order.
 */
package com.cynelix.zd.kaov;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.cynelix.zd.kaov.tableBean.DB_Helper;
import com.cynelix.zd.kaov.tableBean.Questions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** 章节练习 */
@RunWith(RobolectricTestRunner.class)
public class ChapterTest extends ScreenTest {

	/** 在章节列表中选择第二章「交通信号」，它在题库中是第 1、5、9、13、17 题 */
	private static Activity trafficSignals(Activity chapters) {
		ListView list = (ListView) chapters.findViewById(R.id.list_view);
		// Row 1 is the second chapter, so the started screen receives flag 2.
		list.performItemClick(list.getChildAt(1), 1, 1);
		return follow(chapters);
	}

	@Test
	public void chapterPracticeListsFourChaptersAndStopsAtTheChaptersLastQuestion() {
		Activity chapters = open(menu(), R.id.btn_zjlx);
		ListView list = (ListView) chapters.findViewById(R.id.list_view);
		// Four rows, one for each entry in the chapters array.
		assertEquals(4, list.getChildCount());
		assertEquals("交通信号", ((TextView) list.getChildAt(1)).getText().toString());

		Activity chapter = trafficSignals(chapters);
		List<Questions> bank = new DB_Helper(chapter).queryAll();
		// These are queryAll positions of the chapter's five questions, shown as "1、" to "5、".
		int[] ids = { 1, 5, 9, 13, 17 };
		for (int n = 0; n < ids.length; n++) {
			assertEquals((n + 1) + "、" + bank.get(ids[n]).getQuestion(), text(chapter, R.id.question_content));
			chapter.findViewById(R.id.fenlei_btn_next).performClick();
		}
		// Four clicks move the index from 0 to 4. The fifth click finds index 4 equal to size-1
		// and shows the end toast.
		assertEquals("已到最后一题", ShadowToast.getTextOfLatestToast());
		assertEquals("5、" + bank.get(17).getQuestion(), text(chapter, R.id.question_content));
	}

	@Test
	public void anOptionTapGradesTheQuestionOnScreen() {
		Activity chapter = trafficSignals(open(menu(), R.id.btn_zjlx));
		List<Questions> bank = new DB_Helper(chapter).queryAll();
		chapter.findViewById(R.id.radio2).performClick();
		// The test expects radio2 to be wrong for the first chapter question and the screen then
		// to move on to position 5.
		assertEquals("答案错误，正确答案是第" + bank.get(1).getAnswer() + "个", ShadowToast.getTextOfLatestToast());
		assertTrue(text(chapter, R.id.question_content).endsWith(bank.get(5).getQuestion()));
		// Tapping radio1 grades the second question, which the test expects to be right.
		chapter.findViewById(R.id.radio1).performClick();
		assertEquals("答案正确", ShadowToast.getTextOfLatestToast());
	}
}
