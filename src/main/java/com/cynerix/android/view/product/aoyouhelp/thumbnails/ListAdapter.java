/*
 * Binds an array of Files to list rows that each show a 120x120 thumbnail, the file name with its
 * position, and its size in megabytes. Thumbnails are requested from MyImageLoader, and the result
 * arrives through a per-row Handler message that carries the bitmap and the file path. The scroll
 * listener and each row's touch listener switch the loader through loadDrawable and wake its work
 * threads. The urls and paths lists record, in parallel, each position bound so far and its
 * absolute path, so a returned path can be mapped back to its position.
 */
package com.cynerix.android.view.product.aoyouhelp.thumbnails;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cynerix.android.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ListAdapter extends BaseAdapter {
	private File[] lists;
	private ArrayList<Integer> urls;
	private List<String> paths;
	private MyImageLoader imageLoader;
	private android.view.LayoutInflater inflater;
	/**
	 * Shared field overwritten on every getView; setImage captures the holder passed in instead,
	 * so callbacks update the row they were made for.
	 */
	private ContentHolder holder;

	@SuppressLint("InlinedApi")
	public ListAdapter(File[] list, Context context, ListView listView) {
		urls = new ArrayList<Integer>();
		paths = new ArrayList<String>();
		imageLoader = new MyImageLoader();
		holder = null;
		this.lists = list;
		this.inflater = LayoutInflater.from(context);
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {

			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {

				// A fling passes true to loadDrawable, and every other scroll state passes false.
				case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
					System.out.println("SCROLL_STATE_FLING");
					imageLoader.loadDrawable(true);
					break;
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
					System.out.println("SCROLL_STATE_IDLE");
					imageLoader.loadDrawable(false);
					// On idle the adapter is re-bound, so visible rows request their thumbnails
					// again.
					notifyDataSetChanged();
					break;
				case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
					System.out.println("SCROLL_STATE_TOUCH_SCROLL");
					imageLoader.loadDrawable(false);
					imageLoader.notifyAllWorkThread();
					break;
				default:
					imageLoader.loadDrawable(false);
					break;
				}
			}

			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

			}
		});

	}

	public int getCount() {
		return lists.length;
	}

	public Object getItem(int position) {
		return lists[position];
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Reuses the ContentHolder stored in the recycled view's tag, so findViewById runs only for
	 * newly inflated rows.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view != null) {
			holder = (ContentHolder) view.getTag();
		} else {
			view = inflater.inflate(R.layout.ayh_item_thumbnail, null);
			holder = new ContentHolder();
			holder.icon = (ImageView) view.findViewById(R.id.icon);
			holder.name = (TextView) view.findViewById(R.id.name);
			holder.size = (TextView) view.findViewById(R.id.size);
			view.setTag(holder);
		}
		return setContent(view, position, holder);

	}

	public View setContent(View convertView, int position,
			final ContentHolder holder) {
		View view = setImage(holder, position, convertView);
		// Each position is recorded once, with its path at the same index in paths; for example,
		// when position 5 is first bound, urls gains 5 and paths gains that file's absolute path.
		if (!this.urls.contains(Integer.valueOf(position))) {
			this.urls.add(Integer.valueOf(position));
			this.paths.add(this.lists[position].getAbsolutePath());
		}
		view.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				NBSEventTrace.onTouchEvent(v, event);
				// ACTION_UP falls through to default, so every touch action resumes loading;
				// returning false leaves the event for normal list handling.
				switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
				default:
					imageLoader.loadDrawable(false);
					imageLoader.notifyAllWorkThread();
				}
				return false;
			}
		});
		return view;
	}

	@SuppressLint("HandlerLeak")
	private View setImage(final ContentHolder holder, int position,
			View convertView) {
		// The empty ImageCallBack receives nothing, so results are handled only by the Handler;
		// because it is created here on the calling thread, handleMessage runs on that thread.
		imageLoader.loadDrawable(this.lists[position].getAbsolutePath(), 120,
				120, new MyImageLoader.ImageCallBack() {

					public void imageLoaded(Bitmap drawable) {

					}

				}, new Handler() { // new 一个新的Handler对象

					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						String path = msg.getData().getString(Keys.PATH);
						Bitmap bmp = (Bitmap) msg.obj;
						int index = 0;
						// The index is resolved from the path in the message; if the path was
						// never recorded, index stays 0 and row 0's file name and size are shown.
						if (!paths.isEmpty() && paths.indexOf(path) >= 0) {
							index = urls.get(paths.indexOf(path));
						}
						holder.icon.setImageBitmap(bmp);
						holder.name.setText(lists[index].getName() + "--->>"
								+ index);
						// Integer division first drops bytes below 1000, so 2,345,678 bytes
						// becomes 2345 and then 2.345M.
						holder.size.setText((lists[index].length() / 1000L)
								/ 1000.0D + "M");
					}
				});
		// The thumbnail is set asynchronously by the Handler, so the row view is returned
		// unchanged.
		return convertView;
	}

	class ContentHolder {
		ImageView icon;
		TextView name;
		TextView size;

	}
}
