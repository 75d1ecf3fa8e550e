/*
 * Shows today's Persian date in a header above three tabs and a ViewPager whose pages come from
 * TabPagerAdapter. Tabs and pages stay in step both ways. As the tab listener, the activity moves
 * the pager to the tapped tab's index, and a TabLayoutOnPageChangeListener moves the tab indicator
 * when the user swipes. The option button opens Joption.
 */
package ir.talsazo.mot;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import ir.motproh.mot.R;
import ir.talsazo.mot.adapter.TabPagerAdapter;
import ir.talsazo.mot.calendar.PersianCalendar;

public class JnamaProjectkoli1 extends AppCompatActivity implements TabLayout.OnTabSelectedListener {
    ViewPager viewPager;
    TabLayout tabLayout;
    ImageButton optionButton;
    private TextView yearText, monthText, dayText, weekdayText;

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab index equals page index because the pager gets one page per tab, created in tab
        // order.
        viewPager.setCurrentItem(tab.getPosition());

    }

    /**
     * Nothing to undo when a tab loses selection, because the newly selected tab's callback moves
     * the pager.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    /**
     * Reselecting the current tab leaves the pager on its page.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nama_project_kol1);
        yearText = (TextView) findViewById(R.id.year);
        optionButton = (ImageButton)findViewById(R.id.option);

        monthText = (TextView) findViewById(R.id.month);
        dayText = (TextView) findViewById(R.id.day);
        weekdayText = (TextView) findViewById(R.id.main_textview_shanbe);


        tabLayout = (TabLayout)findViewById(R.id.tablayout_namakol);
        viewPager = (ViewPager)findViewById(R.id.nama_project_kol_viewPager);
        PersianCalendar persianCalendar = new PersianCalendar();
        //get cuurent persian date
        int[] currentDate = persianCalendar.getCurrentDate();
        int[] date = persianCalendar.gregorianToPersian(currentDate[0], currentDate[1], currentDate[2]);
        yearText.setText("" + date[0]);
        monthText.setText("" + date[1]);
        dayText.setText(date[2] + " ");
        weekdayText.setText(persianCalendar.weekdayNameByIndex(currentDate[5]));
        // The tabs must exist before the adapter is built, because getTabCount below then returns
        // 3 and fixes the page count.
        tabLayout.addTab(tabLayout.newTab().setText("امروز"));
        tabLayout.addTab(tabLayout.newTab().setText("این دو هفته"));
        tabLayout.addTab(tabLayout.newTab().setText("این دو ماه"));

        // These locals shadow the fields but look up the same view ids, so both names refer to the
        // same widgets.
        final ViewPager viewPager = (ViewPager)findViewById(R.id.nama_project_kol_viewPager);
        final TabLayout tabLayout = (TabLayout)findViewById(R.id.tablayout_namakol);

        // Example: three tabs were added above, so the adapter is told there are 3 pages, indexed
        // 0 to 2.
        PagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(),tabLayout.getTabCount());

        viewPager.setAdapter(tabPagerAdapter);

        // Swipes update the selected tab, and tab taps update the page through onTabSelected.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        // Registered after the adapter is set, so a tab tap always finds a pager that has pages.
        tabLayout.setOnTabSelectedListener(this);

        optionButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v){
                // Opens the option screen and keeps this one in the back stack.
                Intent optionIntent = new Intent(JnamaProjectkoli1.this, Joption.class);

                startActivity(optionIntent);
            }
        });
    }
}
