/*
 * Offers practice over every question row, one at a time, with no limit or score. onCreate loads
 * all rows with queryAll and shows the last one. init draws the row at QuestionsIndex and binds
 * listeners. onClick grades a tapped option with a toast and jumps to a random row, and
 * sjlx_btn_ok appends the current index to FILENAME. The Back and Home keys open SecondActivity.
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
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;

public class SubjectSjlx extends Activity implements View.OnClickListener {
	public int count = 0;
	public int i = 0;
	private RadioButton sjlx_radioA, sjlx_radioB, sjlx_radioC, sjlx_radioD;
	private RadioGroup sjlx_radioGroup;
	public int answer;
	private TextView sjlx_pro_text;
	public static ArrayList<Questions> arrayList;
	private Button sjlx_btn_next;
	private Button sjlx_btn_up;
	private Button sjlx_btn_ok;
	public Questions question;
	/**
	 * Position in arrayList of the row on screen; it is also what gets written to FILENAME.
	 */
	public int QuestionsIndex;
	private ImageView sjlx_imageview;
	public static DB_Helper db_Helper;
	public Questions[] questions;
	public int flag;
	int curIndex;
	boolean autoCheck;
	int minutes;
	int seconds;
	int resultInt;
	public Intent intent;
	public static SubjectSjlx instance;

	/**
	 * 加入错题 appends to this file; SubjectSxlx and SubjectWrong use the same path.
	 */
	public static final String FILENAME = "/mnt/sdcard/progress/progress.txt";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.subject_sjlx);
		db_Helper = new DB_Helper(SubjectSjlx.this);
		arrayList = new ArrayList<Questions>();
		intent = getIntent();
		flag = intent.getIntExtra("flag", -1);
		arrayList=db_Helper.queryAll();
		// Starts on the last row, so 50 rows start at 49. With no rows this is -1, which
		// arrayList.get rejects in init.
		QuestionsIndex= arrayList.size()-1;
		init();
	}

	/**
	 * Redraws the screen for the row at QuestionsIndex and sets every listener again, which
	 * restores the option listeners that onClick removed.
	 */
	private void init() {
		sjlx_imageview = findViewById(R.id.sjlx_imageview);
		if (arrayList.get(QuestionsIndex).getBlob() != null) {
			System.out.println("laogsoAAAAAAAAAAAAAAAAAAAAAAAA" + arrayList.get(QuestionsIndex).getBlob().length);
			sjlx_imageview.setVisibility(View.VISIBLE);
			Bitmap bitmap = BitmapFactory.decodeByteArray(arrayList.get(QuestionsIndex).getBlob(), 0, arrayList
					.get(QuestionsIndex).getBlob().length);
			System.out.println(bitmap);
			sjlx_imageview.setImageBitmap(bitmap);
		} else {
			sjlx_imageview.setVisibility(View.GONE);// 设置照片不可见
		}
		sjlx_pro_text = findViewById(R.id.sjlx_pro_text);
		// The index comes first in the text; index 12 shows "12" followed by the question.
		sjlx_pro_text.setText("" + QuestionsIndex + arrayList.get(QuestionsIndex).getQuestion());
		Log.e("", arrayList.get(QuestionsIndex).getQuestion());
		sjlx_radioA = findViewById(R.id.sjlx_radioA);
		sjlx_radioA.setText(arrayList.get(QuestionsIndex).getOptionA());
		sjlx_radioB = findViewById(R.id.sjlx_radioB);
		sjlx_radioB.setText(arrayList.get(QuestionsIndex).getOptionB());
		sjlx_radioC = findViewById(R.id.sjlx_radioC);
		// The text "null" marks an option the row lacks, and that button is hidden.
		if (arrayList.get(QuestionsIndex).getOptionC().equals("null")) {
			sjlx_radioC.setVisibility(View.GONE);// 去掉radiobutton
		} else {
			sjlx_radioC.setText(arrayList.get(QuestionsIndex).getOptionC());
			sjlx_radioC.setVisibility(View.VISIBLE);
		}
		sjlx_radioD = findViewById(R.id.sjlx_radioD);
		if (arrayList.get(QuestionsIndex).getOptionD().equals("null")) {
			sjlx_radioD.setVisibility(View.GONE);
		} else {
			sjlx_radioD.setText(arrayList.get(QuestionsIndex).getOptionD());
			sjlx_radioD.setVisibility(View.VISIBLE);
		}
		sjlx_btn_next = findViewById(R.id.sjlx_btn_next);
		sjlx_btn_ok = findViewById(R.id.sjlx_btn_ok);
		sjlx_radioGroup = findViewById(R.id.sjlx_radioGroup);
		// Any checked option clears the group so the next question starts with nothing selected;
		// onClick then grades it and jumps to a new random question.
		sjlx_radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (sjlx_radioA.isChecked()) {
					sjlx_radioGroup.clearCheck();
					sjlx_radioGroup.invalidate();

				} else if (sjlx_radioB.isChecked()) {
					sjlx_radioGroup.clearCheck();
					sjlx_radioGroup.invalidate();
				} else if (sjlx_radioC.isChecked()) {
					sjlx_radioGroup.clearCheck();
					sjlx_radioGroup.invalidate();
				} else if (sjlx_radioD.isChecked()) {
					sjlx_radioGroup.clearCheck();
					sjlx_radioGroup.invalidate();
				}
			}
		});

		sjlx_radioA.setOnClickListener(this);
		sjlx_radioB.setOnClickListener(this);
		sjlx_radioC.setOnClickListener(this);
		sjlx_radioD.setOnClickListener(this);
		sjlx_btn_next.setOnClickListener(this);
		sjlx_btn_ok.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Declared outside the try so that the finally block can close the stream.
		PrintStream p = null;
		// A tapped option sets answer, is graded, and disables the other three options until init
		// rebinds them.
		if (v.getId() == R.id.sjlx_radioA) {
			answer = 1;
			checkAnswer();
			sjlx_radioB.setOnClickListener(null);
			sjlx_radioC.setOnClickListener(null);
			sjlx_radioD.setOnClickListener(null);
		}
		if (v.getId() == R.id.sjlx_radioB) {
			answer = 2;
			checkAnswer();
			sjlx_radioA.setOnClickListener(null);
			sjlx_radioC.setOnClickListener(null);
			sjlx_radioD.setOnClickListener(null);
		}
		if (v.getId() == R.id.sjlx_radioC) {
			answer = 3;
			checkAnswer();
			sjlx_radioA.setOnClickListener(null);
			sjlx_radioB.setOnClickListener(null);
			sjlx_radioD.setOnClickListener(null);
		}
		if (v.getId() == R.id.sjlx_radioD) {
			answer = 4;
			checkAnswer();
			sjlx_radioA.setOnClickListener(null);
			sjlx_radioB.setOnClickListener(null);
			sjlx_radioC.setOnClickListener(null);
		}
		// The option is graded against the question on screen first; only then does the screen
		// move on.
		if (v instanceof RadioButton) {
			sjlx_btn_next.performClick();
		}
		if (v.getId() == R.id.sjlx_btn_next) {
				// Picks 0..size-1 at random. For example, 50 rows gives 0..49. Repeats are possible.
				QuestionsIndex = (int) (Math.random() * arrayList.size());
				init();
		}
		if (v.getId() == R.id.sjlx_btn_ok) {
			// Creates the parent directory first, so that opening the file for writing can
			// succeed.
			File file = new File(FILENAME);
			if (!file.getParentFile().exists()) {
				file.getParentFile().mkdirs();
			}
			try {
				// The true argument appends, keeping earlier entries.
				p = new PrintStream(new FileOutputStream(file, true));
				// println adds a line separator after the "\r\n", so index 7 is written as "7",
				// then "\r\n", then the separator.
				p.println(QuestionsIndex + "\r\n");
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(SubjectSjlx.this, "加入错题失败", 200).show();
		} finally {
			// The stream is null here when the open failed, so there is nothing to close.
			if (p != null) {
				try {
					p.close();
				} catch (Exception e2) {
					e2.printStackTrace();
				}
		    	
			}
		}
			
		}

	}

	/**
	 * Only shows a toast; unlike the exam screen, it keeps no tally.
	 */
	private void checkAnswer() {
		Log.e("", arrayList.get(QuestionsIndex).getAnswer() + "");
		if (arrayList.get(QuestionsIndex).getAnswer() == answer) {
			Toast.makeText(SubjectSjlx.this, "答案正确", 200).show();
		} else {
			
			Toast.makeText(SubjectSjlx.this, "答案错误，正确答案是第" + arrayList.get(QuestionsIndex).getAnswer() + "个", 200)
					.show();
		}
	}

	/**
	 * Back and Home return true, so the default handling is skipped, and they open SecondActivity.
	 * Every other key goes to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
		case KeyEvent.KEYCODE_HOME:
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
