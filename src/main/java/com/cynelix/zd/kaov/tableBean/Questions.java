/*
 * Holds one question row as DB_Helper reads it, as immutable fields with getters only.
 */
package com.cynelix.zd.kaov.tableBean;

/**
 * 题库表 questions 中的一道题。answer 是正确选项的序号，1 到 4 对应 A 到 D；选项 C、D 为文字 "null"
 * 时表示判断题没有这两个选项。
 */
public class Questions {
	private int _id;
	private String question;
	private String optionA;
	private String optionB;
	private String optionC;
	private String optionD;
	private int answer;
	/** 题目图片的字节，没有图片时为 null */
	private byte[] blob;

	/**
	 * The parameter order matches the column order that DB_Helper reads from the cursor.
	 */
	public Questions(int _id, String question, String optionA, String optionB,
			String optionC, String optionD, int answer, byte[] blob) {
		this._id = _id;
		this.question = question;
		this.optionA = optionA;
		this.optionB = optionB;
		this.optionC = optionC;
		this.optionD = optionD;
		this.answer = answer;
		this.blob = blob;
	}

	public int get_id() {
		return _id;
	}

	public String getQuestion() {
		return question;
	}

	public String getOptionA() {
		return optionA;
	}

	public String getOptionB() {
		return optionB;
	}

	public String getOptionC() {
		return optionC;
	}

	public String getOptionD() {
		return optionD;
	}

	public int getAnswer() {
		return answer;
	}

	public byte[] getBlob() {
		return blob;
	}
}
