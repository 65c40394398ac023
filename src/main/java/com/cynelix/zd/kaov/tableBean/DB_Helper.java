/*
 * Reads questions from the SQLite file that ReleaseDataBase copies into the app's database
 * directory. Every query opens the file read-only, reads all matching rows of the "questions"
 * table in _id order into Questions objects, and closes both the cursor and the database before
 * returning. The file must already be there when a query runs.
 */
package com.cynelix.zd.kaov.tableBean;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * 读取 ReleaseDataBase 释放到数据库目录中的题库。
 */
public class DB_Helper {
	/** 题库在应用数据库目录中的文件名 */
	public static final String DB_NAME = "testsubject.db";
	/**
	 * Each column's position here is the cursor index that query() reads, so reordering this array
	 * changes which field gets which value.
	 */
	private static final String[] COLUMNS = { "_id", "question", "optionA",
			"optionB", "optionC", "optionD", "answer", "image" };

	private Context context;

	public DB_Helper(Context context) {
		this.context = context;
	}

	/** 按 _id 顺序返回全部题目 */
	public ArrayList<Questions> queryAll() {
		return query(null, null);
	}

	/** 按 _id 顺序返回某一章节（1 到 4）的题目 */
	public ArrayList<Questions> queryChapter(int chapter) {
		return query("chapter = ?", new String[] { String.valueOf(chapter) });
	}

	/** 返回 queryAll() 中第 i 个位置的题目 */
	public Questions getQuestions(int i) {
		// Re-reads the whole table on every call; i is a 0-based position in _id order, not an
		// _id.
		return queryAll().get(i);
	}

	private ArrayList<Questions> query(String selection, String[] selectionArgs) {
		ArrayList<Questions> list = new ArrayList<Questions>();
		// Opening read-only with no cursor factory means nothing here can change the question
		// bank.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(context
				.getDatabasePath(DB_NAME).getPath(), null,
				SQLiteDatabase.OPEN_READONLY);
		Cursor cursor = db.query("questions", COLUMNS, selection,
				selectionArgs, null, null, "_id");
		while (cursor.moveToNext()) {
			list.add(new Questions(cursor.getInt(0), cursor.getString(1),
					cursor.getString(2), cursor.getString(3),
					cursor.getString(4), cursor.getString(5),
					cursor.getInt(6), cursor.getBlob(7)));
		}
		cursor.close();
		db.close();
		return list;
	}
}
