/*
 * Checks the mock exam screen: a drawn paper of 100 questions, a 45-minute clock that stops at
 * zero, grading of taps, and the two result dialogs that lead back to the menu.
 */
package com.cynelix.zd.kaov;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import com.cynelix.zd.kaov.tableBean.Questions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** 模拟考试 */
@RunWith(RobolectricTestRunner.class)
public class ExamTest extends ScreenTest {

	@Test
	public void examOpensOnADrawnQuestionWithAFortyFiveMinuteClock() {
		SubjectMnks mnks = (SubjectMnks) open(menu(), R.id.btn_mnks);
		assertEquals(100, mnks.questions.length);
		assertEquals("45:00", text(mnks, R.id.exam_chronometer));
		// The expected text is "100" followed by the first drawn question's text.
		assertEquals("100" + mnks.questions[0].getQuestion(), text(mnks, R.id.mnks_pro_text));
	}

	@Test
	public void theClockStopsAtZeroWhenTheTimeRunsOut() {
		SubjectMnks mnks = (SubjectMnks) open(menu(), R.id.btn_mnks);
		// Robolectric leaves the window hidden, and a chronometer only ticks in a shown window.
		mnks.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
		// Advancing the main looper by 46 minutes runs past the 45-minute limit, so the clock must
		// already have stopped at "0:00".
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(46));
		assertEquals("0:00", text(mnks, R.id.exam_chronometer));
	}

	@Test
	public void scoreCountsTheRightAnswersAndOkReturnsToTheMenu() {
		SubjectMnks mnks = (SubjectMnks) open(menu(), R.id.btn_mnks);
		Questions shown = SubjectMnks.arrayList.get(mnks.QuestionsIndex);
		// This assumes the radio ids A to D are consecutive: an answer of 3 selects mnks_radioA +
		// 2, which is C.
		mnks.findViewById(R.id.mnks_radioA + shown.getAnswer() - 1).performClick();
		assertEquals("答案正确", ShadowToast.getTextOfLatestToast());

		shown = SubjectMnks.arrayList.get(mnks.QuestionsIndex);
		// The offset answer % 2 always picks a wrong option. Answers 2 and 4 select A, and answers
		// 1 and 3 select B.
		mnks.findViewById(R.id.mnks_radioA + shown.getAnswer() % 2).performClick();
		assertEquals("答案错误，正确答案是第" + shown.getAnswer() + "个", ShadowToast.getTextOfLatestToast());

		mnks.findViewById(R.id.mnks_btn_ok).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog result = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(result.isShowing());
		// One right answer out of the two taps gives the score of 1 in the failing message.
		assertEquals("不合格！成绩为：1,请继续努力", shadowOf(result).getMessage().toString());
		// Confirming the submit dialog only shows the result; no screen is started yet.
		assertNull(shadowOf(mnks).getNextStartedActivity());

		// Only the OK button on the result dialog starts the menu.
		result.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(SecondActivity.class.getName(),
				shadowOf(mnks).getNextStartedActivity().getComponent().getClassName());
	}
}
