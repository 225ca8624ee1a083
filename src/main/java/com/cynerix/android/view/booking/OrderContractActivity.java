/*
 * Shows a travel-order contract as HTML in a web view, lets the user sign it, and reports the sign
 * and pay choice back to the launching screen. initData reads the order objects from the launching
 * intent and asks BookingApi for the contract HTML, on either the group path or the free-travel
 * path. Both success callbacks go through handleContractHtml, which wraps the HTML into a full
 * mobile page and hands it to messageHandler for loading. Signing happens in a popup: the
 * confirmed drawing is stored as Base64 in preferences, sets the signed flag and, on the group
 * path, regenerates the contract with that signature. The cancel, pay and back exits all set
 * result code 319 with isSign and isToPay extras.
 */
package com.cynerix.android.view.booking;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.booking.BookingApi;
import callback.ResultCallback;
import com.cynerix.android.ColorOrDimenIds;
import com.cynerix.android.ExtraResourceIds;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.ViewIds;
import com.cynerix.android.model.booking.FreeOrderWriteDetailVo;
import com.cynerix.android.model.booking.OrderCompleteDetailVo;
import com.cynerix.android.model.booking.OrderWriteDetailVo;
import com.cynerix.android.model.booking.OrderWriteVerifyCodeResultVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.util.ImagePicker;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.website.ThirdWebActivity;
import com.cynerix.android.view.widget.SignatureView;
import com.cynerix.lib_base.utils.LogUtil;
import com.cynerix.lib_base.utils.ToastUtil;

import java.util.List;

public class OrderContractActivity extends BaseActivity<HomeViewModel> {

    /**
     * productId and productType only feed the trip-detail link; while either is still 0 that link
     * does nothing.
     */
    private int productId;
    private int productType;
    /**
     * These three hold the arguments of the last generateContract call so that
     * regenerateWithSignature can repeat the request; the free-travel path never sets them.
     */
    private OrderCompleteDetailVo orderCompleteDetail;
    private OrderWriteDetailVo orderWriteDetail;
    private OrderWriteVerifyCodeResultVo verifyCodeResult;

    /**
     * Re-read from the intent on every generateContract call, so a regeneration sends the same
     * values as the first request.
     */
    private int needInsurance;
    private String nonGroupHandling;
    private List travelList;
    private boolean isFreeTravelOrder;

    /**
     * Chooses which detail object is sent: the write detail when creating an order, the complete
     * detail for an existing one.
     */
    private boolean isCreateOrder;
    /**
     * Starts from the isSign extra and becomes true once a signature is confirmed; it decides what
     * the pay button does and whether a saved signature is embedded.
     */
    private boolean signed;
    /**
     * Read from the intent with default -1; only the values 0 and 1 map to a product type.
     */
    private int hotelAndPlaneStyle;
    private int journeyId;

    private BookingApi contractGenerator;

    private RelativeLayout cancelLayout;
    private RelativeLayout payLayout;
    private RelativeLayout tripDetailLayout;

    private ContractContentWebView contractWebView;
    private TextView signButton;

    private TextView largeTextTab, normalTextTab;

    /**
     * Null until the signature popup is first shown; the back key and the close control check it
     * before dismissing.
     */
    private PopupWindow signPopup;


    // Loads the finished contract page into the web view on the main thread
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only messages with what set to 257 are acted on; showHtmlInWebView is the only
            // sender and uses that value.
            if (msg.what == 257) {
                // A base URL is passed instead of plain loadData so that relative links and images
                // in the contract resolve against the shop site.
                contractWebView.loadDataWithBaseURL("https://m.tourshop.example/", msg.obj.toString(), "text/html", "utf-8", null);
            }
        }
    };


    @Override
    protected int getStatusBarColorRes(){
        return ColorOrDimenIds.contractBarColor;
    }

    @Override
    protected boolean isStatusBarEnabled(){
        return true;
    }

    /**
     * Colours the navigation bar to match the status bar; the light-icon flag only exists from
     * Android O (API 26), hence the version check.
     */
    private void applyNavigationBarStyle() {
        int version = Build.VERSION.SDK_INT;
        getWindow().setNavigationBarColor(getResources().getColor(ColorOrDimenIds.contractBarColor));
        if (version >= Build.VERSION_CODES.O) {
            View decorView = getWindow().getDecorView();
            int systemUiVisibility = decorView.getSystemUiVisibility();
            // OR-ing keeps the system UI flags that are already set and only adds the light
            // navigation bar flag.
            systemUiVisibility = systemUiVisibility | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            decorView.setSystemUiVisibility(systemUiVisibility);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState);
        baseTitleBar.setVisibility(View.GONE);
        setContentView(ResourceIdsMain.activityOrderContract);
        applyNavigationBarStyle();
        initPage();
    }

    @Override
    public void initView() {
        cancelLayout = findViewById(ViewIds.contractCancelLayout);
        // The cast is needed because the layout holds the custom ContractContentWebView subclass.
        contractWebView = (ContractContentWebView)findViewById(ViewIds.contractWebView);
        payLayout = findViewById(ViewIds.contractPayLayout);
        signButton = findViewById(ViewIds.contractSignButton);
        tripDetailLayout = findViewById(ViewIds.contractTripDetailLayout);
        largeTextTab = findViewById(ViewIds.contractLargeTextTab);
        normalTextTab = findViewById(ViewIds.contractNormalTextTab);
    }

    private void setupWebView() {
        // Same grey that the injected script and the appended style sheet give the page, so the
        // view and the page background match.
        contractWebView.setBackgroundColor(0xFFF4F4F4);
        contractWebView.setHorizontalScrollBarEnabled(false);
        contractWebView.setVerticalScrollBarEnabled(false);
        contractWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        contractWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Jumps back to the top on every load, so a contract that is reloaded after
                // signing does not keep the old scroll position.
                view.scrollTo(0, 0);
                // Fits the page to the screen and forces seal images to show over https
                String js = "(function(){"
                    + "document.documentElement.style.overflowX='hidden';"
                    + "document.body.style.overflowX='hidden';"
                    + "document.body.style.padding='0';"
                    + "document.body.style.background='#F4F4F4';"
                    + "document.documentElement.style.background='#F4F4F4';"
                    + "var doc=document.querySelector('.document');"
                    + "if(doc){doc.style.maxWidth='100%';doc.style.width='100%';doc.style.margin='0';doc.style.padding='12px';doc.style.boxShadow='none';doc.style.background='#F4F4F4';}"
                    + "var seals=document.querySelectorAll('img.sign-seal,img.sign-seal--stamp');"
                    + "for(var i=0;i<seals.length;i++){var img=seals[i];"
                    + "if(img.getAttribute('src')){if(img.src.indexOf('http://')===0){img.src=img.src.replace('http://','https://');}"
                    + "img.style.display='block';img.style.visibility='visible';img.style.opacity='1';img.style.maxWidth='150px';img.style.maxHeight='150px';}}"
                    + "})();";
                // The script's return value is not needed, so no result callback is passed.
                view.evaluateJavascript(js, null);
            }
        });

        WebSettings webSettings = contractWebView.getSettings();
        // JavaScript must be on, or the script run in onPageFinished would do nothing.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setBlockNetworkImage(false);
        // A wide viewport honours the device-width meta tag that buildHtmlPage writes; overview
        // mode off keeps the page from being zoomed out to fit.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);
        // 100 is the baseline that the normal-text tab restores; the large-text tab raises it to
        // 130.
        webSettings.setTextZoom(100);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
    }

    private String fixImageUrls(String html) {
        // Null or empty input is returned unchanged.
        if (TextUtils.isEmpty(html)) return html;
        // Only these three image hosts are switched to https here; other http URLs stay as they
        // are until the load-time script rewrites seal images.
        html = html.replace("http://pic1.tourshop.example/", "https://pic1.tourshop.example/");
        html = html.replace("http://pic2.tourshop.example/", "https://pic2.tourshop.example/");
        html = html.replace("http://pic3.tourshop.example/", "https://pic3.tourshop.example/");
        return html;
    }

    // Appends a style sheet that fits the contract layout to a phone screen
    private String wrapWithMobileStyle(String content) {
        // The style block goes after the contract markup, so where a rule of the contract's own
        // has equal specificity and importance, these later rules win; @media screen limits them
        // to on-screen rendering.
        return content +
            "<style id=\"mobile-contract-override\">" +
            "@media screen {" +
                "html,body{width:100%!important;max-width:100%!important;min-width:0!important;margin:0!important;padding:0!important;overflow-x:hidden!important;background:#F4F4F4!important;-webkit-text-size-adjust:100%;}" +
                ".document{width:100%!important;max-width:100%!important;min-width:0!important;margin:0!important;padding:12px 10px!important;box-shadow:none!important;box-sizing:border-box!important;background:#F4F4F4!important;font-size:14px!important;line-height:1.55!important;}" +
                ".document *,.itinerary-doc *,.safety-card-section *{box-sizing:border-box!important;max-width:100%!important;}" +
                ".cover-title{font-size:20px!important;letter-spacing:0!important;word-break:break-word!important;}" +
                ".usage-title{font-size:18px!important;letter-spacing:0.06em!important;}" +
                ".section-subtitle,.safety-card-title{font-size:16px!important;}" +
                ".doc-header-top .meta-line,.usage-list li,.cover-company,.cover-version,.party-section .party-line,.sign-line,.clause-para,.article-title,.chapter-title,.section-subhead{font-size:14px!important;}" +
                ".usage-list{padding:0!important;margin:0!important;}" +
                ".usage-list li{padding-left:1.6em!important;}" +
                ".contract-table,.itin-table,.itin-box,.safety-card-table{width:100%!important;max-width:100%!important;min-width:0!important;table-layout:fixed!important;}" +
                ".contract-table th,.contract-table td,.itin-table th,.itin-table td,.itin-box td,.safety-card-table td{white-space:normal!important;word-break:break-word!important;overflow-wrap:anywhere!important;min-width:0!important;}" +
                ".contract-table[data-table=\"Travelers\"] th,.contract-table[data-table=\"Travelers\"] td{white-space:normal!important;word-break:break-word!important;min-width:0!important;font-size:11px!important;}" +
                "colgroup,colgroup col{width:auto!important;}" +
                ".party-line .party-underline,.party-line .party-underline--name,.party-line .party-underline--count{min-width:0!important;width:auto!important;max-width:100%!important;}" +
                ".field.underline-field[data-field=\"AgencyName\"],.field.underline-field[data-field=\"AgencyAddress\"],.field.underline-field[data-field=\"AgencyContact\"],.field.underline-field[data-field=\"AgencyPhone\"],.party-section .field[data-field=\"LicenceNum\"],.sign-line .field.underline-field{min-width:0!important;max-width:100%!important;}" +
                ".sign-company-wrap{position:relative!important;min-width:0!important;min-height:120px!important;display:inline-flex!important;align-items:center!important;}" +
                ".sign-line--with-seal,.sign-line--agency-seal{min-height:120px!important;flex-wrap:wrap!important;}" +
                ".sign-seal,.sign-seal--stamp{max-width:120px!important;max-height:120px!important;width:120px!important;height:auto!important;}" +
                ".sign-seal[src]:not([src=\"\"]),.sign-seal--stamp[src]:not([src=\"\"]){display:block!important;visibility:visible!important;opacity:1!important;}" +
                ".qr-block{max-width:96px!important;width:96px!important;margin-left:auto!important;}" +
                ".itinerary-doc{font-size:12px!important;}" +
                ".itin-meals-row{display:block!important;}" +
                ".itin-meals-row .itin-meal-item{display:inline!important;margin-right:8px!important;}" +
                "img:not(.sign-seal):not(.sign-seal--stamp){max-width:100%!important;height:auto!important;}" +
            "}" +
            "</style>";
    }

    private String buildHtmlPage(String contractContent) {
        // Null or empty content still gives a well-formed blank page with the same viewport meta,
        // so the web view shows nothing rather than stale content.
        if (TextUtils.isEmpty(contractContent)) {
            return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">" +
                "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0,maximum-scale=1.0,user-scalable=no\">" +
                "</head><body></body></html>";
        }
        // For example, "  <div>…</div>\n" is trimmed, its image hosts are rewritten, the mobile
        // style is appended, and the result is placed inside body.
        String normalized = contractContent.trim();
        normalized = fixImageUrls(normalized);
        normalized = wrapWithMobileStyle(normalized);
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">" +
            "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0,maximum-scale=1.0,user-scalable=no\">" +
            "</head><body>" + normalized + "</body></html>";
    }

    @Override
    public void initData() {
        // Runs first so that the client and settings are in place before any contract request can
        // finish and load a page.
        setupWebView();

        Intent intent = getIntent();
        journeyId = intent.getIntExtra("journey_id",0);
        signed = intent.getBooleanExtra("isSign",false);
        // isCreateOrder defaults to true, so a launch without the extra takes the new-order
        // branches below.
        isCreateOrder = intent.getBooleanExtra("isCreateOrder",true);
        isFreeTravelOrder = intent.getBooleanExtra("isFreeTravelOrder",false);
        hotelAndPlaneStyle = intent.getIntExtra("hotelAndPlaneStyle",-1);

        // Opened already signed: the button shows its pay label and a pay tap returns at once
        // instead of opening the signature popup.
        if(signed){
            signButton.setText("去支付");
        }

        contractGenerator = new BookingApi();

        // There are three branches: a new free-travel order, a new group order, and an existing
        // order built from the complete detail; only the last two can embed a saved signature.
        if(isCreateOrder){
            if(isFreeTravelOrder){
                generateFreeContract(
                        null,
                        (FreeOrderWriteDetailVo)getIntent().getSerializableExtra("freeOrderWriteDetailVo"),
                        (OrderWriteVerifyCodeResultVo)getIntent().getSerializableExtra("orderWriteVerifyCodeResultVo"));

                // Example: style 0 gives product type 2 and style 1 gives 3; any other value,
                // including the default -1, leaves productType at 0, so the trip-detail tap is
                // ignored.
                if(hotelAndPlaneStyle == 0){
                    productType = 2;
                }else if(hotelAndPlaneStyle == 1){
                    productType = 3;
                }

                productId = ((FreeOrderWriteDetailVo)getIntent().getSerializableExtra("freeOrderWriteDetailVo")).getProductId();
            }else{
                generateContractWithSavedSignature(
                        null, (OrderWriteDetailVo)getIntent().getSerializableExtra("orderWriteDetailVo"),
                        (OrderWriteVerifyCodeResultVo)getIntent().getSerializableExtra("orderWriteVerifyCodeResultVo"));

                // Group orders and existing orders both use product type 1.
                productType = 1;
                productId = ((OrderWriteDetailVo)getIntent().getSerializableExtra("orderWriteDetailVo")).getProductId();
            }
        }else{
            generateContractWithSavedSignature(
                    (OrderCompleteDetailVo)getIntent().getSerializableExtra("orderCompleteDetailVo"),
                    null,
                    (OrderWriteVerifyCodeResultVo)getIntent().getSerializableExtra("orderWriteVerifyCodeResultVo"));

            productType = 1;
            productId = ((OrderCompleteDetailVo)getIntent().getSerializableExtra("orderCompleteDetailVo")).getProductId();
        }

        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Here intent is the launching intent captured in initData; the extras are written
                // onto it and it is returned as the result.
                intent.putExtra("isSign",OrderContractActivity.this.signed);
                intent.putExtra("isToPay", false);
                setResult(319,intent);
                finish();
            }
        });
        payLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While unsigned, a pay tap only opens the signature popup; after a signature is
                // confirmed, the next tap returns with isToPay true.
                if(!signed){
                    showSignatureDialog();
                }else{
                    intent.putExtra("isSign",OrderContractActivity.this.signed);
                    intent.putExtra("isToPay", true);
                    setResult(319,intent);
                    finish();
                }

            }
        });
        tripDetailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both values must be set; journeyId is appended even when it is still its default
                // of 0.
                if(productId != 0 && productType > 0){
                    String url = "https://m.tourshop.example/hd/bookingtrip/index.html?productType=" +
                            productType + "&productID="+productId +"&JourneyId="+journeyId;
                    LogUtil.debug("url=="+url);
                    Intent intent = new Intent(OrderContractActivity.this, ThirdWebActivity.class);
                    intent.putExtra("url",url);
                    OrderContractActivity.this.startActivity(intent);
                }
            }
        });

        largeTextTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the text zoom changes and the page is not reloaded; the two tabs swap their
                // selected and unselected backgrounds and colours.
                contractWebView.getSettings().setTextZoom(130);
                normalTextTab.setBackground(getResources().getDrawable(ResourceIds.tabNormalUnselectedBg));
                normalTextTab.setTextColor(getResources().getColor(ColorOrDimenIds.tabUnselectedText));
                largeTextTab.setBackground(getResources().getDrawable(ResourceIds.tabLargeSelectedBg));
                largeTextTab.setTextColor(getResources().getColor(ColorOrDimenIds.tabSelectedText));
            }
        });
        normalTextTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                contractWebView.getSettings().setTextZoom(100);
                normalTextTab.setBackground(getResources().getDrawable(ResourceIds.tabNormalSelectedBg));
                normalTextTab.setTextColor(getResources().getColor(ColorOrDimenIds.tabSelectedText));
                largeTextTab.setBackground(getResources().getDrawable(ResourceIds.tabLargeUnselectedBg));
                largeTextTab.setTextColor(getResources().getColor(ColorOrDimenIds.tabUnselectedText));
            }
        });
    }

    private void generateContractWithSavedSignature(
            OrderCompleteDetailVo orderCompleteDetailVo,
            OrderWriteDetailVo orderWriteDetailVo,
            OrderWriteVerifyCodeResultVo verifyCodeResultVo) {
        // A saved signature is only used if signed is already true at this point; on a first
        // unsigned open the contract is requested without one.
        String signatureBase64 = loadSavedSignature();
        generateContract(orderCompleteDetailVo, orderWriteDetailVo, verifyCodeResultVo, signatureBase64);
    }

    private void generateContract(
            OrderCompleteDetailVo orderCompleteDetailVo,
            OrderWriteDetailVo orderWriteDetailVo,
            OrderWriteVerifyCodeResultVo verifyCodeResultVo,
            String signatureBase64) {
        // The loading dialog stays up until either the success or the error callback hides it.
        cynerixLoadingDialog.setLoadingMessage(0, "");
        cynerixLoadingDialog.show();

        // Kept so that regenerateWithSignature can send the same order data again together with a
        // new signature.
        this.orderCompleteDetail = orderCompleteDetailVo;
        this.orderWriteDetail = orderWriteDetailVo;
        this.verifyCodeResult = verifyCodeResultVo;

        needInsurance = getIntent().getIntExtra("needInsurance", 0);
        nonGroupHandling = getIntent().getStringExtra("nonGroupHandling");
        travelList = (List) getIntent().getSerializableExtra("orderTravelListVoList");

        // isCreateOrder tells the API which of the two detail objects is filled; the other one is
        // null.
        contractGenerator.fetchGroupBookContract(
                this, isCreateOrder, orderCompleteDetailVo, orderWriteDetailVo, verifyCodeResultVo,
                travelList, needInsurance, nonGroupHandling, signatureBase64,
                new ResultCallback<String>() {
                    @Override
                    public void callback(String contractHtml) {
                        handleContractHtml(contractHtml);
                    }
                },
                new ResultCallback<String>() {
                    @Override
                    public void callback(String errorMsg) {
                        if (cynerixLoadingDialog != null && cynerixLoadingDialog.isShowing()) {
                            cynerixLoadingDialog.hideLoading();
                        }
                        ToastUtil.showTextToast(OrderContractActivity.this, "生成合同失败");
                    }
                });
    }

    private void generateFreeContract(
            OrderCompleteDetailVo orderCompleteDetailVo,
            FreeOrderWriteDetailVo freeOrderWriteDetailVo,
            OrderWriteVerifyCodeResultVo verifyCodeResultVo) {
        cynerixLoadingDialog.setLoadingMessage(0, "");
        cynerixLoadingDialog.show();

        // The free-travel request passes no travel list, insurance flag or signature, and does not
        // store its arguments for regeneration.
        contractGenerator.fetchPackageBookContract(
                this, isCreateOrder, orderCompleteDetailVo, freeOrderWriteDetailVo, verifyCodeResultVo,
                new ResultCallback<String>() {
                    @Override
                    public void callback(String contractHtml) {
                        handleContractHtml(contractHtml);
                    }
                },
                new ResultCallback<String>() {
                    // Errors on the free path hide the loading dialog and show the same error
                    // text as the group path.
                    @Override
                    public void callback(String error) {
                        if (cynerixLoadingDialog != null && cynerixLoadingDialog.isShowing()) {
                            cynerixLoadingDialog.hideLoading();
                        }
                        ToastUtil.showTextToast(OrderContractActivity.this, "生成合同失败");
                    }
                });
    }

    private void handleContractHtml(String contractHtml) {
        // The dialog is hidden before either outcome, so an empty result does not leave it
        // spinning.
        if (cynerixLoadingDialog != null && cynerixLoadingDialog.isShowing()) {
            cynerixLoadingDialog.hideLoading();
        }
        // Empty HTML is treated as a failure and shows the same toast as the error callback.
        if (!TextUtils.isEmpty(contractHtml)) {
            String html = buildHtmlPage(contractHtml);
            showHtmlInWebView(html);
        } else {
            ToastUtil.showTextToast(this, "生成合同失败");
        }
    }

    private String loadSavedSignature() {
        String signatureBase64 = "";
        // The preference key is the same one the confirm handler writes, so a signature saved
        // earlier is reused when the screen is reopened signed.
        if (signed && sharePreferenceHelper != null) {
            signatureBase64 = sharePreferenceHelper.getString2("order_write_sign", "");
            if (TextUtils.isEmpty(signatureBase64)) {
                signatureBase64 = "";
            } else {
                // Line breaks are removed, the same normalisation the confirm handler applies
                // before saving, so both sources give a Base64 string of the same form.
                signatureBase64 = signatureBase64.replace("\n", "").replace("\r", "");
            }
        }
        return signatureBase64;
    }

    private void showHtmlInWebView(String html) {
        // Message.obtain takes a message from the pool; what must be 257 to match the check in
        // messageHandler.
        Message message = Message.obtain();
        message.what = 257;
        message.obj = html;
        // Loading goes through the handler instead of being called directly, so whatever thread
        // runs the callback, the web view is touched from the handler's thread.
        messageHandler.sendMessage(message);
    }

    private void showSignatureDialog() {
        // The window is dimmed to 0.5 while the popup is open; confirming, the close control and
        // the back key each restore 1.
        setWindowAlpha(0.5f);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View signatureView = layoutInflater.inflate(ResourceIdsMain.popupSignature, null);
        SignatureView sView = signatureView.findViewById(ViewIds.signatureView);
        RelativeLayout clearButton = signatureView.findViewById(ViewIds.signatureClearLayout);
        RelativeLayout confrimButton = signatureView.findViewById(ViewIds.signatureConfirmLayout);
        View imageView = signatureView.findViewById(ViewIds.signatureCloseView);

        // The popup fills the screen and is anchored at the bottom of the activity's content root.
        signPopup = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        signPopup.setContentView(signatureView);
        signPopup.setAnimationStyle(ExtraResourceIds.popupAnimation);
        View rootView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        signPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        signPopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sView.clear();
            }
        });

        confrimButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bitmap signBitmap = sView.getBitMap();
                // A null bitmap is treated as nothing drawn: the popup stays open and signed is
                // unchanged.
                if (signBitmap == null) {
                    ToastUtil.showTextToast(OrderContractActivity.this, "请先签名");
                    return;
                }
                // The bitmap is encoded before it is recycled, because a recycled bitmap can no
                // longer be read.
                String signBase64 = ImagePicker.toBase64Scaled(signBitmap, 800, 600);
                if (!signBitmap.isRecycled()) {
                    signBitmap.recycle();
                }
                // A failed encoding leaves the popup open and signed unchanged, so the user can
                // try again.
                if (TextUtils.isEmpty(signBase64)) {
                    ToastUtil.showTextToast(OrderContractActivity.this, "签名处理失败，请重试");
                    return;
                }
                signBase64 = signBase64.replace("\n", "").replace("\r", "");
                // Saved under the key that loadSavedSignature reads.
                sharePreferenceHelper.putString("order_write_sign", signBase64);
                // Order on success: set the flag, switch the label, close the popup, restore the
                // window, then regenerate the contract.
                signed = true;
                signButton.setText("去支付");
                signPopup.dismiss();
                setWindowAlpha(1f);

                // Free-travel contracts are not regenerated; their page stays as first loaded and
                // only the signed flag and label change.
                if (!isFreeTravelOrder) {
                    regenerateWithSignature(signBase64);
                }
            }
        });

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (signPopup != null) {
                    signPopup.dismiss();
                    setWindowAlpha(1f);
                }
            }
        });
    }

    /**
     * Reuses the order data stored by the last generateContract call; on the free-travel path
     * those fields are null, so the guard also stops the call here.
     */
    private void regenerateWithSignature(String signatureBase64) {
        if (!isFreeTravelOrder) {
            generateContract(orderCompleteDetail, orderWriteDetail, verifyCodeResult, signatureBase64);
        }
    }

    @Override
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        // An exact comparison is enough because callers pass only the literals 1f and 0.5f.
        if (alpha == 1) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getWindow().setAttributes(lp);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // With the popup open, back only closes it and consumes the key, so the screen
                // stays open.
                if (signPopup != null && signPopup.isShowing()) {
                    signPopup.dismiss();
                    setWindowAlpha(1f);
                    return true;
                } else {
                    // A fresh intent is used here, unlike the cancel button, which returns the
                    // launching intent; the result is set before the default handling so that it
                    // is in place if that closes the screen.
                    Intent intent_ = new Intent();
                    intent_.putExtra("isSign", signed);
                    intent_.putExtra("isToPay", false);
                    setResult(319, intent_);
                    return super.onKeyDown(keyCode, event);
                }
        }
        return super.onKeyDown(keyCode, event);
    }
}
