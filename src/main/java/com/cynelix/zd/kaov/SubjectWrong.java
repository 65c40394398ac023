/*
 * Replays only the questions whose database positions are listed in the progress file, one at a
 * time. onCreate loads every question through DB_Helper and reads all the integers in the file. If
 * none are found it closes; otherwise it shows the first listed question through init, which binds
 * the image, text and options and registers the listeners. Two positions move together: i walks
 * the list read from the file, and QuestionsIndex is the database position stored at i. Tapping an
 * option grades it and then advances like the next button. This screen has no save button.
 */
package com.cynelix.zd.kaov;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.cynelix.zd.kaov.tableBean.DB_Helper;
import com.cynelix.zd.kaov.tableBean.Questions;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public class SubjectWrong extends Activity implements View.OnClickListener{
	private ImageView wrong_imageview;
	private TextView wrong_pro_text;
	private RadioGroup wrong_radioGroup;
	private RadioButton wrong_radioA;
	private RadioButton wrong_radioB;
	private RadioButton wrong_radioC;
	private RadioButton wrong_radioD;
	private Button wrong_btn_ok;
	private Button wrong_btn_next,wrong_btn_up;

	public Intent intent;
	public int flag;
	/** 数据库 */
	public static DB_Helper db_Helper;
	/**
	 * Static and replaced on every onCreate; it holds every question, and the entries in list
	 * point into it.
	 */
	public static ArrayList<Questions> arrayList;
	/** question对象 */
	public Questions question;

	/** 当前题目的索引 */
	public int QuestionsIndex;
	public Questions[] questions;
	public int i = 0;
	public int count = 0;
	public static SubjectWrong instance;

	int curIndex;
	boolean autoCheck;
	/**
	 * Database positions in file order; duplicates are kept, so a position listed twice is visited
	 * twice.
	 */
	public List<Integer> list;
	public static final String FILENAME = "/mnt/sdcard/progress/progress.txt";
	int resultInt, minutes, seconds;
	/** 存储用户选的答案 */
	public int answer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		instance = this;
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除标题栏
		setContentView(R.layout.subject_wrong);

		db_Helper = new DB_Helper(this);
		arrayList = new ArrayList<Questions>();
		intent = this.getIntent();
		flag = intent.getIntExtra("flag", -1);

		arrayList = db_Helper.queryAll();
		list = readIndex();

		// A missing or empty file gives an empty list: the screen says so and closes. SubjectSxlx's
		// save button writes one index, which gives a one-entry list.
		if (list.isEmpty()) {
			Toast.makeText(this, "暂无错题", 200).show();
			finish();
			return;
		}
		// i starts at 0, matching this first entry, and every later move reads QuestionsIndex back
		// out of list through i.
		QuestionsIndex = list.get(0);
		init();
	}

	private void init() {
		// 获取控件
		wrong_imageview = findViewById(R.id.wrong_imageview);
		// As on the practice screen, a null blob hides the image and a non-null blob is decoded in
		// full.
		if (arrayList.get(QuestionsIndex).getBlob() != null) {
			System.out.println("laogsoAAAAAAAAAAAAAAAAAAAAAAAA"
					+ arrayList.get(QuestionsIndex).getBlob().length);
			wrong_imageview.setVisibility(View.VISIBLE);
			Bitmap bitmap = BitmapFactory.decodeByteArray(arrayList
					.get(QuestionsIndex).getBlob(), 0,
					arrayList.get(QuestionsIndex).getBlob().length);

			System.out.println(bitmap);
			wrong_imageview.setImageBitmap(bitmap);
		} else {
			wrong_imageview.setVisibility(View.GONE);
		}
		wrong_pro_text = findViewById(R.id.wrong_pro_text);
		// The database position is prepended with no separator, so position 12 shows as "12"
		// followed directly by the question text.
		wrong_pro_text.setText(QuestionsIndex+ arrayList.get(QuestionsIndex).getQuestion());
		Log.e("", arrayList.get(QuestionsIndex).getQuestion());
		wrong_radioA = findViewById(R.id.wrong_radioA);
		wrong_radioA.setText(arrayList.get(QuestionsIndex).getOptionA());
		wrong_radioB = findViewById(R.id.wrong_radioB);
		wrong_radioB.setText(arrayList.get(QuestionsIndex).getOptionB());
		wrong_radioC = findViewById(R.id.wrong_radioC);
		// The literal text "null" hides an option, so a two-choice question shows only A and B.
		if (arrayList.get(QuestionsIndex).getOptionC().equals("null")) {
			wrong_radioC.setVisibility(View.GONE);
		} else {
			wrong_radioC.setText(arrayList.get(QuestionsIndex).getOptionC());
			wrong_radioC.setVisibility(View.VISIBLE);
		}
		wrong_radioD = findViewById(R.id.wrong_radioD);
		if (arrayList.get(QuestionsIndex).getOptionD().equals("null")) {
			wrong_radioD.setVisibility(View.GONE);
		} else {
			wrong_radioD.setText(arrayList.get(QuestionsIndex).getOptionD());
			wrong_radioD.setVisibility(View.VISIBLE);
		}
		// Only the navigation buttons and the options get listeners here; this layout is given no
		// save button.
		wrong_btn_next = findViewById(R.id.wrong_btn_next);
		wrong_btn_up = findViewById(R.id.wrong_btn_up);
		wrong_radioGroup = findViewById(R.id.wrong_radioGroup);

		// Selecting an option clears the group; onClick then grades it and advances to the next
		// listed question.
		wrong_radioGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkId) {
						if (wrong_radioA.isChecked()) {
							wrong_radioGroup.clearCheck();
							wrong_radioGroup.invalidate();
						} else if (wrong_radioB.isChecked()) {
							wrong_radioGroup.clearCheck();
							wrong_radioGroup.invalidate();
						} else if (wrong_radioC.isChecked()) {
							wrong_radioGroup.clearCheck();
							wrong_radioGroup.invalidate();

						} else if (wrong_radioD.isChecked()) {
							wrong_radioGroup.clearCheck();
							wrong_radioGroup.invalidate();

						}
					}
				});
		wrong_radioA.setOnClickListener(this);
		wrong_radioB.setOnClickListener(this);
		wrong_radioC.setOnClickListener(this);
		wrong_radioD.setOnClickListener(this);
		wrong_btn_next.setOnClickListener(this);
		wrong_btn_up.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// Each option branch stores 1 to 4 and grades it first; init re-registers the listeners
		// dropped here after the move that follows.
		if (v.getId() == R.id.wrong_radioA) {
			answer = 1;
			checkAnswer();
			wrong_radioB.setOnClickListener(null);
			wrong_radioC.setOnClickListener(null);
			wrong_radioD.setOnClickListener(null);
		}
		if (v.getId() == R.id.wrong_radioB) {
			answer = 2;
			checkAnswer();
			wrong_radioA.setOnClickListener(null);
			wrong_radioC.setOnClickListener(null);
			wrong_radioD.setOnClickListener(null);

		}
		if (v.getId() == R.id.wrong_radioC) {
			answer = 3;
			checkAnswer();
			wrong_radioA.setOnClickListener(null);
			wrong_radioB.setOnClickListener(null);
			wrong_radioD.setOnClickListener(null);

		}
		if (v.getId() == R.id.wrong_radioD) {
			answer = 4;
			checkAnswer();
			wrong_radioA.setOnClickListener(null);
			wrong_radioB.setOnClickListener(null);
			wrong_radioC.setOnClickListener(null);

		}
		// The option is graded against the question on screen first; only then does the screen
		// move on.
		if (v instanceof RadioButton) {
			wrong_btn_next.performClick();
		}
		if (v.getId() == R.id.wrong_btn_up) {

			// For example, with list [5, 12, 7] and i at 1, question 12 is shown; up moves i to 0
			// and shows question 5. At i 0, the screen stays on question 5 and shows the toast.
			if (i > 0) {
				i--;
				QuestionsIndex =list.get( i);
				Log.e("", QuestionsIndex+"");
			} else {
				QuestionsIndex = list.get(0);

				Toast.makeText(SubjectWrong.this, "已经是第一题", 200).show();
			}
			init();

		}
		if (v.getId() == R.id.wrong_btn_next) {

			// With list [5, 12, 7] and i at 2, next keeps i at 2, redraws question 7 and shows the
			// last-question toast.
			if (i < list.size()-1) {
				i++;
				QuestionsIndex =list.get( i);
				Log.e("", QuestionsIndex+"");
			} else {
				QuestionsIndex = list.get( list.size()-1);

				Toast.makeText(SubjectWrong.this, "已到最后一题", 200).show();
			}
			init();

		}

	}

	private void checkAnswer() {
		Log.e("", arrayList.get(QuestionsIndex).getAnswer() + "");
		// The stored answer number is compared with 1 to 4 from the tapped option; a mismatch
		// toast names the correct option number.
		if (arrayList.get(QuestionsIndex).getAnswer() == answer) {
			Toast.makeText(SubjectWrong.this, "答案正确", 200).show();
		} else {
			Toast.makeText(
					SubjectWrong.this,
					"答案错误，正确答案是第"
							+ arrayList.get(QuestionsIndex).getAnswer() + "个",
					200).show();

		}

	}
	/**
	 * Reads whitespace-separated integers until the input runs out. A missing file is caught and
	 * gives an empty list; a non-integer token stops reading but keeps the integers read before
	 * it.
	 */
	public List<Integer> readIndex() {
		List<Integer> list = new ArrayList<Integer>();
		File file = new File(FILENAME);

		try (Scanner scanner = new Scanner(new FileInputStream(file))) {
			while (scanner.hasNext()) {
				list.add(scanner.nextInt());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back and home open SecondActivity and consume the key, so this screen is not finished by
		// back.
		if (keyCode == KeyEvent.KEYCODE_BACK
				|| keyCode == KeyEvent.KEYCODE_HOME) {
			Intent intent = new Intent(this, SecondActivity.class);
			startActivity(intent);
			return true;
		}
		return super.onKeyDown(keyCode, event);

	}

	/**
	 * Drops the static reference, unless a newer screen has already taken it.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (instance == this) {
			instance = null;
		}
	}
}
