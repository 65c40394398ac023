/*
 * Copies the question bank from the raw resource testsubject into the database path that DB_Helper
 * opens. OpenDataBase() must run before the first DB_Helper query.
 */
package com.cynelix.zd.kaov.tableBean;

import android.content.Context;

import com.cynelix.zd.kaov.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 把 res/raw/testsubject 中的题库释放到应用的数据库目录，供 DB_Helper 读取。
 */
public class ReleaseDataBase {
	private Context context;

	public ReleaseDataBase(Context context) {
		this.context = context;
	}

	/** 数据库目录中还没有题库时复制一份，已有时不做任何事 */
	public void OpenDataBase() {
		File file = context.getDatabasePath(DB_Helper.DB_NAME);
		// An existing file is never replaced, so a changed raw resource only reaches a device
		// after the old database file is deleted.
		if (file.exists()) {
			return;
		}
		// FileOutputStream cannot create missing parent directories, so the database directory is
		// created first.
		file.getParentFile().mkdirs();
		try {
			InputStream in = context.getResources().openRawResource(R.raw.testsubject);
			OutputStream out = new FileOutputStream(file);
			byte[] buffer = new byte[4096];
			int length;
			while ((length = in.read(buffer)) > 0) {
				out.write(buffer, 0, length);
			}
			out.close();
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
