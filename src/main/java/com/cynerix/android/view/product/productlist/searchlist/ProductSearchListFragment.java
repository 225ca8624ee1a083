/*
 * Shows transfer product search results in a load-more list and plays a sliced-screen animation
 * when a card is tapped. showResults resets the list and adapter, then either fills it from items
 * passed in or fetches a page through loadProducts. Later pages come from the load-more listener,
 * which moves the shared SearchProductParamVo page index forward, while the error callback moves
 * it back. A tap captures the window, cuts it into slices above, on and below the card, slides
 * them apart and then opens the product; on the next resume the slices slide back.
 */
package com.cynerix.android.view.product.productlist.searchlist;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cynerix.android.AppResourceIds;
import com.cynerix.android.AttrIds;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.common.contract.Constants;
import com.cynerix.android.common.contract.SearchProductTypeEnum;
import com.cynerix.android.model.ProductView;
import com.cynerix.android.model.productlist.FilterVo;
import com.cynerix.android.model.productlist.SearchProductParamVo;
import com.cynerix.android.util.BitmapUtils;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.product.OldWapTempActivity;
import com.cynerix.android.view.website.ThirdWebActivity;
import com.cynerix.android.view.widget.custom_recyclerview.LoadMoreRecyclerView;

import app.adapter.ProductClickListener;
import app.adapter.ProductListAdapter2;
import app.adapter.ProductListState;
import app.links.AppUtils;
import app.links.ItemClickListener;
import app.productlist.request.ProductSearchApi;
import scrollContainer.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public class ProductSearchListFragment extends Fragment implements SearchListInterface {
    private ProductListAdapter2 adapter;
    private View decorView;
    private LoadMoreRecyclerView recyclerView;
    private RelativeLayout mainFrame;
    private LinearLayout middle_layout;
    private ImageView topImage, middleImage, bottomImage;
    /**
     * Replaced by a fresh list on every showResults call; the adapter, loadCallback and the item
     * click handler all work on that current list.
     */
    private List<ProductView> productList = new ArrayList<>();
    private List<ProductListState> tabItems;
    /**
     * True until the first loadProducts call, so only that first request passes true to
     * searchProducts.
     */
    private boolean isFirst = true;
    private final ListStateHelper loadCallback = new ListStateHelper();
    private int shortAnimationDuration = 350;
    private int longAnimationDuration = 400;
    /**
     * Vertical distances the top and bottom slices moved on the last tap; playIntroAnimation
     * reuses them to slide the slices back.
     */
    private int topImageOffset = 0, bottomImageOffset = 0;
    /**
     * True from the start of the slide-apart animation until the product is opened; while it is
     * true the back key is consumed.
     */
    private boolean mDoAnimation = false;

    @Override
    public SearchProductTypeEnum getSearchType() {
        return SearchProductTypeEnum.TRANSFER;
    }

    ListStateHelper getLoadCallback() {
        return loadCallback;
    }

    @Override
    public void loadFirstPage(int depCountry, SearchProductParamVo searchProductParamVo, FilterVo filterVo,
                              TabLayoutActivity.ClickHandler clickHandler, ProductClickListener clickListener) {
        showResults(depCountry, searchProductParamVo,
                filterVo, clickHandler, clickListener, null);
    }

    @Override
    public List<ProductListState> getSortTabs(Context context) {
        // Built once, then the same list is returned on every later call, whatever context is
        // passed.
        if (this.tabItems != null) {
            return this.tabItems;
        }

        // Three tabs in fixed order: default with index 1 and total 1, ascending with 0 and 0,
        // descending with 0 and 1.
        this.tabItems = new ArrayList<ProductListState>();

        ProductListState pl = new ProductListState();
        pl.setKeyword(context.getResources().getString(AppResourceIds.sortLabelDefault));
        pl.setIndex(1);
        pl.setTotal(1);
        this.tabItems.add(pl);

        pl = new ProductListState();
        pl.setKeyword(context.getResources().getString(AppResourceIds.sortLabelAscending));
        pl.setIndex(0);
        pl.setTotal(0);
        this.tabItems.add(pl);

        pl = new ProductListState();
        pl.setKeyword(context.getResources().getString(AppResourceIds.sortLabelDescending));
        pl.setIndex(0);
        pl.setTotal(1);
        this.tabItems.add(pl);

        return this.tabItems;
    }

    @Override
    public void showResults(final int depCountry, final SearchProductParamVo searchProductParamVo, final FilterVo filterVo,
                            final TabLayoutActivity.ClickHandler clickHandler, final ProductClickListener clickListener,
                            final List itemList) {
        // Without an attached activity nothing is reset or loaded.
        if (!isAdded()) {
            return;
        }
        productList = new ArrayList<ProductView>();

        // Callbacks of an earlier search compare their list with loadCallback's current one, so
        // binding a fresh list here is what makes them drop late answers.
        loadCallback.bindProducts((ArrayList<ProductView>) productList, this.recyclerView);

        // hasResults is true only when preloaded items were passed in.
        loadCallback.setHasResults(itemList != null && !itemList.isEmpty());

        this.adapter = new ProductListAdapter2(getActivity(), productList, new ItemClickListener() {
            @Override
            public void onItemClick(int position, ImageView view_cardImage, View view_card) {
                // The card animation opens the product when it ends, or at once if there is no
                // screen capture, while the listener is told about the click right away.
                ProductView product = productList.get(position);
                animateCardToScreen(view_cardImage, view_card, clickListener, product);
                if (clickListener != null) {
                    clickListener.onProductClick(productList.get(position));
                }
            }
        });
        // Auto load-more stays off until a preloaded first page shows that more pages exist.
        this.recyclerView.setAutoLoadMoreEnable(false);
        this.recyclerView.setAdapter(this.adapter);

        if (itemList != null && !itemList.isEmpty() && getActivity() instanceof TabLayoutActivity) {
            ((TabLayoutActivity) getActivity()).updateCustomHeader(recyclerView, adapter);
        }

        this.recyclerView.setLoadMoreListener(new LoadMoreRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The activity gets the first chance to load more; only when it declines does the
                // fragment request the next page itself.
                if (loadCallback.canLoadMore() && getActivity() instanceof TabLayoutActivity
                        && ((TabLayoutActivity) getActivity()).tryLoadMore(loadCallback)) {
                    return;
                }

                // The page index lives in the shared parameter object, so the error callback sees
                // this increment and can undo it on failure.
                searchProductParamVo.setPageIndex(searchProductParamVo.getPageIndex() + 1);

                loadProducts(depCountry, searchProductParamVo, filterVo, clickHandler);
            }
        });

        if (itemList != null && !itemList.isEmpty()) {
            productList.addAll(itemList);
            // requestPage decides from the item count and the page size in rows whether more pages
            // follow. If they do, load-more is re-enabled; otherwise a no-more footer is shown and
            // the list is marked as a single page.
            if (getActivity() instanceof TabLayoutActivity
                    && ((TabLayoutActivity) getActivity()).requestPage(loadCallback, itemList.size(), searchProductParamVo.getRows())) {
                this.recyclerView.finishLoadMore(true);
                this.recyclerView.setAutoLoadMoreEnable(true);
                return;
            }
            ProductListHelper.showNoMoreFooter(recyclerView);
            this.recyclerView.setmIsOnlyOnePageData(true);
            return;
        }

        // With no preloaded items, the first page is fetched from the server.
        loadProducts(depCountry, searchProductParamVo, filterVo, clickHandler);
    }

    private void loadProducts(final int depCountry, final SearchProductParamVo searchProductParamVo, final FilterVo filterVo, final TabLayoutActivity.ClickHandler clickHandler) {
        if (!isAdded()) {
            return;
        }
        ProductSearchApi searchProductApi = new ProductSearchApi();
        // The cast assumes the host is a TabLayoutActivity; any other host fails here with
        // ClassCastException.
        final TabLayoutActivity parentActivity = (TabLayoutActivity) getActivity();
        parentActivity.clearFirstResumeFlag();
        searchProductApi.searchProducts((BaseActivity) getActivity(),
                depCountry, searchProductParamVo, filterVo, isFirst, new ProductSearchListCallback(this, searchProductParamVo, searchProductApi, parentActivity, clickHandler), new ResultCallback() {
                    public void onError(String message) {
                        parentActivity.dismissLoadingPopup();
                        parentActivity.refreshOnResume();
                        // Rolls back the page the load-more listener advanced, so the next scroll
                        // asks for the same page again: a failed page 3 sets the index back to 2,
                        // and the next load-more requests 3 once more.
                        if (searchProductParamVo.getPageIndex() > 0) {
                            searchProductParamVo.setPageIndex(searchProductParamVo.getPageIndex() - 1);
                            recyclerView.notifyMoreFinish(true);
                        }
                    }

                    @Override
                    public void callback(Object data) {
                        onError((String) data);
                    }
                });
        // Cleared after the request is started, so later calls, including load-more pages, pass
        // false.
        isFirst = false;
    }

    private void openProduct(ProductView product) {
        if (product == null || getActivity() == null)
            return;
        AppUtils appUtils = new AppUtils();
        // A non-empty Android link takes precedence over the plain product URL.
        if (product.getProductUrlAndroid() != null && !product.getProductUrlAndroid().equals("")) {
            appUtils.openActivityFromJson(getActivity(), product.getProductUrlAndroid());
        } else {
            String url = AppUtils.removeTrailingMarker(product.getProductUrl());
            // An empty URL, or the literal text null, opens nothing and only hides the header
            // frame that holds the animation slices.
            if (url == null || url.equals("") || url.equals("null")) {
                mainFrame.setVisibility(View.GONE);
                return;
            }
            // Internal URLs go to ThirdWebActivity and all others to OldWapTempActivity, each with
            // the URL under the extra key url.
            if (AppUtils.isInternalUrl(url)) {
                Intent web = new Intent(getActivity(), ThirdWebActivity.class);
                web.putExtra("url", url);
                startActivity(web);
            } else {
                Intent web = new Intent(getActivity(), OldWapTempActivity.class);
                web.putExtra("url", url);
                startActivity(web);
            }
        }
    }

    private void animateCardToScreen(ImageView view_cardImage, View view_card,
                                     ProductClickListener clickListener, ProductView product) {
        // The decor view's drawing cache is enabled in onActivityCreated; without a usable capture
        // the product opens with no animation.
        Bitmap capturedBitmap = decorView.getDrawingCache();
        if (capturedBitmap == null || capturedBitmap.isRecycled()) {
            this.openProduct(product);
            return;
        }
        mainFrame.setVisibility(View.VISIBLE);
        middle_layout.removeAllViews();

        int map_location[] = new int[2];
        view_card.getLocationOnScreen(map_location);

        int card_w = view_card.getWidth();
        int card_h = view_card.getHeight();
        topImage = new ImageView(getActivity());
        // Constants.selectedDepartIndex and selectedArriveIndex act as the upper and lower screen
        // y bounds of the sliced area. Example: a card at y 500 with height 200, an upper bound of
        // 100 and a lower bound of 1000 gives a top slice from 100 of height 400, a middle slice
        // from 500 of height 200 and a bottom slice from 700 of height 300.
        if (Constants.selectedDepartIndex < map_location[1]) {
            int y = map_location[1] - Constants.selectedDepartIndex;
            if (y <= capturedBitmap.getHeight()) {
                Bitmap bmp = BitmapUtils.cropBitmap(capturedBitmap, map_location[0],
                        Constants.selectedDepartIndex, card_w, y);
                if (bmp != null) {
                    topImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    topImage.setImageBitmap(bmp);
                }
            }
        }
        middle_layout.addView(topImage);
        middleImage = new ImageView(getActivity());
        int middleImageTop = map_location[1];
        int middleImageBottom = card_h;
        // A card that starts above the upper bound but reaches below it is cut at the bound: a
        // card at y 50 with height 200 and bound 100 gives a middle slice from 100 of height 150
        // and no top slice.
        if (map_location[1] <= Constants.selectedDepartIndex && map_location[1] + card_h - Constants.selectedDepartIndex > 0) {
            middleImageBottom = map_location[1] + card_h - Constants.selectedDepartIndex;
            middleImageTop = Constants.selectedDepartIndex;
        }
        // A card running past the lower bound is clipped to it: top 900, height 200 and bound 1000
        // give a height of 200 - (900 + 200 - 1000) = 100.
        if ((middleImageBottom + middleImageTop) > Constants.selectedArriveIndex)
            middleImageBottom = card_h - (middleImageTop + card_h - Constants.selectedArriveIndex);
        if (middleImageBottom > 0) {
            Bitmap bmp = BitmapUtils.cropBitmap(capturedBitmap, map_location[0], middleImageTop, card_w, middleImageBottom);
            if (bmp != null) {
                middleImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                middleImage.setImageBitmap(bmp);
            }
        }
        middle_layout.addView(middleImage);
        bottomImage = new ImageView(getActivity());
        // bottomImageOffset is updated only when a bottom slice exists; otherwise it keeps the
        // value from the previous tap.
        if (map_location[1] + card_h < Constants.selectedArriveIndex) {
            bottomImageOffset = Constants.selectedArriveIndex - card_h - map_location[1];
            Bitmap bmp = BitmapUtils.cropBitmap(capturedBitmap, map_location[0],
                    map_location[1] + card_h, card_w,
                    Constants.selectedArriveIndex - card_h - map_location[1]);
            if (bmp != null) {
                bottomImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                bottomImage.setImageBitmap(bmp);
            }
        }
        middle_layout.addView(bottomImage);

        // Hides the middle slice after one millisecond and keeps it hidden, so only the top and
        // bottom slices are seen moving.
        AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.0f);
        alpha.setDuration(1);
        alpha.setFillAfter(true);
        alpha.setInterpolator(new DecelerateInterpolator());
        middleImage.startAnimation(alpha);
        // The top slice moves up by the card's screen y, for example 500 pixels for a card at y
        // 500.
        topImageOffset = -map_location[1];

        TranslateAnimation aniTop = new TranslateAnimation(
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, topImageOffset
        );

        aniTop.setDuration(shortAnimationDuration);
        aniTop.setFillAfter(true);
        aniTop.setInterpolator(new DecelerateInterpolator());
        topImage.startAnimation(aniTop);
        // The bottom slice moves down by the gap between the card's lower edge and the lower
        // bound, which is 300 in the example above.
        TranslateAnimation aniBottom = new TranslateAnimation(
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, Constants.selectedArriveIndex - map_location[1] - card_h
        );
        aniBottom.setDuration(shortAnimationDuration);
        aniBottom.setFillAfter(true);
        aniBottom.setInterpolator(new DecelerateInterpolator());
        bottomImage.startAnimation(aniBottom);
        final ProductView pv = product;
        // Dropping the cache makes the next tap build a new capture instead of reusing this one.
        decorView.destroyDrawingCache();
        mDoAnimation = true;
        // Only the bottom slice's end opens the product; both slides use the same duration.
        aniBottom.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                openProduct(pv);
                mDoAnimation = false;
                getActivity().overridePendingTransition(AttrIds.enterAnim, AttrIds.exitAnim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.recyclerView.getContext()));
        // The tap animation and playIntroAnimation rely on decorView, middle_layout and mainFrame
        // being set here; the cast again assumes a TabLayoutActivity host.
        TabLayoutActivity parentActivity = (TabLayoutActivity) getActivity();
        decorView = parentActivity.getWindow().getDecorView();
        View view = decorView;
        view.setDrawingCacheEnabled(true);

        middle_layout = parentActivity.getMiddleLayout();
        mainFrame = parentActivity.getHeaderLayout();
    }

    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        return this.recyclerView = ((LoadMoreRecyclerView) paramLayoutInflater.inflate(ResourceIdsMain.fragmentProductSearchList, paramViewGroup, false));
    }

    @Override
    public void onResume() {
        super.onResume();

        // The thread does no work of its own; it only hands playIntroAnimation to the UI thread,
        // so the animation runs after onResume has returned.
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                // getActivity() can be null here if the fragment was detached before this thread
                // ran; nothing is posted then.
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        playIntroAnimation();
                    }
                });
            }
        });
        t.start();
    }

    private void playIntroAnimation() {
        View view = this.getView();
        if (view != null) {
            view.setFocusableInTouchMode(true);
            view.requestFocus();
            view.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Only releases of the back key are checked; every other key passes through.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                        //监听到返回按钮点击事件
                        if (mDoAnimation)
                            return true;
                    }
                    return false;
                }
            });
        }

        // At two adults or fewer the slide-back is skipped: the ready flag is reset and the header
        // frame is hidden at once.
        if (Constants.defaultAdultCount <= 2) {
            Constants.isCountryDataReady = false;
            //直接Gone
            mainFrame.setVisibility(View.GONE);
            return;
        }

        // Slides the slices from where the last tap left them back into place over 400 ms after a
        // 300 ms delay; a top offset of -500 starts the top slice 500 pixels up. Nothing happens
        // if no tap has built slices or the ready flag is false.
        if (topImage != null && bottomImage != null && Constants.isCountryDataReady) {
            TranslateAnimation aniTop = new TranslateAnimation(
                    Animation.ABSOLUTE, 0,
                    Animation.ABSOLUTE, 0,
                    Animation.ABSOLUTE, topImageOffset,
                    Animation.ABSOLUTE, 0
            );
            aniTop.setDuration(longAnimationDuration);
            aniTop.setStartOffset(300);
            aniTop.setFillAfter(true);
            aniTop.setInterpolator(new DecelerateInterpolator());
            topImage.startAnimation(aniTop);
            TranslateAnimation aniBottom = new TranslateAnimation(
                    Animation.ABSOLUTE, 0,
                    Animation.ABSOLUTE, 0,
                    Animation.ABSOLUTE, bottomImageOffset,
                    Animation.ABSOLUTE, 0
            );
            aniBottom.setDuration(longAnimationDuration);
            aniBottom.setStartOffset(300);
            aniBottom.setFillAfter(true);
            aniBottom.setInterpolator(new DecelerateInterpolator());
            bottomImage.startAnimation(aniBottom);
            aniBottom.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    // Resetting the flag keeps a later resume from replaying the slide-back.
                    Constants.isCountryDataReady = false;
                    mainFrame.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

            });
        }
    }
}
