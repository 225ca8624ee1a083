/*
 * Keeps a replaceable fragment list behind a FragmentStatePagerAdapter; getItem and getCount read
 * that list directly, so it must hold the fragments in page order.
 */
package com.cynerix.android.model.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用的 Fragment 翻页适配器：页面列表可替换，替换后调用 notifyDataSetChanged 刷新
 */
public class CommonFragmentPagerAdapter extends FragmentStatePagerAdapter {

	private List<Fragment> fragmentList;

	public CommonFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
		// With this behavior only the visible page is moved to the resumed state, and the other
		// pages stop at started.
		super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
		this.fragmentList = fragmentList == null ? new ArrayList<Fragment>() : fragmentList;
	}

	public void setFragmentList(List<Fragment> fragmentList) {
		// Null becomes an empty list so getCount stays safe; this call does not notify, so
		// notifyDataSetChanged must follow it.
		this.fragmentList = fragmentList == null ? new ArrayList<Fragment>() : fragmentList;
	}

	public List<Fragment> getFragmentList() {
		return fragmentList;
	}

	@Override
	public Fragment getItem(int position) {
		return fragmentList.get(position);
	}

	@Override
	public int getCount() {
		return fragmentList.size();
	}

	@Override
	public int getItemPosition(Object object) {
		// 列表替换后旧页面全部重建
		return POSITION_NONE;
	}
}
