/*
 * Shows a six-row list of licence topics in which tapping a row opens the activity at the same
 * index of the static myclass array. getData builds one map per row from parallel image and title
 * arrays, and SixthAdapter binds each map to an icon and a label through a cached ViewHolder. Each
 * getView call installs, through addListen, the ListView's item-click listener, which maps the
 * tapped position to a class in myclass.
 */
package com.cynelix.zd.kaov;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SixthActivity extends Activity {

	// 定义静态数组用于后面的进行存放
	private static Class<?>[] myclass = { ChildOne.class, ChildTwo.class,
			ChildThree.class, ChildFour.class, ChildFive.class, ChildSix.class };

	private ListView listView = null;
	TextView textView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sixth);

		listView = findViewById(R.id.sixth_listView);

		List<Map<String, Object>> data = getData();
		listView.setAdapter(new SixthAdapter(this, data));

		Log.i("ss", "获得 list");

	}

	// 获得 listView 的数据
	public List<Map<String, Object>> getData() {
		// 将图片id放入定义图片的数组中
		int[] images = { R.drawable.hail,
				R.drawable.ic_action_replay, R.drawable.rain,
				R.drawable.rain,
				R.drawable.ic_action_replay,
				R.drawable.hail };

		// 定义图片上文字
		String[] title = { "驾照年审/年检", "驾照换证", "驾照遗失", "驾照挂失", "法律法规",
				"实用驾车技巧" };

		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

		// The loop runs over images.length and reads title[i] at the same index, so title needs at
		// least as many entries as images, or an ArrayIndexOutOfBoundsException is thrown.
		for (int i = 0; i < images.length; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			// The int is autoboxed to Integer, which getView casts back before passing it to
			// setBackgroundResource.
			map.put("imageView", images[i]);
			map.put("textView", title[i]);

			list.add(map);
		}

		return list;

	}

	// 定义一个内部类，用于缓存列表项中的控件
	public final class ViewHolder {
		public ImageView imageView; // 图标
		public TextView textView; // 文字实体
	}

	/**
	 * Serves one row per map from getData, six in all, with each row's position doubling as its
	 * item id.
	 */
	public class SixthAdapter extends BaseAdapter {

		private List<Map<String, Object>> data;// 定义数据
		private LayoutInflater inf;// 视图容器
		private Context context;

		public SixthAdapter(Context context, List<Map<String, Object>> data) {
			this.context = context;
			this.data = data;
			this.inf = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// 定义一个暂时性View变量
			final View tempView;
			final ViewHolder holder;

			// A fresh row is inflated and its two child views are looked up once; a recycled row
			// gets its holder back from the tag set below.
			if (convertView == null) {
				holder = new ViewHolder();
				tempView = inf.inflate(R.layout.sixth_item, null);

				// 初始化图标和文字控件
				holder.imageView = tempView.findViewById(R.id.seventh_imageView);
				holder.textView = tempView.findViewById(R.id.seventh_textView);

				tempView.setTag(holder);// 绑定ViewHolder对象
			} else {
				tempView = convertView;
				holder = (ViewHolder) convertView.getTag();// 取出ViewHolder对象
			}

			// 设置每个item中的图标
			holder.imageView.setBackgroundResource((Integer) data.get(position)
					.get("imageView"));
			// 设置每个item中 TextView的值 文字
			holder.textView.setText((String) data.get(position).get("textView"));

			// The listener is set on the whole ListView rather than on this row, so each call
			// replaces the previous one and only the latest is active.
			addListen(tempView);

			return tempView;
		}

		public void addListen(View v) {

			// pos indexes myclass directly, so the list must not grow beyond its six classes; for
			// example tapping the third row, 驾照遗失 at pos 2, opens ChildThree.
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int pos, long id) {
					Intent intent = new Intent(SixthActivity.this,
							myclass[pos]);
					startActivity(intent);
				}
			});

		}

	}
}
