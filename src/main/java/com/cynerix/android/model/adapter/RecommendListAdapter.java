/*
 * Builds the rows of a recommendation list from notice items, each holding one or more products. A
 * notice's info count chooses the row: a vertical stack of header and summary views for counts
 * above one, a single card for one, otherwise an empty View. convertView is never reused, and
 * every click opens ManagerRecommendContentActivity with the product's picture URL, id, content,
 * title and the adapter's proType. proType comes from the title given to the constructor. The
 * static PAGETITLE is read when a multi-item row is clicked, so its value at that moment is what
 * gets sent.
 */
package com.cynerix.android.model.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.model.ProductMoblieInfoNoticeVo;
import com.cynerix.android.model.ProductMoblieInfoVo;
import com.cynerix.android.util.ListUtil;
import com.cynerix.android.util.LogTools;
import com.cynerix.android.view.manager.ManagerRecommendContentActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class RecommendListAdapter extends BaseAdapter {
	//头图标题
	public static String PAGETITLE;
	private List<ProductMoblieInfoNoticeVo> list;
	private Context context;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	private DisplayImageOptions thursdayDiscountOptions;
	/**
	 * 4 or 5 for the two recognised titles, and 0 for any other title.
	 */
	public int proType;
	public RecommendListAdapter(Context context,
			List<ProductMoblieInfoNoticeVo> list, String title) {
		this.list = list;
		this.context = context;
		imageLoader = ImageLoader.getInstance();
		initImageOptions();
		// The title must be non-null, since equals is called on it.
		if (title.equals("推荐好玩")) {
			proType = 4;
		} else if (title.equals("特价攻略")) {
			proType = 5;
		}
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProductMoblieInfoNoticeVo promf = (ProductMoblieInfoNoticeVo) getItem(position);
		// A count above one always takes the multi path, even when the product list is empty. A
		// count of exactly one also needs a non-null list with a non-null first entry; otherwise a
		// blank View is returned.
		if (promf.getInfoCount() > 1) {
			convertView = getMultipleItem(promf.getProductList());

		} else if (promf.getInfoCount() == 1 && promf.getProductList() != null
				&& promf.getProductList().get(0) != null) {
			convertView = getSingleItem(promf.getProductList().get(0));
		} else {
			convertView = new View(context);
		}

		return convertView;
	}

	/**
	 * 创建单个推荐条目
	 */
	private View getSingleItem(final ProductMoblieInfoVo productSingle) {
		// Starts from a blank View and only inflates the card when the product exists and its name
		// is not the literal text "null". getProductName must not return null here.
		View view = new View(context);
		if (productSingle != null
				&& !productSingle.getProductName().equals("null")) {
			final ProductMoblieInfoVo productMoblieInfoViewVo = productSingle;
			view = View
					.inflate(context, R.layout.manager_recommend_single_item,
							null);
			TextView name = (TextView) view
					.findViewById(R.id.recommend_single_place_name);
			TextView time = (TextView) view
					.findViewById(R.id.recommend_single_place_time);
			TextView intro = (TextView) view
					.findViewById(R.id.manager_recommend_list_item_intro);
			ImageView image = (ImageView) view
					.findViewById(R.id.manager_recommend_list_item_image);
			// The pattern shows the month without padding and the day as two digits, with the
			// Chinese month and day characters between them.
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
					"M月dd日", Locale.CHINA);
			name.setText(productMoblieInfoViewVo.getProductName());
			time.setText(simpleDateFormat.format(productMoblieInfoViewVo.getInputDate()));
			intro.setText(productMoblieInfoViewVo.getProSummary());
			String url = productMoblieInfoViewVo.getProductPicUrl();
			// A null URL skips loading, so the image keeps whatever the layout shows.
			if (url != null)
				imageLoader.displayImage(url, image, options);
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The single card sends the product name as the title and no page_title extra,
					// unlike the multi rows.
					if (productMoblieInfoViewVo != null) {
						Intent intent = new Intent(context,
								ManagerRecommendContentActivity.class);
						intent.putExtra("product_pic_url",
								productMoblieInfoViewVo.getProductPicUrl());
						LogTools.e("","productMoblieInfoViewVo.getProMoID():" + productMoblieInfoViewVo.getProMoID());
						intent.putExtra("proMoID",
								productMoblieInfoViewVo.getProMoID());
						intent.putExtra("content",
								productMoblieInfoViewVo.getContent());
						intent.putExtra("proType", proType);
						intent.putExtra("title",
								productMoblieInfoViewVo.getProductName());

						context.startActivity(intent);
					}
				}
			});

		}
		return view;
	}

	/**
	 * 创建多个推荐条目
	 */
	private LinearLayout getMultipleItem(List<ProductMoblieInfoVo> productList) {
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		if (ListUtil.isNotEmpty(productList)) {
			// Each product adds two views in order: a header with its picture and name, then a
			// summary row. Both share one click listener; on the header only the picture responds,
			// on the summary row the whole row does.
			for (int position = 0; position < productList.size(); position++) {
				final ProductMoblieInfoVo productMoblieInfoViewVo = productList
						.get(position);
				View.OnClickListener onclickEvent = new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context,
								ManagerRecommendContentActivity.class);
						intent.putExtra("product_pic_url",
								productMoblieInfoViewVo.getProductPicUrl());
						// The multi rows send the summary as the title and add PAGETITLE as
						// page_title.
						intent.putExtra("page_title", PAGETITLE);
						LogTools.e("","productMoblieInfoViewVo.getProMoID():" + productMoblieInfoViewVo.getProMoID());
						intent.putExtra("proMoID",
								productMoblieInfoViewVo.getProMoID());
						intent.putExtra("proType", proType);
						intent.putExtra("content",
								productMoblieInfoViewVo.getContent());
						intent.putExtra("title",
								productMoblieInfoViewVo.getProSummary());

						context.startActivity(intent);
					}
				};

				View view = View.inflate(context,
						R.layout.recommend_multi_header, null);
				layout.addView(view);
				ImageView multiHeaderImage = (ImageView) view
						.findViewById(R.id.image_header_recommend);
				multiHeaderImage.setOnClickListener(onclickEvent);
				TextView multiHeaderContent = (TextView) view
						.findViewById(R.id.image_header_content);
				multiHeaderContent.setText(productMoblieInfoViewVo
						.getProductName());
				String url = productMoblieInfoViewVo.getProductPicUrl();
				if (url != null)
					imageLoader.displayImage(url, multiHeaderImage, options);

				view = View.inflate(context, R.layout.manager_recommend_mutli_item, null);
				TextView name = (TextView) view
						.findViewById(R.id.recommend_multi_summary_name);
				ImageView image = (ImageView) view
						.findViewById(R.id.manager_recommend_list_item_image);

				name.setText(productMoblieInfoViewVo.getProSummary());
				url = productMoblieInfoViewVo.getProductPicUrl();
				// Unlike the header, the summary image loads with no null check; a null URL shows
				// the empty-URI placeholder from the options.
				imageLoader.displayImage(url, image, options);
				view.setOnClickListener(onclickEvent);
				layout.addView(view);
			}
		}

		return layout;
	}

	private void initImageOptions() {
		// The default thumbnail stands in while loading, for an empty URI and on failure. Each
		// load waits 1000 ms before starting and is stretched to the view size. The Handler is
		// bound to the thread that builds the adapter.
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.default_product_thumbnail)
				.showImageOnFail(R.drawable.default_product_thumbnail)
				.showImageOnLoading(R.drawable.default_product_thumbnail)
				.resetViewBeforeLoading(true).delayBeforeLoading(1000)
				.cacheInMemory(true).cacheOnDisk(true)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
				.displayer(new SimpleBitmapDisplayer()).handler(new Handler())
				.build();
		thursdayDiscountOptions = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.color.white)
		.showImageOnFail(R.color.white)
		.showImageOnLoading(R.color.white)
		.resetViewBeforeLoading(true).delayBeforeLoading(1000)
		.cacheInMemory(true).cacheOnDisk(true)
		.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
		.bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
		.displayer(new SimpleBitmapDisplayer()).handler(new Handler())
		.build();
	}

	public List<ProductMoblieInfoNoticeVo> getList() {
		return list;
	}

	/**
	 * Swapping the list does not refresh the view; callers need notifyDataSetChanged afterwards.
	 */
	public void setList(List<ProductMoblieInfoNoticeVo> list) {
		this.list = list;
	}
}
