/*
 * Collects a trip share (a city picked from TourActivity, a "what" text and a "how" text), checks
 * each field, then uploads every image URI passed in the launching intent with IO.putFile, giving
 * all of them the same metadata. bindViews shows the loading view and asks for an upload token and
 * an info text. The token listener stores the token and hides the loading view, and the upload
 * button only proceeds once that token is present. One CallBack is shared by the whole batch and
 * counts successes in okCount; when the last file succeeds, a dialog appears and closes the
 * screen.
 */
package com.cynerix.android.view.myaoyou;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.common.Settings;
import com.cynerix.android.controller.callback.OnCynerixQiniuTokenReceivedListener;
import com.cynerix.android.controller.callback.OnDescriptionReceivedListener;
import com.cynerix.android.controller.imp.MyCynerixControllerImp;
import com.cynerix.android.controller.imp.QiniuCntrollerImp;
import com.cynerix.android.model.CynerixQiniuTokenVo;
import com.cynerix.android.model.CityVo;
import com.cynerix.android.model.DescriptionVo;
import com.cynerix.android.util.DateTools;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.product.TourActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.qiniu.auth.Authorizer;
import com.qiniu.io.IO;
import com.qiniu.rs.CallBack;
import com.qiniu.rs.CallRet;
import com.qiniu.rs.PutExtra;
import com.qiniu.rs.UploadCallRet;

import java.util.Date;

public class MyCynerixShareUploadActivity extends BaseActivity{

	/**
	 * Sent as the request code to TourActivity; onActivityResult also compares the result code
	 * with it and uses its string form, "1433", as the extra key for the chosen city.
	 */
	public static final int DEST_CITY_REQUEST_CODE = 1433;
	public static final String EXTRA_URI_LIST = "uri_list";
	
	private Button goback;
	private Button sureUpload;
	private TextView cynerixInformView;
	private TextView whereEditText;
	/**图片上传tooken*/
	private CynerixQiniuTokenVo cynerixQiniuTokenVo;
	private TextView whatClearBtn;
	private TextView howClearBtn;
	
	private EditText whatEditText;
	private EditText howEditText;
	
	private View whereSelect;
	/**
	 * Counts successful uploads; the success dialog appears only when it equals uriArray.length.
	 * It is reset at the start of each batch in startUpload.
	 */
	private int okCount = 0;
	
	/**
	 * Read from the intent before init(), so it is set before bindViews and the upload button read
	 * it; it stays null if the extra is absent, and then the upload never starts.
	 */
	private Parcelable[] uriArray;
	private QiniuCntrollerImp qiniuCntrollerImp;
	private MyCynerixControllerImp myCynerixControllerImp;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		addActivity(this);
		baseTitleText.setText(getResources().getString(R.string.myaoyou_share_trip));
        setContentView(R.layout.activity_share_trip_upload);
        uriArray = getIntent().getParcelableArrayExtra(EXTRA_URI_LIST);
        init();
    }

	@Override
	public void findViews() {
		
		// bindViews uses the two controllers created at the end of this method, so this method has
		// to run before it.
		sureUpload = (Button)findViewById(R.id.upload_sure);
		cynerixInformView = (TextView)findViewById(R.id.cynerix_inform);
		whereEditText = (TextView)findViewById(R.id.where);
		whatEditText = (EditText)findViewById(R.id.what);
		howEditText = (EditText)findViewById(R.id.how);
		whereSelect = findViewById(R.id.place_select);
		whatClearBtn = (TextView)findViewById(R.id.what_clear);
		howClearBtn = (TextView)findViewById(R.id.how_clear);
		
		qiniuCntrollerImp = new QiniuCntrollerImp(this);
		myCynerixControllerImp = new MyCynerixControllerImp(this);
	}

	@Override
	public void bindViews() {
		
		
		// Both clear buttons start hidden; the focus and text listeners below show one only while
		// its field has focus or holds text.
		whatClearBtn.setVisibility(View.INVISIBLE);
		howClearBtn.setVisibility(View.INVISIBLE);
		
		whatEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				
				if (hasFocus) {
					// The hint is blanked while focused and restored on blur from the string
					// resource, so the empty field shows a hint only when not being edited.
					whatEditText.setHint("");
					if (whatEditText.getText().length()>0) {
						whatClearBtn.setVisibility(View.VISIBLE);
					}
				} else {
					whatEditText.setHint(getString(R.string.myaoyou_share_buy_what_hint));
					whatClearBtn.setVisibility(View.INVISIBLE);
				}
			}
		});
		
		whatEditText.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
				if (whatEditText.getText().length()>0) {
					whatClearBtn.setVisibility(View.VISIBLE);
				} else {
					whatClearBtn.setVisibility(View.INVISIBLE);
				}
			}
		});
		
		howEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				
				if (hasFocus) {
					howEditText.setHint("");
					if (howEditText.getText().length()>0) {
						howClearBtn.setVisibility(View.VISIBLE);
					}
				} else {
					howEditText.setHint(getString(R.string.myaoyou_share_feel_hint));
					howClearBtn.setVisibility(View.INVISIBLE);
				}
			}
		});
		
		howEditText.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
				if (howEditText.getText().length()>0) {
					howClearBtn.setVisibility(View.VISIBLE);
				} else {
					howClearBtn.setVisibility(View.INVISIBLE);
				}
			}
		});
		
		sureUpload.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				
				// The city field is a read-only TextView that only onActivityResult fills, so an
				// empty value means no city was picked yet.
				if (whereEditText.getText().toString().equals("")) {
					showTipWindow(getResources().getString(R.string.myaoyou_share_city), false);
					return;
				}
				
				if (whatEditText.getText().toString().equals("")) {
					showTipWindow(getResources().getString(R.string.myaoyou_share_import_buy_info), false);
					return;
				}else if(isAllSpecial(whatEditText.getText().toString())){
					showTipWindow(getResources().getString(R.string.myaoyou_share_import_error_buy_info),false);
					return;
				}
				
				if(howEditText.getText().toString().equals("")){
					showTipWindow(getResources().getString(R.string.myaoyou_share_import_mood_info),false);
					return;
				}else if(isAllSpecial(howEditText.getText().toString())){
					showTipWindow(getResources().getString(R.string.myaoyou_share_import_error_mood_info),false);
					return;
				}
				
				// The token arrives asynchronously from getCynerixQiniuToken; a tap before it
				// arrives does nothing and shows no message.
				if (uriArray!=null&&uriArray.length>0&&cynerixQiniuTokenVo!=null) {
					showLoadingView();
					startUpload();
				}
			}
		});
		
		qiniuCntrollerImp.setOnCynerixQiniuListener(new OnCynerixQiniuTokenReceivedListener() {
			
			@Override
			public void onReceived(CynerixQiniuTokenVo cynerixQiniuTokenVo) {
				
				MyCynerixShareUploadActivity.this.cynerixQiniuTokenVo = cynerixQiniuTokenVo;
				loadingView.dismiss();
			}
		});
		
		whereSelect.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				
				Intent mIntent = new Intent(MyCynerixShareUploadActivity.this, TourActivity.class);
				mIntent.putExtra("come_from", 1);
				mIntent.putExtra("come_from_request_code", DEST_CITY_REQUEST_CODE);
				mIntent.putExtra("destination_type", 2);
				mIntent.putExtra("back_select", false);
				startActivityForResult(mIntent, DEST_CITY_REQUEST_CODE);
			}
		});
		
		// Joins the element and the description with a newline and skips values that are null,
		// empty or the literal "null". For example, "Tips" and "Bring ID" give "Tips\nBring ID";
		// with only a description, the text begins with the newline.
		myCynerixControllerImp.setOnDescriptionReceivedListener(new OnDescriptionReceivedListener() {
			
			@Override
			public void onReceived(DescriptionVo descriptionVo) {
				
				if (descriptionVo!=null) {
					if (descriptionVo.isVoVaild()) {
						String inform = "";
						if (descriptionVo.getElement()!=null&&!descriptionVo.getElement().equals("")
								&&!descriptionVo.getElement().equals("null")) {
							inform = inform + descriptionVo.getElement();
						}
						if (descriptionVo.getDescription()!=null&&!descriptionVo.getDescription().equals("")
								&&!descriptionVo.getDescription().equals("null")) {
							inform = inform + "\n" +descriptionVo.getDescription();
						}
						cynerixInformView.setText(inform);
					} else {
						showDataIsInvaildDialog();
					}
				} else {
					showDataIsNullDialog();
				}
			}
		});
		
		// The loading view is shown once here and dismissed by the token listener, not by the
		// description listener.
		showLoadingView();
		qiniuCntrollerImp.getCynerixQiniuToken();
		myCynerixControllerImp.getCynerixInform();
	}
	
	public void startUpload(){
		
		okCount = 0;
		// Shared by every file in the batch, so okCount counts across all of them. With 3 URIs,
		// only the third onSuccess has okCount == 3 and opens the dialog.
		CallBack callBack = new CallBack() {
			@Override
			public void onSuccess(UploadCallRet uploadCallRet) {
				okCount ++;
				if (uriArray != null && okCount == uriArray.length) {
					loadingView.dismiss();
					showTipDialog(getString(R.string.myaoyou_share_upload_success), new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							
							finish();
						}
					});
				}
			}
			
			@Override
			public void onProcess(long current, long total) {
			}
			@Override
			public void onFailure(CallRet callRet) {
				// Any single failure hides the loading view and says so, but uploads still in flight
				// keep running, and the success dialog can never appear after a failure.
				loadingView.dismiss();
				showTipWindow(getResources().getString(R.string.defaultErrorMessage), false);
			}
		};

		
		// A single PutExtra is reused for every file, so all files carry identical params,
		// including one UploadTime taken here. x:Action holds the "how" text, x:Location the
		// "what" text and x:MyAutoch the city.
		PutExtra extra = new PutExtra();
		extra.params.put("x:Action", ""+howEditText.getText().toString().trim());
		extra.params.put("x:CustomerId", cynerixApplication.getUserAgent().getUserId());//customerId
		extra.params.put("x:CustomerName", ""+Settings.getSharedPreference("user_name",""));//customerName
		extra.params.put("x:Guid", ""+cynerixQiniuTokenVo.getCynerixKey());//Guid
		extra.params.put("x:Location", ""+whatEditText.getText().toString().trim());//Location
		extra.params.put("x:MyAutoch", ""+whereEditText.getText().toString().trim());//MyAutoch
		extra.params.put("x:UploadTime", ""+DateTools.dateToString(new Date(System.currentTimeMillis()), "yyyy-MM-dd HH:mm:ss"));//UploadTime
		
		// Each entry must be a Uri, as the cast requires; the uploads are started one after
		// another without waiting for earlier ones.
		for (int i = 0; i < uriArray.length; i++) {
			doUpload((Uri)uriArray[i], cynerixQiniuTokenVo, extra, callBack);
		}

	}
	
	private void doUpload(Uri uri, CynerixQiniuTokenVo cynerixQiniuTokenVo, PutExtra extra, CallBack callBack) {
		// A new Authorizer is built for each file from the same token held in cynerixQiniuTokenVo.
		Authorizer authorizer = new Authorizer();
		authorizer.setUploadToken(cynerixQiniuTokenVo.getQiniuToken());
		IO.putFile(this, authorizer, null, uri, extra, callBack);
	}
	/**
	 * 验证输入字符是否为全特殊字符
	 * */
	private boolean isAllSpecial(String info){
		
		boolean flag = true;
		
		  for(int i=0;i<info.length();i++){
			  String a = info.charAt(i)+"";
			  if(!isSpecial(a)){
				  flag = false;
				  break;
			  }
		  }
		  
		  return flag;
	}
	
	public void onClearWhat(View view) {
		
		// Setting empty text fires afterTextChanged, which hides the clear button.
		whatEditText.setText("");
	}
	public void onClearHow(View view) {
		
		howEditText.setText("");
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches on resultCode, not requestCode. RESULT_OK launches the returned intent and
        // closes this screen. A result code of 1433 reads a CityVo stored under the key "1433",
        // and the city name is copied into the field only if that object is present.
        switch (resultCode) {
            case RESULT_OK:
            	startActivity(data);
            	finish();
                break;
            case DEST_CITY_REQUEST_CODE:
            	{
            		CityVo destCityVo =  (CityVo) data.getSerializableExtra(String.valueOf(DEST_CITY_REQUEST_CODE));
					
            		if(destCityVo != null){
						whereEditText.setText(destCityVo.getCityName());
					}
            		
            		break;
            	}
            default:
            	
            	break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

	/**
	 * 单个字符是否为特殊字符（不是字母、数字或汉字）
	 */
	private boolean isSpecial(String ch) {
		return ch == null || !ch.matches("[A-Za-z0-9\\u4e00-\\u9fa5]");
	}

}
