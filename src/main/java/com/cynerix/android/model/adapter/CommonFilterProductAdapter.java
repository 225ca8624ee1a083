/*
 * Turns a list of product items into list rows. getView picks a row builder from productTitleType:
 * with 1 the item's runtime class chooses the ticket, visa or default layout, with 2 each item is
 * read as a HomeWednesdayAndFridayHoliday, and with any other value the convertView it was given
 * is returned as is. Each builder inflates a new row, caches its child views in a ViewHolder
 * stored as the row's tag, and then fills the row. Prices pass through formatPrice and images
 * through loadImage. Items are cast without checks, so the list's element type must match the
 * chosen mode.
 */
package com.cynerix.android.model.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.model.HomeWednesdayAndFridayHoliday;
import com.cynerix.android.model.ProductLabelListView;
import com.cynerix.android.model.ProductListItem;
import com.cynerix.android.model.TicketProductListItem;
import com.cynerix.android.model.VisaProductListItem;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * T is not checked: getView casts each element to ProductListItem or
 * HomeWednesdayAndFridayHoliday, so an element of another type fails with ClassCastException only
 * when its row is drawn.
 */
public class CommonFilterProductAdapter<T> extends BaseAdapter {
	private Context context;
	private List<T> products;
	/**
	 * Set once in the constructor with no setter, so the row mode stays fixed for the adapter's
	 * life; only 1 and 2 produce rows.
	 */
	private int productTitleType;
	/**
	 * In loadDefaultView only labels whose parent label id equals this value may fill the second
	 * or third tab; all other labels are ignored.
	 */
	private int PRODUCTPARENTLABELID = 2436;

	public CommonFilterProductAdapter(Context context, List<T> products, int productTitleType) {
		this.context = context;
		this.products = products;
		this.productTitleType = productTitleType;
	}

	@Override
	public int getCount() {
		// The list is the caller's own reference, kept without copying, so items added or removed
		// there change the count once the list view refreshes.
		return products.size();
	}

	@Override
	public Object getItem(int position) {
		return products.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift whenever items before a row are added or
		// removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (productTitleType == 1) {
			ProductListItem productListItem = (ProductListItem) products.get(position);
			// Ticket and visa items are tested first; any other ProductListItem falls through to
			// the default layout.
			if (productListItem instanceof TicketProductListItem) {
				convertView = loadTicketView(position, convertView, parent);
			} else if (productListItem instanceof VisaProductListItem) {
				convertView = loadVisaView(position, convertView, parent);
			} else{
				convertView = loadDefaultView(position, convertView, parent);
			}
		} else if (productTitleType == 2) {
			convertView = loadQYHView(position, convertView, parent);
		}
		return convertView;
	}

	/**
	 * Builds a mode 2 row from the same layout as the default row, filling image, promotional
	 * price, title and a hint badge; convertView and parent are not read.
	 */
	private View loadQYHView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call, so the tag read next is only whatever the fresh
		// view carries; the else branch looks up the child views and stores them in a new holder.
		View parentView = View.inflate(context, R.layout.common_filter_product_item, null);
		ViewHolder holder = (ViewHolder) parentView.getTag();
		HomeWednesdayAndFridayHoliday product;
		TextView txtProductTitle, txthint, txtPrice;
		ImageView image;
		if (holder != null) {
			txtPrice = holder.getTxtPrice();
			txthint = holder.getTxthit();
			txtProductTitle = holder.getTxtProductTitle();
			image = holder.getImage();
		} else {
			image = (ImageView) parentView.findViewById(R.id.img_product);
			txtProductTitle = (TextView) parentView
					.findViewById(R.id.txt_product_title);
			txtPrice = (TextView) parentView.findViewById(R.id.txt_price);
			txthint = (TextView) parentView.findViewById(R.id.txt_hit);
			holder = new ViewHolder();
			holder.setTxtProductTitle(txtProductTitle);
			holder.setTxtPrice(txtPrice);
			holder.setTxthit(txthint);
			holder.setImage(image);
			parentView.setTag(holder);
		}
		product = (HomeWednesdayAndFridayHoliday) products.get(position);
		String productTitle = product.getProductName();
		// Only the first image URL is shown, and the list must hold at least one entry or get(0)
		// throws IndexOutOfBoundsException.
		loadImage(image, product.getImageUrlList().get(0));
		// If the promotional price is a floating value such as 99.0, String.valueOf gives "99.0"
		// and formatPrice trims it to "99".
		txtPrice.setText(formatPrice(String.valueOf(product.getPromotionalPrice())));
		txtProductTitle.setText(productTitle);
		int hitBackgroundColor = context.getResources().getColor(
				R.color.red_home_title);
		// The badge is made visible first and hidden afterwards for product type 99, so every row
		// gets its visibility set for its own item.
		txthint.setVisibility(View.VISIBLE);
		if (product.getProductType() == 99) {
			txthint.setVisibility(View.GONE);
		}
		// Badge text and colour are the same for every row built here.
		txthint.setText(context.getString(R.string.tourlist_producttype_title));
		txthint.setBackgroundColor(Color.parseColor("#f5456a"));
		return parentView;
	}

	/**
	 * Visa rows carry no image or badge, only title, price and an advance-booking line; the price
	 * is already text and goes to formatPrice directly.
	 */
	private View loadVisaView(int position, View convertView, ViewGroup parent) {
		VisaProductListItem visaProductItem = (VisaProductListItem) products.get(position);
		View parentView = View.inflate(context, R.layout.common_filter_visa_product_item, null);
		ViewHolder holder = (ViewHolder) parentView.getTag();
		TextView txtProductTitle, txtPrice, txtIntroduce;
		if (holder != null) {
			txtProductTitle = holder.getTxtProductTitle();
			txtPrice = holder.getTxtPrice();
			txtIntroduce = holder.getTxtIntroduce();
		} else {
			txtProductTitle = (TextView) parentView.findViewById(R.id.txt_title);
			txtPrice = (TextView) parentView.findViewById(R.id.txt_price);
			txtIntroduce = (TextView) parentView.findViewById(R.id.txt_introduce);
			holder = new ViewHolder();
			holder.setTxtProductTitle(txtProductTitle);
			holder.setTxtPrice(txtPrice);
			holder.setTxtIntroduce(txtIntroduce);
			parentView.setTag(holder);
		}
		txtProductTitle.setText(visaProductItem.getProductName());
		txtPrice.setText(formatPrice(visaProductItem.getPrice()));
		// The line says booking is needed the given number of working days in advance; a pre-book
		// value of 3 is placed between the two fixed parts.
		txtIntroduce.setText("需要提前" + visaProductItem.getPreBookDate()+ "个工作日预订");
		return parentView;
	}
	/**
	 * Ticket rows add an immediate-use marker, a shortened city name and a fixed ticket badge to
	 * the image, title and price.
	 */
	private View loadTicketView(int position, View convertView, ViewGroup parent) {
		TicketProductListItem ticketProduct = (TicketProductListItem) products.get(position);
		View parentView = View.inflate(context,R.layout.common_filter_ticket_product_item, null);
		ViewHolder holder = (ViewHolder) parentView.getTag();
		TextView txtProductTitle, txtPrice,txtImmediateUse;
		ImageView image;
		TextView txtCityName;
		TextView txthit;
		if (holder != null) {
			image = holder.getImage();
			txtProductTitle = holder.getTxtProductTitle();
			txtPrice = holder.getTxtPrice();
			txtImmediateUse=holder.getTxtImmediateUse();
			txtCityName = holder.getTxtCityName();
			txthit = holder.getTxthit();
		} else {
			image = (ImageView) parentView.findViewById(R.id.img_product);
			txtProductTitle = (TextView) parentView.findViewById(R.id.txt_product_title);
			txtPrice = (TextView) parentView.findViewById(R.id.txt_price);
			txtImmediateUse = (TextView) parentView.findViewById(R.id.immediateUse);
			txtCityName = (TextView) parentView.findViewById(R.id.txt_city_name);
			txthit = (TextView) parentView.findViewById(R.id.txt_hit);
			holder = new ViewHolder();
			holder.setTxtProductTitle(txtProductTitle);
			holder.setTxtPrice(txtPrice);
			holder.setImage(image);
			holder.setTxtImmediateUse(txtImmediateUse);
			holder.setTxtCityName(txtCityName);
			parentView.setTag(holder);
		}
		String productTitle = ticketProduct.getProductName();
		loadImage(image, ticketProduct.getProductImageSurl());
		txtProductTitle.setText(productTitle);
		// Both branches set visibility, so the marker always matches this item's flag.
		if (ticketProduct.isImmediateUse()){
			txtImmediateUse.setVisibility(View.VISIBLE);
		}else{
			txtImmediateUse.setVisibility(View.GONE);
		}
		txtPrice.setText(formatPrice(ticketProduct.getPrice()));
		// The city name must not be null. Names longer than four characters keep their first three
		// and gain an ellipsis: a five-character name becomes three characters plus "…", while a
		// four-character name stays whole.
		String cityName = ticketProduct.getCityName();
		if (cityName.length() > 4) {
			cityName = cityName.substring(0, 3) + "…";
		}
		txtCityName.setText(cityName);
		// The badge shows the ticket type text on the ticket colour for every ticket row, whatever
		// the item's own product type.
		String productType = context.getString(R.string.filter_product_type_ticket);
		int hitBackgroundColor = context.getResources().getColor(R.color.ticket_hit);
		txthit.setText(productType);
		txthit.setBackgroundColor(hitBackgroundColor);
		return parentView;
	}
	/**
	 * Builds the default mode 1 row: besides image, title and price it may show a grade tab, one
	 * label tab chosen by the discount flag, and a type badge whose text and colour follow the
	 * product type.
	 */
	private View loadDefaultView(int position, View convertView, ViewGroup parent) {
		View parentView = View.inflate(context, R.layout.common_filter_product_item, null);
		ViewHolder holder = (ViewHolder) parentView.getTag();
		ProductListItem product;
		TextView txtProductTitle,txtPrice,txthit,txtProductItemTab1,txtProductItemTab2,txtProductItemTab3,txtProductGradeTab;
		ImageView image;
		if (holder != null) {
			image = holder.getImage();
			txthit = holder.getTxthit();
			txtProductTitle = holder.getTxtProductTitle();
			txtPrice = holder.getTxtPrice();
			txtProductItemTab1 = holder.getTxtProductItemtab1();
			txtProductItemTab2 = holder.getTxtProductItemtab2();
			txtProductItemTab3 = holder.getTxtProductItemtab3();
			txtProductGradeTab = holder.getTxtProductGrad();
		} else {
			image = (ImageView) parentView.findViewById(R.id.img_product);
			txtProductTitle = (TextView) parentView.findViewById(R.id.txt_product_title);
			txtPrice = (TextView) parentView.findViewById(R.id.txt_price);
			txthit = (TextView) parentView.findViewById(R.id.txt_hit);
			txtProductItemTab1 = (TextView) parentView.findViewById(R.id.txt_product_tab1);
			txtProductItemTab2 = (TextView) parentView.findViewById(R.id.txt_product_tab2);
			txtProductItemTab3 = (TextView) parentView.findViewById(R.id.txt_product_tab3);
			txtProductGradeTab = (TextView) parentView.findViewById(R.id.txt_product_grade);
			holder = new ViewHolder();
			holder.setTxtProductTitle(txtProductTitle);
			holder.setTxtPrice(txtPrice);
			holder.setTxthit(txthit);
			holder.setImage(image);
			holder.setTxtProductItemtab1(txtProductItemTab1);
			holder.setTxtProductItemtab2(txtProductItemTab2);
			holder.setTxtProductItemtab3(txtProductItemTab3);
			holder.setTxtProductGrad(txtProductGradeTab);
			parentView.setTag(holder);
		}
		product = (ProductListItem) products.get(position);
		String productTitle = product.getProductName();
		loadImage(image, product.getProductImageSurl());
		
		//---------产品等级----------------
		if (product.getProductGrade()>0&&(product.getProductType() ==4 || product.getProductType() ==1)) {
			txtProductGradeTab.setVisibility(View.VISIBLE);
			txtProductGradeTab.setText(ConvetGrade(product.getProductGrade()));
		}
		//-----------产品Tab标签显示
		if (!product.getIsDiscount()) {
			txtProductItemTab1.setVisibility(View.VISIBLE);
			if (product.getProductLabelListViews()!=null&&product.getProductLabelListViews().size()>0) {
				for (int i = 0; i < product.getProductLabelListViews().size(); i++) {
					// The GONE test lets only the first label with the matching parent id fill the
					// tab: that match makes the tab VISIBLE, so later matches fail the test.
					if (product.getProductLabelListViews().get(i).getParentLableId()==PRODUCTPARENTLABELID&&txtProductItemTab2.getVisibility()==View.GONE) {
						txtProductItemTab2.setVisibility(View.VISIBLE);
						txtProductItemTab2.setBackgroundResource(R.drawable.tour_list_item_type_gray);
						txtProductItemTab2.setTextColor(context.getResources().getColor(R.color.custom_header_text));
						txtProductItemTab2.setText(product.getProductLabelListViews().get(i).getLabelName());
					}
				}
			}
		} else {
			// Same first-match rule as above, applied to the third tab.
			if (product.getProductLabelListViews()!=null&&product.getProductLabelListViews().size()>0) {
				for (int i = 0; i < product.getProductLabelListViews().size(); i++) {
					if (product.getProductLabelListViews().get(i).getParentLableId()==PRODUCTPARENTLABELID&&txtProductItemTab3.getVisibility()==View.GONE) {
						txtProductItemTab3.setVisibility(View.VISIBLE);
						txtProductItemTab3.setBackgroundResource(R.drawable.tour_list_item_type_gray);
						txtProductItemTab3.setTextColor(context.getResources().getColor(R.color.custom_header_text));
						txtProductItemTab3.setText(product.getProductLabelListViews().get(i).getLabelName());
					}
				}
			}
		}
		txtPrice.setText(formatPrice(String.valueOf(product.getPrice())));
		txtProductTitle.setText(productTitle);
		String productType = "";
		// Red is the default badge colour; types 1 and 4 replace both text and colour, type 26
		// replaces only the text, and any other type keeps empty text on red.
		int hitBackgroundColor = context.getResources().getColor(R.color.red_home_title);
		switch (product.getProductType()) {
			case 1:productType =context.getString(R.string.filter_product_type_group);hitBackgroundColor = context.getResources().getColor(R.color.group_hit);break;
			case 4:productType =context.getString(R.string.filter_product_type_free);hitBackgroundColor = context.getResources().getColor(R.color.free_hit);break;
			case 26:productType =context.getString(R.string.filter_product_type_ticket);break;
			default:break;
		}
		// This runs after the tab and grade setup, so type 99 overrides them, hiding every tab,
		// the grade and the badge.
		if (product.getProductType() == 99) {
			txtProductItemTab1.setVisibility(View.GONE);
			txtProductItemTab2.setVisibility(View.GONE);
			txtProductItemTab3.setVisibility(View.GONE);
			txtProductGradeTab.setVisibility(View.GONE);
			txthit.setVisibility(View.GONE);
		}
		txthit.setText(productType);
		txthit.setBackgroundColor(hitBackgroundColor);
		return parentView;
	}
	/**
	 * 去掉价格末尾为零的一位小数
	 */
	private String formatPrice(String total) {
		// The pattern must match the whole string: "128.0" yields "128", while "128.5", "128.00"
		// and "128" come back unchanged. A null argument makes matcher throw NullPointerException.
		String result = total;
		Pattern pattern = Pattern.compile("([\\d]+)\\.0$");
		Matcher matcher = pattern.matcher(total);
		if (matcher.matches() == true) {
			result = matcher.group(1);
		}
		return new StringBuilder("").append(result).toString();
	}


	/**
	 * Holds one row's child views so they can be read back from the row's tag; each layout sets
	 * only the fields it uses and leaves the rest null.
	 */
	public class ViewHolder{
		/**
		 * 产品标题的文字
		 */
		private TextView txtProductTitle;
		private TextView txtPrice;
		private TextView txthit;
		private ImageView image;
		private TextView txtProductItemtab1;
		private TextView txtProductItemtab2;
		private TextView txtProductItemtab3;
		private TextView txtIntroduce;
		private TextView txtCityName;
		private TextView txtImmediateUse;
		private TextView txtProductGrad;

		public TextView getTxtProductGrad() {
			return txtProductGrad;
		}

		public void setTxtProductGrad(TextView txtProductGrad) {
			this.txtProductGrad = txtProductGrad;
		}

		public TextView getTxtProductItemtab1() {
			return txtProductItemtab1;
		}

		public void setTxtProductItemtab1(TextView txtProductItemtab1) {
			this.txtProductItemtab1 = txtProductItemtab1;
		}

		public TextView getTxtProductItemtab2() {
			return txtProductItemtab2;
		}

		public void setTxtProductItemtab2(TextView txtProductItemtab2) {
			this.txtProductItemtab2 = txtProductItemtab2;
		}

		public TextView getTxtProductItemtab3() {
			return txtProductItemtab3;
		}

		public void setTxtProductItemtab3(TextView txtProductItemtab3) {
			this.txtProductItemtab3 = txtProductItemtab3;
		}

		public TextView getTxtIntroduce() {
			return txtIntroduce;
		}

		public void setTxtIntroduce(TextView txtIntroduce) {
			this.txtIntroduce = txtIntroduce;
		}

		public TextView getTxtCityName() {
			return txtCityName;
		}

		public void setTxtCityName(TextView txtCityName) {
			this.txtCityName = txtCityName;
		}

		public TextView getTxtImmediateUse() {
			return txtImmediateUse;
		}

		public void setTxtImmediateUse(TextView txtImmediateUse) {
			this.txtImmediateUse = txtImmediateUse;
		}

		public ImageView getImage() {
			return image;
		}

		public void setImage(ImageView image) {
			this.image = image;
		}

		public TextView getTxthit() {
			return txthit;
		}

		public void setTxthit(TextView txthit) {
			this.txthit = txthit;
		}

		public TextView getTxtProductTitle() {
			return txtProductTitle;
		}

		public void setTxtProductTitle(TextView txtProductTitle) {
			this.txtProductTitle = txtProductTitle;
		}

		public TextView getTxtPrice() {
			return txtPrice;
		}

		public void setTxtPrice(TextView txtPrice) {
			this.txtPrice = txtPrice;
		}

	}
	/**
	 * Maps grades 1 to 6 to a diamond-count label, from one to six diamonds; any other value,
	 * including 0 or a negative grade, gives an empty string.
	 */
	private String ConvetGrade(int productGrade){
		
		switch (productGrade) {
		case 1:
			return "一钻";
		case 2:
			return "二钻";
		case 3:
			return "三钻";	
		case 4:
			return "四钻";
		case 5:
			return "五钻";
		case 6:
			return "六钻";

		default:
			break;
		}
		return "";
	}
	
	/**
	 * Starts an asynchronous load of imageUrl into imageView through the shared ImageLoader, which
	 * must have been initialized with a configuration before the first call.
	 */
	private void loadImage(ImageView imageView, String imageUrl) {
		// Options are rebuilt on every call: the view is cleared, shows a thumbnail while loading
		// and the default background for an empty URL or a failure, waits 1000 ms, and caches the
		// result in memory and on disk as an RGB_565 bitmap stretched to the view. new Handler()
		// binds to the calling thread's looper, so this must run on a thread that has one, such as
		// the UI thread calling getView.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.default_product_bg)
				.showImageOnFail(R.drawable.default_product_bg)
				.showImageOnLoading(R.drawable.default_product_thumbnail)
				.resetViewBeforeLoading(true)
				.delayBeforeLoading(1000)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.considerExifParams(true)
				.displayer(new SimpleBitmapDisplayer())
				.handler(new Handler())
				.build();
		ImageLoader imageLoader = ImageLoader.getInstance();
		imageLoader.displayImage(imageUrl, imageView, options);
	}
}
