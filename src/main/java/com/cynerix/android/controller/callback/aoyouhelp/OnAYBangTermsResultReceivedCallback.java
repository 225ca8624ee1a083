/*
 * Callback that hands back a list of term models.
 */
package com.cynerix.android.controller.callback.aoyouhelp;

import com.cynerix.android.model.aoyouhelp.TearmModelVo;

import java.util.List;

/**
 * Declares a single method, so a lambda can implement it.
 */
public interface OnAYBangTermsResultReceivedCallback {

	/**
	 * get TermsList
	 * @param terms
	 */
	void onReceived(List<TearmModelVo> terms);
}
