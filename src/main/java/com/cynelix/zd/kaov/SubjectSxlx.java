/*
 * Shows the stored questions one at a time in database order, starting from a question number
 * saved in a text file. onCreate loads every question through DB_Helper, reads the saved number,
 * and calls init. init binds that question's image, text and options to the views and registers
 * the listeners; it runs again after every move, finding the views and re-registering the
 * listeners each time. Tapping an option grades it against the stored answer and then moves on
 * like the next button. Previous and next stay within the list, and the save button writes the
 * current number back to the file.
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
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.cynelix.zd.kaov.tableBean.DB_Helper;
import com.cynelix.zd.kaov.tableBean.Questions;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Scanner;

public class SubjectSxlx extends Activity implements View.OnClickListener {

	private ImageView sxlx_imageview;
	private TextView sxlx_pro_text;
	private RadioGroup sxlx_radioGroup;
	private RadioButton sxlx_radioA;
	private RadioButton sxlx_radioB;
	private RadioButton sxlx_radioC;
	private RadioButton sxlx_radioD;
	private Button sxlx_btn_ok;
	private Button sxlx_btn_next,sxlx_btn_up;

	public Intent intent;
	public int flag;
	/**数据库*/
	public static DB_Helper db_Helper;
	/**
	 * Static and replaced on every onCreate, so all instances of this screen share the list most
	 * recently loaded from the database.
	 */
	public static ArrayList<Questions> arrayList;
	/**question对象*/
	public Questions question;

	/**当前题目的索引*/
	public int QuestionsIndex;
	public Questions[] questions;
	public int i = 0;
	public int count=0;
	public static SubjectSxlx instance;


	/**
	 * SubjectWrong parses this same path, so what the save button writes here is what both screens
	 * read back.
	 */
	public static final String FILENAME = "/mnt/sdcard/progress/progress.txt";
	 int resultInt, minutes, seconds;
	 int curIndex;
	 boolean autoCheck;
	Chronometer chronometer;
	/**存储用户选的答案*/
	public int answer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		instance = this;
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题栏
		setContentView(R.layout.subject_sxlx);

		db_Helper = new DB_Helper(this);
		arrayList = new ArrayList<Questions>();
		intent = this.getIntent();
		flag = intent.getIntExtra("flag", -1);

		arrayList = db_Helper.queryAll();
		// The size-based value is replaced at once by the saved number; with no readable file that
		// number is 0, the first question.
		QuestionsIndex = arrayList.size()-1;
		QuestionsIndex = readQuestionIndex();
		// init indexes arrayList directly with QuestionsIndex, so the saved value has to lie
		// between 0 and arrayList.size()-1.
		init();
	}
	private void init() {
		// 获取控件
		sxlx_imageview = findViewById(R.id.sxlx_imageview);
		// A null blob hides the image view; a non-null blob is decoded as a bitmap over its full
		// length.
		if (arrayList.get(QuestionsIndex).getBlob() != null) {
			System.out.println("laogsoAAAAAAAAAAAAAAAAAAAAAAAA"
					+ arrayList.get(QuestionsIndex).getBlob().length);
			sxlx_imageview.setVisibility(View.VISIBLE);
			Bitmap bitmap = BitmapFactory.decodeByteArray(
					arrayList.get(QuestionsIndex).getBlob(), 0, arrayList
							.get(QuestionsIndex).getBlob().length);

			System.out.println(bitmap);
			sxlx_imageview.setImageBitmap(bitmap);
		} else {
			sxlx_imageview.setVisibility(View.GONE);
		}
		sxlx_pro_text = findViewById(R.id.sxlx_pro_text);
		// The index is prepended with no separator, so index 3 with text "Which sign" shows as
		// "3Which sign".
		sxlx_pro_text.setText(QuestionsIndex+arrayList.get(QuestionsIndex).getQuestion());
		Log.e("", arrayList.get(QuestionsIndex).getQuestion());
		sxlx_radioA = findViewById(R.id.sxlx_radioA);
		sxlx_radioA.setText(arrayList.get(QuestionsIndex).getOptionA());
		sxlx_radioB = findViewById(R.id.sxlx_radioB);
		sxlx_radioB.setText(arrayList.get(QuestionsIndex).getOptionB());
		sxlx_radioC = findViewById(R.id.sxlx_radioC);
		// The literal text "null" hides option C, and below it option D, so a question can show
		// only A and B.
		if (arrayList.get(QuestionsIndex).getOptionC().equals("null")) {
			sxlx_radioC.setVisibility(View.GONE);
		} else {
			sxlx_radioC.setText(arrayList.get(QuestionsIndex).getOptionC());
			sxlx_radioC.setVisibility(View.VISIBLE);
		}
		sxlx_radioD = findViewById(R.id.sxlx_radioD);
		if (arrayList.get(QuestionsIndex).getOptionD().equals("null")) {
			sxlx_radioD.setVisibility(View.GONE);
		} else {
			sxlx_radioD.setText(arrayList.get(QuestionsIndex).getOptionD());
			sxlx_radioD.setVisibility(View.VISIBLE);
		}
		sxlx_btn_up= findViewById(R.id.sxlx_btn_up);
		sxlx_btn_next = findViewById(R.id.sxlx_btn_next);
		sxlx_btn_ok = findViewById(R.id.sxlx_btn_ok);
		sxlx_radioGroup = findViewById(R.id.sxlx_radioGroup);

		// Any selection clears the group, so the next question starts with nothing checked; onClick
		// then grades the option and moves on. The extra change event from clearCheck matches no
		// branch.
		sxlx_radioGroup
		.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkId) {
				if (sxlx_radioA.isChecked()) {
					sxlx_radioGroup.clearCheck();
					sxlx_radioGroup.invalidate();
				} else if (sxlx_radioB.isChecked()) {
					sxlx_radioGroup.clearCheck();
					sxlx_radioGroup.invalidate();
				} else if (sxlx_radioC.isChecked()) {
					sxlx_radioGroup.clearCheck();
					sxlx_radioGroup.invalidate();

				} else if (sxlx_radioD.isChecked()) {
					sxlx_radioGroup.clearCheck();
					sxlx_radioGroup.invalidate();

				}
			}
		});
		sxlx_radioA.setOnClickListener(this);
		sxlx_radioB.setOnClickListener(this);
		sxlx_radioC.setOnClickListener(this);
		sxlx_radioD.setOnClickListener(this);
		sxlx_btn_up.setOnClickListener(this);
		sxlx_btn_next.setOnClickListener(this);
		sxlx_btn_ok.setOnClickListener(this);

	}
	@Override
	public void onClick(View v) {
		// Each option branch stores its number and grades it before anything moves; the other
		// options' listeners dropped here are set again by the init that follows the move.
		if (v.getId() == R.id.sxlx_radioA) {
			answer = 1;
			checkAnswer();
			sxlx_radioB.setOnClickListener(null);
			sxlx_radioC.setOnClickListener(null);
			sxlx_radioD.setOnClickListener(null);
		}
		if (v.getId() == R.id.sxlx_radioB) {
			answer = 2;
			checkAnswer();
			sxlx_radioA.setOnClickListener(null);
			sxlx_radioC.setOnClickListener(null);
			sxlx_radioD.setOnClickListener(null);

		}
		if (v.getId() == R.id.sxlx_radioC) {
			answer = 3;
			checkAnswer();
			sxlx_radioA.setOnClickListener(null);
			sxlx_radioB.setOnClickListener(null);
			sxlx_radioD.setOnClickListener(null);

		}
		if (v.getId() == R.id.sxlx_radioD) {
			answer = 4;
			checkAnswer();
			sxlx_radioA.setOnClickListener(null);
			sxlx_radioB.setOnClickListener(null);
			sxlx_radioC.setOnClickListener(null);

		}
		// The option is graded against the question on screen first; only then does the screen
		// move on.
		if (v instanceof RadioButton) {
			sxlx_btn_next.performClick();
		}
		if (v.getId() == R.id.sxlx_btn_up) {

			// At 0 the index stays pinned and init still redraws the same question.
			if ( QuestionsIndex<= 0) {
				QuestionsIndex= 0;

				Toast.makeText(SubjectSxlx.this, "已经是第一题", 200).show();
			} else {
				QuestionsIndex--;
				Log.e("",QuestionsIndex+"");
			}
			init();

		}
		if (v.getId() == R.id.sxlx_btn_next) {

			// At the end the index stays pinned: with 50 questions it stays at 49, the toast
			// shows, and the same question is redrawn.
			if ( QuestionsIndex>= arrayList.size()-1) {
				QuestionsIndex= arrayList.size()-1;

				Toast.makeText(SubjectSxlx.this, "已到最后一题", 200).show();
			} else {
				QuestionsIndex++;
				Log.e("",QuestionsIndex+"");
			}
			init();

		}
		// Overwrites FILENAME with the single current index and creates the parent directory
		// first. A failure to open the file is logged and shown.
		if (v.getId() == R.id.sxlx_btn_ok) {
			// 执行保存操作
			PrintStream printStream = null;
			File file = new File(FILENAME);
			if (!file.getParentFile().exists()) {
				file.getParentFile().mkdirs();
			}
			try {
				// FileOutputStream truncates the file, so only the latest index survives; println
				// adds a line break, which Scanner skips as whitespace.
				printStream = new PrintStream(new FileOutputStream(file));
				printStream.println(QuestionsIndex);

			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(SubjectSxlx.this, "保存进度失败", 200).show();
			} finally {
				if (printStream != null)
					try {
						printStream.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
			}

		}

	}
	private void checkAnswer() {
		Log.e("",arrayList.get(QuestionsIndex).getAnswer()+"");
		// For example, with a stored answer of 2, tapping B shows the correct toast, and tapping D
		// shows the error toast naming 2.
		if (arrayList.get(QuestionsIndex).getAnswer()==answer) {
			Toast.makeText(SubjectSxlx.this, "答案正确", 200).show();
		} else {
			Toast.makeText(SubjectSxlx.this, "答案错误，正确答案是第"+arrayList.get(QuestionsIndex).getAnswer()+"个", 200).show();

		}


	}
	/**
	 * Returns the first integer in FILENAME; a missing file, an empty file or a non-integer first
	 * token is caught and logged, and 0 is returned.
	 */
	public int readQuestionIndex() {
		File file = new File(FILENAME);

		int i=0;
		try (Scanner scanner = new Scanner(new FileInputStream(file))) {
			i=scanner.nextInt();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return i;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back and home both open SecondActivity and return true, so the default key handling does
		// not run and this activity is not finished here.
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
