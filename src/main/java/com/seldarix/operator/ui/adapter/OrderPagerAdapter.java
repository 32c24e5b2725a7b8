package com.seldarix.operator.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The three order tabs: waiting, in service and done, in the order of the fragments given.
 */
public class OrderPagerAdapter extends FragmentPagerAdapter {

	private static final String[] TITLES = {"待服务", "服务中", "已结束"};

	private final List<Fragment> fragments;

	public OrderPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return TITLES[position];
	}
}
