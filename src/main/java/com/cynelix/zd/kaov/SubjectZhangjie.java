/*
 * Runs in two modes chosen by the "flag" extra. Without the extra it shows the chapter names and
 * starts a second instance of itself with flag set to the chapter number. With the extra it loads
 * that chapter's questions into the shared static arrayList, shows them one at a time through
 * init(), and lets onClick grade a tap, step back or step forward. QuestionsIndex is the one
 * cursor that init(), checkAnswer() and both step buttons read, so each of them acts on the
 * question currently on screen.
 */
package com.cynelix.zd.kaov;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.cynelix.zd.kaov.tableBean.DB_Helper;
import com.cynelix.zd.kaov.tableBean.Questions;

import java.util.ArrayList;

/**
 * 章节练习：没有 flag 时列出题库的四个章节；选中第 n 个章节后以 flag = n+1 再次打开本界面，按顺序练习该章节的题目。
 */
public class SubjectZhangjie extends Activity implements View.OnClickListener {
	/** 第 n 项是题库中 chapter 为 n+1 的章节 */
	private static String[] chapters = { "道路交通安全法律、法规和规章", "交通信号",
			"安全行车、文明驾驶基础知识", "机动车驾驶操作相关基础知识" };

	private RadioGroup fenlei_radioGroup;
	private RadioButton[] fenlei_radios;
	private Button fenlei_btn_next, fenlei_btn_up;

	public Intent intent;
	public int flag;
	/** 数据库 */
	public static DB_Helper db_Helper;
	/** 选中章节的题目 */
	public static ArrayList<Questions> arrayList;
	/** 当前题目在 arrayList 中的索引 */
	public int QuestionsIndex;
	/** 存储用户选的答案 */
	public int answer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		intent = getIntent();
		// The default of -1 is never a chapter number, because list taps send 1 to 4, so it marks
		// the list mode.
		flag = intent.getIntExtra("flag", -1);
		if (flag == -1) {
			setContentView(R.layout.fenlei_list);
			ListView listView = findViewById(R.id.list_view);
			listView.setAdapter(new ArrayAdapter<String>(this,
					android.R.layout.simple_list_item_1, chapters));
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int pos, long id) {
					Intent intent = new Intent(SubjectZhangjie.this,
							SubjectZhangjie.class);
					// The row position is 0-based and chapters are 1-based: tapping the second
					// row, "交通信号", sends flag 2, which queryChapter turns into "chapter = 2".
					intent.putExtra("flag", pos + 1);
					startActivity(intent);
				}
			});
			// Return before the practice views are looked up, because the list layout has no radio
			// buttons or step buttons.
			return;
		}
		setContentView(R.layout.fenlei);
		db_Helper = new DB_Helper(this);
		// The static fields are overwritten each time a chapter screen is created, so the last
		// chapter opened owns them. init() reads index 0 straight away, so the chapter needs at
		// least one question or get(0) throws.
		arrayList = db_Helper.queryChapter(flag);
		QuestionsIndex = 0;

		fenlei_radioGroup = findViewById(R.id.radio_group);
		fenlei_radios = new RadioButton[] {
				findViewById(R.id.radio1),
				findViewById(R.id.radio2),
				findViewById(R.id.radio3),
				findViewById(R.id.radio4) };
		fenlei_btn_up = findViewById(R.id.fenlei_btn_up);
		fenlei_btn_next = findViewById(R.id.fenlei_btn_next);
		// The radios get this activity as their click listener instead of a check-change listener,
		// so tapping an option grades the question at once.
		for (RadioButton radio : fenlei_radios) {
			radio.setOnClickListener(this);
		}
		fenlei_btn_up.setOnClickListener(this);
		fenlei_btn_next.setOnClickListener(this);
		init();
	}

	/**
	 * 显示 arrayList 中 QuestionsIndex 处的题目；选项 C、D 为 "null" 时隐藏。
	 */
	private void init() {
		Questions question = arrayList.get(QuestionsIndex);
		ImageView imageview = findViewById(R.id.question_image);
		// Questions without a picture hide the image with GONE, so the question text moves up into
		// its space.
		if (question.getBlob() != null) {
			imageview.setVisibility(View.VISIBLE);
			imageview.setImageBitmap(BitmapFactory.decodeByteArray(
					question.getBlob(), 0, question.getBlob().length));
		} else {
			imageview.setVisibility(View.GONE);
		}
		TextView pro_text = findViewById(R.id.question_content);
		// The shown number is 1-based: index 0 appears as "1、" followed by the question text.
		pro_text.setText((QuestionsIndex + 1) + "、" + question.getQuestion());
		String[] options = { question.getOptionA(), question.getOptionB(),
				question.getOptionC(), question.getOptionD() };
		for (int n = 0; n < fenlei_radios.length; n++) {
			fenlei_radios[n].setText(options[n]);
			// A true/false question stores the text "null" in options C and D, so those two radios
			// are hidden and only A and B can be tapped.
			fenlei_radios[n].setVisibility(options[n].equals("null") ? View.GONE
					: View.VISIBLE);
		}
	}

	/**
	 * 选项 1 到 4 对应 A 到 D：先判定屏幕上的这道题，再清除选择并进入下一题。
	 */
	@Override
	public void onClick(View v) {
		// Radio n maps to answer n+1, so radio3 grades as answer 3 (C).
		for (int n = 0; n < fenlei_radios.length; n++) {
			if (v == fenlei_radios[n]) {
				answer = n + 1;
				checkAnswer();
				// Clear the check before advancing; otherwise the next question would open with
				// the previous choice already selected.
				fenlei_radioGroup.clearCheck();
				// The simulated click re-enters onClick with the next button. On question 3 of 5
				// it moves to question 4. On the last question it only shows the end toast and
				// redraws the same question.
				fenlei_btn_next.performClick();
			}
		}
		if (v.getId() == R.id.fenlei_btn_up) {
			// At index 0 the index stays put, but init() still runs and redraws the same question.
			if (QuestionsIndex <= 0) {
				Toast.makeText(SubjectZhangjie.this, "已经是第一题", 200).show();
			} else {
				QuestionsIndex--;
			}
			init();
		}
		if (v.getId() == R.id.fenlei_btn_next) {
			// The bound is size-1, so with 5 questions the index stops at 4.
			if (QuestionsIndex >= arrayList.size() - 1) {
				Toast.makeText(SubjectZhangjie.this, "已到最后一题", 200).show();
			} else {
				QuestionsIndex++;
			}
			init();
		}
	}

	private void checkAnswer() {
		// Both the stored answer and the user's answer use 1 to 4 for A to D, so they can be
		// compared as plain ints.
		if (arrayList.get(QuestionsIndex).getAnswer() == answer) {
			Toast.makeText(SubjectZhangjie.this, "答案正确", 200).show();
		} else {
			Toast.makeText(SubjectZhangjie.this, "答案错误，正确答案是第"
					+ arrayList.get(QuestionsIndex).getAnswer() + "个", 200).show();
		}
	}
}
