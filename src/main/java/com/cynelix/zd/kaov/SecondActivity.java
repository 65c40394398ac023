/*
 * Builds the main menu screen: onCreate sets the layout, calls OpenDataBase on a new
 * ReleaseDataBase, then fills a ListView through SecondAdapter. getData returns a list holding a
 * single map, so the adapter yields exactly one row, and that row is the whole second_item layout
 * with its thirteen buttons. getView inflates that layout once, keeps the buttons in a ViewHolder
 * stored as the view's tag, and on every call gives each button a click listener that starts
 * another activity with an explicit Intent.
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
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.cynelix.zd.kaov.tableBean.ReleaseDataBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 列表界面
 */
public class SecondActivity extends Activity {
	// 定义静态数组用于后面的进行存放
	private static Class<?>[] myclass = { ChildOne.class, ChildTwo.class,
			ChildThree.class, ChildFour.class, ChildFive.class, ChildSix.class };

	Button btn_sxlx;

	ListView listView = null;
	Button btn_zjlx = null;
	Button btn_mnks = null;
	Button btn_sjlx = null;
	Button btn_qhlx = null;
	Button btn_tongji = null;
	Button btn_ksjl = null;

	Button btn_my_error = null;
	Button btn_my_favor = null;
	Button btn_mark = null;
	Button btn_skill = null;
	Button btn_law = null;
	Button btn_rank = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_second);
		
		// The database call runs before the list is built, and the ReleaseDataBase instance is not
		// kept, so only the effects of OpenDataBase outlast this line.
		new ReleaseDataBase(this).OpenDataBase();
		
		listView = findViewById(R.id.second_listView);

		// getData yields one element, so the adapter reports a count of one and the ListView shows
		// a single row containing every menu button.
		List<Map<String, Object>> data = getData();
		listView.setAdapter(new SecondAdapter(this, data));

		Log.i("ss", "获得 list");

	}

	// 获得 listView 的数据
	public List<Map<String, Object>> getData() {
		// 将图片id放入定义图片的数组中
		int[] images = { R.drawable.home_sxlx, R.drawable.home_zjlx,
				R.drawable.home_mnks, R.drawable.home_sjlx,
				R.drawable.home_qhlx, R.drawable.vip_home_tj,
				R.drawable.home_ksjl, R.drawable.vip_home_wdct,
				R.drawable.vip_home_wdsc, R.drawable.icon_main_mark,
				R.drawable.icon_main_skill, R.drawable.icon_main_law,
				R.drawable.icon_main_newcar };

		// 定义图片上文字
		String[] title = { "顺序练习", "章节练习", "模拟考试", "随机练习", "强化练习", "统计", "考试记录",
				"我的错题", "我的收藏", "交通标志", "必过秘籍", "驾考法规", "排行榜" };

		// The list holds one map whose values are the entire images and title arrays, not one map
		// per icon, which is why the list size is 1 rather than 13.
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

		Map<String, Object> map = new HashMap<String, Object>();
		map.put("button", images);
		map.put("textView", title);

		list.add(map);
		return list;

	}

	/**
	 * Adapter over getData's list; with that one-element list, getView is asked for position 0
	 * only.
	 */
	public class SecondAdapter extends BaseAdapter {
		private List<Map<String, Object>> data;// 定义数据
		private LayoutInflater inf;// 视图容器
		private Context context;

		public SecondAdapter(Context context, List<Map<String, Object>> data) {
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
			final ViewHolder holder;

			// A null convertView means the ListView has no recycled row, so the layout is inflated
			// and its buttons are looked up once; a recycled row skips the lookups.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inf.inflate(R.layout.second_item, null);
				// 初始化Button按钮

				holder.btn_sxlx = convertView.findViewById(R.id.btn_sxlx);
				holder.btn_zjlx = convertView.findViewById(R.id.btn_zjlx);
				holder.btn_mnks = convertView.findViewById(R.id.btn_mnks);
				holder.btn_sjlx = convertView.findViewById(R.id.btn_sjlx);
				holder.btn_qhlx = convertView.findViewById(R.id.btn_qhlx);

				holder.btn_tongji = convertView.findViewById(R.id.btn_tongji);

				holder.btn_ksjl = convertView.findViewById(R.id.btn_ksjl);

				holder.btn_my_error = convertView.findViewById(R.id.btn_my_error);
				holder.btn_my_favor = convertView.findViewById(R.id.btn_my_favor);
				holder.btn_mark = convertView.findViewById(R.id.btn_mark);

				holder.btn_skill = convertView.findViewById(R.id.btn_skill);
				holder.btn_law = convertView.findViewById(R.id.btn_law);
				holder.btn_rank = convertView.findViewById(R.id.btn_rank);

				// Storing the holder as the tag is what lets the else branch cast getTag back;
				// without it, getTag would return null and the first button access would throw a
				// NullPointerException.
				convertView.setTag(holder);// 绑定ViewHolder对象
			} else {
				holder = (ViewHolder) convertView.getTag();// 取出ViewHolder对象
			}

				// Listeners are set outside the if, so both fresh and recycled rows get them;
				// setOnClickListener replaces any earlier listener, so repeated getView calls do
				// not stack handlers.
				holder.btn_sxlx.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// SecondActivity.this is used because the Intent needs the activity as its
						// context, and inside the anonymous listener a plain this is the listener
						// itself.
						Intent intent = new Intent(SecondActivity.this, SubjectSxlx.class);
						startActivity(intent);
					}
				});
				
				holder.btn_zjlx.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(SecondActivity.this, SubjectZhangjie.class);
						startActivity(intent);
					}
				});
				
				holder.btn_mnks.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(SecondActivity.this, SubjectMnks.class);
						startActivity(intent);
					}
				});
				
				holder.btn_sjlx.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(SecondActivity.this, SubjectSjlx.class);
						startActivity(intent);
					}
				});
				
				// btn_qhlx opens SubjectZhangjie, the same activity as btn_zjlx.
				holder.btn_qhlx.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(SecondActivity.this, SubjectZhangjie.class);
						startActivity(intent);
					}
				});
				
				// btn_tongji, btn_ksjl, btn_my_favor, btn_law, btn_mark, btn_skill and btn_rank
				// all open ChildOne.
				holder.btn_tongji.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(SecondActivity.this, ChildOne.class);
						startActivity(intent);
					}
				});
				
				holder.btn_ksjl.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(SecondActivity.this, ChildOne.class);
						startActivity(intent);
					}
				});
				
				holder.btn_my_error.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// btn_my_error is the only button that opens SubjectWrong.
						Intent intent = new Intent(SecondActivity.this, SubjectWrong.class);
						startActivity(intent);
					}
				});
				
				holder.btn_my_favor.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(SecondActivity.this, ChildOne.class);
						startActivity(intent);
					}
				});
				
				holder.btn_law.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(SecondActivity.this, ChildOne.class);
						startActivity(intent);
					}
				});
				
				holder.btn_mark.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(SecondActivity.this, ChildOne.class);
						startActivity(intent);
					}
				});
				
				holder.btn_skill.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(SecondActivity.this, ChildOne.class);
						startActivity(intent);
					}
				});
				
				holder.btn_rank.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(SecondActivity.this, ChildOne.class);
						startActivity(intent);
					}
				});

			return convertView;
		}

		public void addListen(View v) {

		}

		// 定义一个内部类，用于缓存列表项中的控件
		public final class ViewHolder {

			public Button btn_sxlx;
			public Button btn_zjlx;
			public Button btn_mnks;
			public Button btn_sjlx;
			public Button btn_qhlx;
			public Button btn_tongji; // 统计
			public Button btn_ksjl; // 考试记录
			public Button btn_my_error; // 我的错题
			public Button btn_my_favor; // 我的收藏
			public Button btn_mark; // 交通标志
			public Button btn_skill; // 必过秘籍
			public Button btn_law; // 驾考法规
			public Button btn_rank; // 排行榜
		}
	}
}
