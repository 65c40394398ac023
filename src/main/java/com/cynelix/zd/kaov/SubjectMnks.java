/*
 * Runs a timed exam of 100 questions drawn at random from the rows that DB_Helper returns.
 * onCreate loads every row with queryAll, draws 100 questions with getQuestions and starts a
 * 45-minute countdown on the Chronometer. init draws the arrayList entry at QuestionsIndex and
 * rebinds all listeners. onClick grades a tapped option through checkAnswer, which adds to count
 * or error, and then moves between the drawn questions. The submit button shows the score held in
 * count in a confirm dialog, then a result dialog, and then opens SecondActivity.
 */
package com.cynelix.zd.kaov;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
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

import java.util.ArrayList;

public class SubjectMnks extends Activity implements View.OnClickListener {
	/**
	 * Number of correct answers; the submit dialog compares it with 100 and 90.
	 */
	public int count = 0;
	public int error = 0;
	private RadioButton mnks_radioA, mnks_radioB, mnks_radioC, mnks_radioD;
	private RadioGroup mnks_radioGroup;
	/**
	 * Chosen option as 1 to 4 for A to D, compared with the row's getAnswer in checkAnswer.
	 */
	public int answer;
	private TextView mnks_pro_text;
	/**
	 * Every row from queryAll, read by position with QuestionsIndex as the index.
	 */
	public static ArrayList<Questions> arrayList;
	private Button mnks_btn_next;
	private Button mnks_btn_up;
	private Button mnks_btn_ok;
	private Button mnks_btn_shijian;
	public Questions question;
	/**
	 * Id of the drawn question on screen, used by init and checkAnswer as the position in
	 * arrayList.
	 */
	public int QuestionsIndex;
	private ImageView mnks_imageview;
	public static DB_Helper db_Helper;
	public Questions[] questions;
	/**
	 * Position in questions for the up and next buttons, also printed in front of the question
	 * text. The draw loop in onCreate leaves it at 100, so the first screen shows "100" before the
	 * question.
	 */
	public int i = 0;
	public Intent intent;
	public int flag;
	int initCount = 1;
	int[] mySelect = new int[100];
	public static SubjectMnks instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Static reference to the live activity, replaced each time onCreate runs and dropped in
		// onDestroy.
		instance = this;
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.subject_mnks);
		chronometer = findViewById(R.id.exam_chronometer);

		// Static, so it is replaced each time the screen is created.
		db_Helper = new DB_Helper(SubjectMnks.this);

		arrayList = new ArrayList<Questions>();
		intent = getIntent();
		flag = intent.getIntExtra("flag", -1);

		// Replaces the empty list made just above with every row.
		arrayList = db_Helper.queryAll();
		questions = new Questions[100];
		for (this.i = 0; this.i < 100; this.i++) {
			// Math.random() is in [0,1), so the truncated value is 0..size-1. With 100 rows the
			// draw is 0..99. The same row can be drawn more than once.
			int row = (int) (Math.random() * arrayList.size());
			questions[this.i] = db_Helper.getQuestions(row);// 随机在数据库抽取的单个问题
		}
		// init reads arrayList at this value, so the first screen shows the row at the position
		// equal to the first drawn question's id.
		QuestionsIndex = questions[0].get_id();// 抽到的第一题的id，用作arrayList的下标
		init();
		// 45:00 to start; each tick takes one second off, so the first tick shows 44:59.
		minutes = 45;
		seconds = 0;
		chronometer.setText(nowtime());
		chronometer.setVisibility(View.VISIBLE);
		chronometer.start();// 开始计时
		chronometer
				.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
					@Override
					public void onChronometerTick(Chronometer chronometer) {
						// Borrow from minutes: at 44:00 seconds becomes -1, then 59, and minutes
						// drops to 43, giving 43:59.
						seconds--;
						if (seconds == -1) {
							seconds = 59;
							minutes--;
						}
						// After 0:00 the next tick makes minutes -1. The clock stops, and the text,
						// which the chronometer has already set to its elapsed time, goes back to
						// 0:00.
						if (minutes < 0) {
							chronometer.stop();
							chronometer.setText("0:00");
						} else if (minutes < 5) {
							chronometer.setTextColor(Color.RED);// 剩余5分钟闹钟变为红色
							chronometer.setText(nowtime());
						} else {
							chronometer.setTextColor(Color.GREEN);
							chronometer.setText(nowtime());
						}
					}
				});
	}

	int curIndex;
	boolean autoCheck;
	Chronometer chronometer;
	int minutes;
	int seconds;
	int resultInt;

	/**
	 * Rebuilds the screen for the arrayList row at QuestionsIndex. Each call finds the views again
	 * and sets every listener anew, which puts back the option click listeners that onClick
	 * removed.
	 */
	private void init() {
		resultInt = 0;
		mnks_imageview = findViewById(R.id.mnks_imageview);
		// A non-null blob is decoded as a picture; a null blob hides the image view.
		if (arrayList.get(QuestionsIndex).getBlob() != null) {
			System.out.println("laogsoAAAAAAAAAAAAAAAAAAAAAAAA"
					+ arrayList.get(QuestionsIndex).getBlob().length);
			mnks_imageview.setVisibility(View.VISIBLE);
			Bitmap bitmap = BitmapFactory.decodeByteArray(arrayList
					.get(QuestionsIndex).getBlob(), 0, arrayList
					.get(QuestionsIndex).getBlob().length);
			System.out.println(bitmap);
			mnks_imageview.setImageBitmap(bitmap);
		} else {
			mnks_imageview.setVisibility(View.GONE);
		}
		mnks_pro_text = findViewById(R.id.mnks_pro_text);
		// The position i comes first in the text; for example, i = 5 gives "5" followed by the
		// question.
		mnks_pro_text.setText("" + i
				+ arrayList.get(QuestionsIndex).getQuestion());
		initCount++;
		Log.e("", arrayList.get(QuestionsIndex).getQuestion());
		mnks_radioA = findViewById(R.id.mnks_radioA);
		mnks_radioA.setText(arrayList.get(QuestionsIndex).getOptionA());
		mnks_radioB = findViewById(R.id.mnks_radioB);
		mnks_radioB.setText(arrayList.get(QuestionsIndex).getOptionB());
		mnks_radioC = findViewById(R.id.mnks_radioC);
		// The text "null" marks an option the row lacks, so that button is hidden rather than
		// shown empty.
		if (arrayList.get(QuestionsIndex).getOptionC().equals("null")) { // 判断数据是否为空
			mnks_radioC.setVisibility(View.GONE);// 去掉radiobutton
		} else {
			mnks_radioC.setText(arrayList.get(QuestionsIndex).getOptionC());
			mnks_radioC.setVisibility(View.VISIBLE);
		}
		mnks_radioD = findViewById(R.id.mnks_radioD);
		if (arrayList.get(QuestionsIndex).getOptionD().equals("null")) {
			mnks_radioD.setVisibility(View.GONE);
		} else {
			mnks_radioD.setText(arrayList.get(QuestionsIndex).getOptionD());
			mnks_radioD.setVisibility(View.VISIBLE);
		}

		mnks_btn_up = findViewById(R.id.mnks_btn_up);
		mnks_btn_next = findViewById(R.id.mnks_btn_next);
		mnks_btn_ok = findViewById(R.id.mnks_btn_ok);
		mnks_btn_shijian = findViewById(R.id.mnks_btn_shijian);

		mnks_btn_shijian.setVisibility(View.GONE);
		mnks_btn_ok.setText("交卷");
		mnks_btn_shijian.setVisibility(View.GONE); // 使时间按钮不显示

		// resultInt is only ever set to 0 here.
		resultInt = 0;
		mnks_radioGroup = findViewById(R.id.mnks_radioGroup);
		// Any checked option clears the group so the next question starts with nothing selected;
		// onClick then grades it and triggers the next button.
		mnks_radioGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group,
							int checkedId) {
						if (mnks_radioA.isChecked()) {
							mnks_radioGroup.clearCheck();
							mnks_radioGroup.invalidate();
						} else if (mnks_radioB.isChecked()) {
							mnks_radioGroup.clearCheck();
							mnks_radioGroup.invalidate();
						} else if (mnks_radioC.isChecked()) {
							mnks_radioGroup.clearCheck();
							mnks_radioGroup.invalidate();
						} else if (mnks_radioD.isChecked()) {
							mnks_radioGroup.clearCheck();
							mnks_radioGroup.invalidate();

						}
					}
				});
		// All listeners point back to onClick, which tells the views apart by id.
		chronometer.setOnClickListener(this);
		mnks_radioA.setOnClickListener(this);
		mnks_radioB.setOnClickListener(this);
		mnks_radioC.setOnClickListener(this);
		mnks_radioD.setOnClickListener(this);
		mnks_btn_up.setOnClickListener(this);
		mnks_btn_up.invalidate();
		mnks_btn_next.setOnClickListener(this);
		mnks_btn_next.invalidate();
		mnks_btn_ok.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// A tapped option sets answer and is graded, and the other three options lose their click
		// listeners so they cannot grade again before init restores them.
		if (v.getId() == R.id.mnks_radioA) {
			answer = 1;
			checkAnswer();
			mnks_radioB.setOnClickListener(null);
			mnks_radioC.setOnClickListener(null);
			mnks_radioD.setOnClickListener(null);
		}
		if (v.getId() == R.id.mnks_radioB) {
			answer = 2;
			checkAnswer();
			mnks_radioA.setOnClickListener(null);
			mnks_radioC.setOnClickListener(null);
			mnks_radioD.setOnClickListener(null);
		}
		if (v.getId() == R.id.mnks_radioC) {
			answer = 3;
			checkAnswer();
			mnks_radioA.setOnClickListener(null);
			mnks_radioB.setOnClickListener(null);
			mnks_radioD.setOnClickListener(null);
		}
		if (v.getId() == R.id.mnks_radioD) {
			answer = 4;
			checkAnswer();
			mnks_radioA.setOnClickListener(null);
			mnks_radioB.setOnClickListener(null);
			mnks_radioC.setOnClickListener(null);
		}
		// The option is graded against the question on screen first; only then does the screen
		// move on.
		if (v instanceof RadioButton) {
			mnks_btn_next.performClick();
		}
		// Moves one place forward in questions, up to i = 100. For example, i = 5 becomes 6 and
		// shows questions[5]. At 100, i stays 100 and questions[99] is shown with a toast.
		if (v.getId() == R.id.mnks_btn_up) {
			if (i < 100) {
				i++;
				QuestionsIndex = questions[i - 1].get_id();
				Log.e("", QuestionsIndex + "");
			} else {
				QuestionsIndex = questions[99].get_id();
				Toast.makeText(SubjectMnks.this, "已到最后一题", 200).show();
			}
			init();
		}
		// Moves one place back. For example, i = 6 becomes 5 and shows questions[5]. At 0 it stays
		// on questions[0] with a toast. An option click leads here through performClick.
		if (v.getId() == R.id.mnks_btn_next) {
			if (i > 0) {
				i--;
				QuestionsIndex = questions[i].get_id();
				Log.e("", QuestionsIndex + "");
			} else {
				QuestionsIndex = questions[0].get_id();
				Toast.makeText(SubjectMnks.this, "已经是第一题", 200).show();
			}
			init();
		}
		if (v.getId() == R.id.mnks_btn_ok) {
			// The score is read when the button is pressed, so later answers do not change this
			// dialog.
			int m = count;
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("确认交卷吗？");
			builder.setTitle("提示");
			builder.setPositiveButton("确认",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Reuses the same builder, so the result dialog keeps the 取消 button
							// set below while its title, message and positive button are replaced.
							builder.setTitle("结果");
							// 100 gets full marks, 90 to 99 passes (for example, 92), and anything
							// lower fails.
							if (m == 100) {
								builder.setMessage("哇！满分！请继续保持");
							} else if (m >= 90) {
								builder.setMessage("合格了！成绩为： " + m + ",请再接再厉");
							} else {
								builder.setMessage("不合格！成绩为：" + m + ",请继续努力");
							}

							// SecondActivity is started when 确定 is pressed on the result dialog.
							builder.setPositiveButton("确定",
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(DialogInterface dialog, int which) {
											Intent intent = new Intent(SubjectMnks.this,
													SecondActivity.class);
											SubjectMnks.this.startActivity(intent);
										}
									});
							builder.create().show();
						}
					});
			builder.setNegativeButton("取消", null);
			builder.create().show();
		}
	}

	/**
	 * Compares the stored answer for the row at QuestionsIndex with answer and shows a toast. A
	 * match adds one to count; a mismatch adds one to error and shows the correct option number.
	 */
	private void checkAnswer() {
		Log.e("", arrayList.get(QuestionsIndex).getAnswer() + "");
		if (arrayList.get(QuestionsIndex).getAnswer() == answer) {
			Toast.makeText(SubjectMnks.this, "答案正确", 200).show();
			count++;
		} else {

			error++;
			Toast.makeText(
					SubjectMnks.this,
					"答案错误，正确答案是第" + arrayList.get(QuestionsIndex).getAnswer()
							+ "个", 200).show();
		}
	}

	/**
	 * Pads seconds to two digits: 44 minutes and 5 seconds gives "44:05", and 44 and 30 gives
	 * "44:30".
	 */
	private String nowtime() {
		if (seconds < 10) {
			return minutes + ":" + "0" + seconds;
		} else {
			return minutes + ":" + seconds;
		}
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
