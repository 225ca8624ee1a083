/*
 * Click listener that closes the popup; the headerBase field must be set before any click.
 */
package com.cynerix.hybrid.header;

import android.view.View;

/**
 * 点击相应item的时候单菜单的话回收或者是多菜单退出随机取消
 */
class RemovePopClickListener implements View.OnClickListener {

	HeaderBase headerBase;
	
	@Override
	public void onClick(View v) {
		headerBase.removePop();
	}

}
