/*
 * Exercises sequential practice, random practice and the wrong-answer list through menu taps.
 * Sequential practice shows a 0-based number before the question text, unlike the 1-based chapter
 * screen. Its saved position lives in a file that ScreenTest deletes before each test.
 */
package com.cynelix.zd.kaov;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.cynelix.zd.kaov.tableBean.DB_Helper;
import com.cynelix.zd.kaov.tableBean.Questions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** 顺序练习、随机练习和我的错题 */
@RunWith(RobolectricTestRunner.class)
public class PracticeTest extends ScreenTest {

	@Test
	public void sequentialPracticeSavesItsPlaceAndResumesThere() {
		Activity sxlx = open(menu(), R.id.btn_sxlx);
		List<Questions> bank = new DB_Helper(sxlx).queryAll();
		assertEquals("0" + bank.get(0).getQuestion(), text(sxlx, R.id.sxlx_pro_text));

		// Two steps forward and then OK save position 2, which the reopened screen must show.
		sxlx.findViewById(R.id.sxlx_btn_next).performClick();
		sxlx.findViewById(R.id.sxlx_btn_next).performClick();
		sxlx.findViewById(R.id.sxlx_btn_ok).performClick();

		Activity again = open(menu(), R.id.btn_sxlx);
		assertEquals("2" + bank.get(2).getQuestion(), text(again, R.id.sxlx_pro_text));
	}

	@Test
	public void anOptionIsGradedAgainstTheQuestionOnScreen() {
		Activity sxlx = open(menu(), R.id.btn_sxlx);
		List<Questions> bank = new DB_Helper(sxlx).queryAll();

		// Choosing the correct option grades question 0 and moves straight to question 1.
		sxlx.findViewById(R.id.sxlx_radioA + bank.get(0).getAnswer() - 1).performClick();
		assertEquals("答案正确", ShadowToast.getTextOfLatestToast());
		assertEquals("1" + bank.get(1).getQuestion(), text(sxlx, R.id.sxlx_pro_text));

		// answer % 2 + 1 maps 1 and 3 to 2, and 2 and 4 to 1, so the chosen option always differs
		// from the answer.
		int wrong = bank.get(1).getAnswer() % 2 + 1;
		sxlx.findViewById(R.id.sxlx_radioA + wrong - 1).performClick();
		assertEquals("答案错误，正确答案是第" + bank.get(1).getAnswer() + "个",
				ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void randomPracticeGradesTheQuestionOnScreen() {
		SubjectSjlx sjlx = (SubjectSjlx) open(menu(), R.id.btn_sjlx);
		List<Questions> bank = new DB_Helper(sjlx).queryAll();
		for (int n = 0; n < 3; n++) {
			// Each pass reads QuestionsIndex again, because a graded tap moves the random screen
			// to another question.
			sjlx.findViewById(R.id.sjlx_radioA + bank.get(sjlx.QuestionsIndex).getAnswer() - 1).performClick();
			assertEquals("答案正确", ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void myWrongListGradesTheQuestionOnScreen() {
		// Pressing OK in both practice screens fills the wrong list before it is opened.
		open(menu(), R.id.btn_sxlx).findViewById(R.id.sxlx_btn_ok).performClick();
		open(menu(), R.id.btn_sjlx).findViewById(R.id.sjlx_btn_ok).performClick();
		Activity wrong = open(menu(), R.id.btn_my_error);
		List<Questions> bank = new DB_Helper(wrong).queryAll();

		// The test expects the first wrong-list entry to be position 0 and the next one to be
		// position 19.
		wrong.findViewById(R.id.wrong_radioA + bank.get(0).getAnswer() - 1).performClick();
		assertEquals("答案正确", ShadowToast.getTextOfLatestToast());
		assertEquals("19" + bank.get(19).getQuestion(), text(wrong, R.id.wrong_pro_text));
	}

	@Test
	public void upAtTheFirstQuestionSaysItIsTheFirst() {
		Activity sxlx = open(menu(), R.id.btn_sxlx);
		sxlx.findViewById(R.id.sxlx_btn_up).performClick();
		assertEquals("已经是第一题", ShadowToast.getTextOfLatestToast());
		// The index stays at 0 after the toast, so the text still starts with "0".
		assertTrue(text(sxlx, R.id.sxlx_pro_text).startsWith("0"));
	}

	@Test
	public void aTrueFalseQuestionHidesOptionsCAndD() {
		Activity sxlx = open(menu(), R.id.btn_sxlx);
		// Position 1 is a true/false question, so C and D are hidden. Stepping back to position 0
		// shows them again.
		sxlx.findViewById(R.id.sxlx_btn_next).performClick();
		assertEquals(View.GONE, sxlx.findViewById(R.id.sxlx_radioC).getVisibility());
		assertEquals(View.GONE, sxlx.findViewById(R.id.sxlx_radioD).getVisibility());

		sxlx.findViewById(R.id.sxlx_btn_up).performClick();
		assertEquals(View.VISIBLE, sxlx.findViewById(R.id.sxlx_radioC).getVisibility());
		assertEquals(View.VISIBLE, sxlx.findViewById(R.id.sxlx_radioD).getVisibility());
	}

	@Test
	public void myWrongListWithNothingListedSaysSoAndCloses() {
		// With no saved wrong answers, the screen shows a toast and finishes during creation.
		Activity wrong = open(menu(), R.id.btn_my_error);
		assertEquals("暂无错题", ShadowToast.getTextOfLatestToast());
		assertTrue(wrong.isFinishing());
	}

	@Test
	public void randomPracticeAddsQuestionsThatMyWrongListStepsThrough() {
		SubjectSjlx sjlx = (SubjectSjlx) open(menu(), R.id.btn_sjlx);
		List<Questions> bank = new DB_Helper(sjlx).queryAll();
		// The test expects random practice to open on position 19.
		assertEquals("19" + bank.get(19).getQuestion(), text(sjlx, R.id.sjlx_pro_text));
		sjlx.findViewById(R.id.sjlx_btn_ok).performClick();
		sjlx.findViewById(R.id.sjlx_btn_next).performClick();
		// The index reached after one next step is recorded so the test can find that question
		// later in the wrong list.
		int second = sjlx.QuestionsIndex;
		sjlx.findViewById(R.id.sjlx_btn_ok).performClick();

		Activity wrong = open(menu(), R.id.btn_my_error);
		// The wrong list shows entries in the order they were added: 19 first, then the recorded
		// question.
		assertEquals("19" + bank.get(19).getQuestion(), text(wrong, R.id.wrong_pro_text));
		wrong.findViewById(R.id.wrong_btn_up).performClick();
		assertEquals("已经是第一题", ShadowToast.getTextOfLatestToast());
		wrong.findViewById(R.id.wrong_btn_next).performClick();
		assertEquals(second + bank.get(second).getQuestion(), text(wrong, R.id.wrong_pro_text));
		wrong.findViewById(R.id.wrong_btn_next).performClick();
		// With two entries, a second next click is already past the end, so the screen stays on
		// the recorded question.
		assertEquals("已到最后一题", ShadowToast.getTextOfLatestToast());
		assertEquals(second + bank.get(second).getQuestion(), text(wrong, R.id.wrong_pro_text));
	}
}
