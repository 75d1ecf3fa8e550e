/*
 * Feeds CalendarEvent rows to a RecyclerView and starts a dated header whenever an event's date
 * differs from the event before it. getItemViewType picks type 0 (header layout, FullViewHolder)
 * or type 1 (compact layout, CompactViewHolder) by comparing neighbours. onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills the fields. In both kinds of row, a
 * click opens Jyad_eslah for the row's event id.
 */
package ir.talsazo.mot.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ir.motproh.mot.R;
import ir.talsazo.mot.Jyad_eslah;
import ir.talsazo.mot.calendar.BitTable;
import ir.talsazo.mot.calendar.PersianCalendar;
import ir.talsazo.mot.entries.CalendarEvent;
import ir.talsazo.mot.entries.CompactViewHolder;
import ir.talsazo.mot.entries.FullViewHolder;

import java.util.List;

/*
* This class set header item in situation that day changes!
* */

public class EventListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list passed in is kept as is, without copying; each row corresponds to one event at the
     * same index.
     */
    private List< CalendarEvent > events ;

    private Context context;

    /**
     * Type 0 marks a header row; a row that continues the date above uses 1.
     */
    final static private int headerType = 0;

    public EventListAdapter(List< CalendarEvent > events, Context context ) {
        this.context = context;
        this.events = events;
    }

    /**
     * Headers add no rows; the first event of each date is simply drawn with the header layout.
     */
    @Override
    public int getItemCount() {
        return  events.size();
    }

    /**
     * The & between the three comparisons does not short-circuit; with booleans the outcome
     * matches &&.
     */
    @Override
    public int getItemViewType(int position) {
        // Day, month and year are compared. Position 0 is always a header. Events on one date must
        // be adjacent to share a header.
        return (position == 0 ?
                headerType
                : events.get(position).getAzDay() == events.get(position - 1).getAzDay() & events.get(position).getAzMonth() == events.get(position - 1).getAzMonth() & events.get(position).getAzYear() == events.get(position - 1).getAzYear() ?
                1
                : headerType);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        if (viewType == headerType) {
            // Passing parent gives the view correct layout params, and false leaves attaching to
            // the RecyclerView.
            View Viewholder = LayoutInflater.from(parent.getContext()).inflate(R.layout.namakolheader, parent, false);
            holder = new FullViewHolder(Viewholder);
        } else if (viewType == 1) {
            View Viewholder = LayoutInflater.from(parent.getContext()).inflate(R.layout.namakollistitem, parent, false);
            holder = new CompactViewHolder(Viewholder);
        } else {
            // getItemViewType yields only 0 or 1, so this branch does not run.
            throw new RuntimeException("No match for ");
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        CalendarEvent current = events.get(position);
        PersianCalendar persianCalendar = new PersianCalendar();
        // Running day totals before each month (31 each for the first six, 30 for the next five).
        // Adding day - 1 gives a zero-based day of the year, so month 7, day 1 gives 186.
        int[] monthlength ={0,31,62,93,124,155,186,216,246,276,306,336,365};

        BitTable bittable = new BitTable();

        // The header block shows the month name (index month - 1), year, day and weekday, plus the
        // holiday and event names joined into one text. The event fields follow. An hour of 9
        // shows as "  9", and a minute of 7 as ":07".
        if (holder instanceof FullViewHolder) {

            ( (FullViewHolder) holder).headerMonth.setText(bittable.getMonthName(current.getAzMonth()-1));

            ( (FullViewHolder) holder).headerYear.setText( String.valueOf( current.getAzYear() ) );

            ( (FullViewHolder) holder).headerDay.setText( String.valueOf( current.getAzDay() ) );

            ( (FullViewHolder) holder).headerWeekday.setText( persianCalendar.weekdayName( persianCalendar.persianToGregorian( current.getAzYear() , current.getAzMonth() , current.getAzDay() )[3] -1 ) );

            ( (FullViewHolder) holder).headerOccasion.setText( bittable.getHolidayName( monthlength[ current.getAzMonth() -1] + current.getAzDay() -1  ) +  bittable.getEventName( persianCalendar.persianToGregorian( current.getAzYear() , current.getAzMonth() , current.getAzDay() )[3] + 64 ));

            ( (FullViewHolder) holder).listSubject.setText( String.valueOf( current.getSubject() ) );

            ( (FullViewHolder) holder).listPlan.setText( String.valueOf( current.getPlan() ) );

            ( (FullViewHolder) holder).listProject.setText( String.valueOf( current.getProject() ) );

            ( (FullViewHolder) holder).listMonth.setText( bittable.getMonthName( current.getAzMonth() - 1 ) );

            ( (FullViewHolder) holder).listWeekday.setText( persianCalendar.weekdayName( persianCalendar.persianToGregorian( current.getAzYear() , current.getAzMonth() , current.getAzDay() )[3] -1 ) );

            ( (FullViewHolder) holder).listDay.setText( String.valueOf( current.getAzDay() ) );

            ( (FullViewHolder) holder).listId.setText( String.valueOf( current.getId() ) );

            ( (FullViewHolder) holder).listHour.setText( String.valueOf( "  " + current.getAzHour() ) );

            ( (FullViewHolder) holder).listMinute.setText( String.valueOf( ":" + (current.getAzMinute() < 10 ? "0" : "") + current.getAzMinute() ) );

            // Attach a click listener to the item view
            ((FullViewHolder) holder).cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Start your second activity
                    Intent intent = new Intent( context , Jyad_eslah.class);

                    // The id text is read at click time, so a recycled holder opens the event
                    // bound last. The text is the event id, matching the notifications'
                    // id_key.
                    intent.putExtra( "id_key" , ( (FullViewHolder) holder).listId.getText() );

                    context.startActivity( intent );
                }
            });
        }

        // Continuation rows carry the same event fields without the date header. A fresh listener
        // is attached on every bind.
        if (holder instanceof CompactViewHolder) {

            ( (CompactViewHolder) holder).listSubject.setText(String.valueOf( current.getSubject() ) );

            ( (CompactViewHolder) holder).listPlan.setText( String.valueOf( current.getPlan() ) );

            ( (CompactViewHolder) holder).listProject.setText( String.valueOf( current.getProject() ) );

            ( (CompactViewHolder) holder).listMonth.setText( bittable.getMonthName( current.getAzMonth() - 1 ) );

            ( (CompactViewHolder) holder).listWeekday.setText( persianCalendar.weekdayName( persianCalendar.persianToGregorian( current.getAzYear() , current.getAzMonth() , current.getAzDay() )[3] -1 ) );

            ( (CompactViewHolder) holder).listDay.setText( String.valueOf( current.getAzDay() ) );

            ( (CompactViewHolder) holder).listId.setText( String.valueOf( current.getId() ) );

            ( (CompactViewHolder) holder).listHour.setText( String.valueOf( "  " + current.getAzHour() ) );

            ( (CompactViewHolder) holder).listMinute.setText( String.valueOf( ":" + (current.getAzMinute() < 10 ? "0" : "") + current.getAzMinute() ) );

            // Attach a click listener to the item view
            ((CompactViewHolder) holder).cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Start your second activity
                    Intent intent = new Intent( context , Jyad_eslah.class);

                    // The bound id text is sent as id_key, as in the header row.
                    intent.putExtra( "id_key" , ( (CompactViewHolder) holder).listId.getText() );

                    context.startActivity( intent );
                }
            });
        }

    }
}
