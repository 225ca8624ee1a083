/*
 * Carries out the header menu actions. favorite and share go through a ShareBussiness, or share
 * uses a bound ShareManager instead, while tel opens the phone dialer from the stored Context.
 * history, home, myFavorite and search do nothing here, so a click on those items in
 * HeaderMultiItemAdapter has no effect unless a subclass overrides them.
 */
package com.cynerix.hybrid.header;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.cynerix.hybrid.share.ShareBussiness;
import com.cynerix.hybrid.share.ShareManager;

/**
 * @comment header插件各个菜单项的事件功能体的基类
 */
public class FunctionEventBase {
	private Context context;
	private ShareBussiness shareBussiness;
	/**
	 * Set by BaseHybridActivity; share() uses it when no ShareBussiness was set.
	 */
	private ShareManager shareManager;
	
	public FunctionEventBase(Context context){
		this.context=context;
	};
	//favorite
	public void favorite(){
		shareBussiness.favorite();
	}
	//history
	public void history() {
	
	}
	//home
	public void home(){}
	//myfavorite
	public void myFavorite(){}
	//search
	public void search(){}
	//setshare
	public void setShareBussiness(ShareBussiness shareBussiness){
		this.shareBussiness=shareBussiness;
	}
	public void bindShareManager(ShareManager shareManager){
		this.shareManager=shareManager;
	}
	//share
	public void share(){
		if(shareBussiness==null&&shareManager!=null){
			shareManager.show();
			return;
		}
		shareBussiness.showShare();
	}
	//tel
	public void tel(String tel){
		Intent intent=new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+tel)); 
		// FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity, such as
		// an application context.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
