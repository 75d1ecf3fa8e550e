package ir.talsazo.mot.adapter;

import android.support.v4.a.j;
import android.support.v4.a.o;
import android.support.v4.a.s;

import ir.talsazo.mot.fragments.DayFragment;
import ir.talsazo.mot.fragments.MonthFragment;
import ir.talsazo.mot.fragments.WeekFragment;

public class TabPagerAdapter extends s {

	private int pageCount;

	public TabPagerAdapter(o fm, int pageCount) {
		super(fm);
		this.pageCount = pageCount;
	}

	/**
	 * Returns a new fragment for positions 0 to 2 and null for any other position, so a pageCount
	 * above 3 yields null pages.
	 */
	@Override
	public j a(int position) {

		j fragment = null;

		switch (position) {
			case 0:
				fragment = new DayFragment();
				break;
			case 1:
				fragment = new WeekFragment();
				break;
			case 2:
				fragment = new MonthFragment();
				break;
		}

		return fragment;
	}

	@Override
	public int b() {
		return pageCount;
	}

}
