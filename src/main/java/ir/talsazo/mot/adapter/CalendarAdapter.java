/*
 * Supplies the cells of a month grid from an array of day strings, where an empty string marks a
 * blank cell. Each cell shows its text. A non-blank cell turns red when it sits in the last column
 * of a seven-cell row or when either of two BitTable lookups for its date returns 1; otherwise it
 * keeps the layout's own text color.
 */
package ir.talsazo.mot.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ir.motproh.mot.R;
import ir.talsazo.mot.calendar.BitTable;
import ir.talsazo.mot.calendar.PersianCalendar;

import java.util.ArrayList;

/*
* In This class :
* .fill dates , and
* .weekend and flagged days show in red color
* */

public class CalendarAdapter extends BaseAdapter {

    private Context context;

    private ArrayList items;

    /**
     * Static, so every CalendarAdapter shares it: constructing a new adapter replaces the array
     * that all the others read.
     */
    public static String[] dates;
    int calendarYear, calendarMonth;

    public CalendarAdapter(Context context,String[] arrDates,int year,int month) {
        super();

        this.context = context;

        dates = arrDates;

        calendarMonth=month;

        calendarYear=year;

        items = new ArrayList();
    }

    public int getCount() {
        return dates.length;
    }

    public Object getItem(int i) {
        return dates[i];
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int i, View view, ViewGroup viewgroup) {

        ViewHolder holder;

        LayoutInflater inf=(LayoutInflater)context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );

        View itemView=view;

        if ( itemView == null)
        {
            holder = new ViewHolder();

            itemView = inf.inflate( R.layout.nama_calendar_item , null);

            holder.dateView = (TextView)itemView.findViewById( R.id.date );

            // The layout's original color is saved once per inflated view, so each later bind can
            // restore it.
            holder.plainColor = holder.dateView.getCurrentTextColor();

            itemView.setTag(holder);

        } else
        {
            holder = (ViewHolder)itemView.getTag();
        }

        holder.dateView.setText( dates[i] );

        // A recycled view may still be red from the cell it showed before.
        holder.dateView.setTextColor( holder.plainColor );

        // Blank padding cells are never colored. Non-blank cells must hold digits, because
        // Integer.valueOf throws on anything else.
        if( !dates[i].equals("") )
        {
            BitTable bt = new BitTable();
            PersianCalendar pc = new PersianCalendar();

            // These are the days before each month: six months of 31, five of 30, then 29. So
            // monthlength[month-1] + day - 1 is the zero-based day of the year; month 3, day 10
            // gives 62 + 9 = 71.
            int[] monthlength ={0,31,62,93,124,155,186,216,246,276,306,336,365};
            int[] d = pc.persianToGregorian( calendarYear , calendarMonth ,Integer.valueOf( dates[i] ));

            // Cells 6, 13, ..., 41 are the last column of each seven-cell row.
            if ((i == 6 || i == 13 || i == 20 || i == 27 || i == 34 || i == 41) || (bt.getFlag( d[3] + 64 ) == 1) || (bt.bitAt( monthlength[ calendarMonth - 1 ] + Integer.valueOf( dates[i] ) -1 ) == 1 ))
                holder.dateView.setTextColor( Color.RED );
        }

        return itemView;
    }

    private class ViewHolder{
        TextView dateView;
        int plainColor;
    }
}
