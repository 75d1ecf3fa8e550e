/*
 * Supplies pager pages by position: 0 is a DayFragment, 1 a WeekFragment and 2 a MonthFragment,
 * while the caller sets how many pages exist.
 */
package ir.talsazo.mot.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import ir.talsazo.mot.fragments.DayFragment;
import ir.talsazo.mot.fragments.MonthFragment;
import ir.talsazo.mot.fragments.WeekFragment;

public class TabPagerAdapter extends FragmentPagerAdapter {

	private int pageCount;

	public TabPagerAdapter(FragmentManager fm, int pageCount) {
		super(fm);
		this.pageCount = pageCount;
	}

	@Override
	public Fragment getItem(int position) {

		// Any position other than 0 to 2 leaves this null, so pageCount should not exceed 3.
		Fragment fragment = null;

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
	public int getCount() {
		// The count comes from the constructor and is not checked against the three cases above.
		return pageCount;
	}

}
