/*
 * Caches the views of one compact list row so an adapter can fill them on each bind without
 * searching the row again. The constructor looks up nine TextViews and one CardView by id once and
 * keeps them in public fields.
 */
package ir.talsazo.mot.entries;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import ir.motproh.mot.R;

public class CompactViewHolder extends RecyclerView.ViewHolder {

    public TextView listId;
    public TextView listSubject;
    public TextView listProject;
    public TextView listPlan;
    public TextView listMonth;
    public TextView listWeekday;
    public TextView listDay;
    public TextView listHour;
    public TextView listMinute;
    public CardView cardView;


    public CompactViewHolder(View itemView) {
        super(itemView);
        // findViewById returns null when the row layout lacks an id, which leaves that field null.
        // A view of another type under an id makes the cast throw ClassCastException when the
        // holder is built.
        this.listId = (TextView) itemView.findViewById(R.id.nama_kol_list_id);
        this.listSubject = (TextView) itemView.findViewById(R.id.nama_kol_list_sub);
        this.listProject = (TextView) itemView.findViewById(R.id.nama_kol_list_proj);
        this.listPlan = (TextView) itemView.findViewById(R.id.nama_kol_list_plan);
        this.listMonth = (TextView) itemView.findViewById(R.id.nama_kol_list_month);
        this.listWeekday = (TextView) itemView.findViewById(R.id.nama_kol_list_shanbe);
        this.listDay = (TextView) itemView.findViewById(R.id.nama_kol_list_day);
        this.listHour = (TextView) itemView.findViewById(R.id.nama_kol_list_hour);
        this.listMinute = (TextView) itemView.findViewById(R.id.nama_kol_list_minute);

        this.cardView = (CardView) itemView.findViewById(R.id.cardview1);
    }
}
