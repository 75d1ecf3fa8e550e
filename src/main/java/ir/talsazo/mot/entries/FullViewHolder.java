/*
 * Caches the views of one full list row, which adds a date header above the event line. The
 * constructor looks up every view once so an adapter can fill them on each bind. The nine list
 * fields and the card use the same ids that CompactViewHolder looks up.
 */
package ir.talsazo.mot.entries;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import ir.motproh.mot.R;

//the view holder class just hold view elements
public class FullViewHolder extends RecyclerView.ViewHolder {

    public TextView headerWeekday;
    public TextView headerDay;
    public TextView headerYear;
    public TextView headerMonth;
    public TextView headerOccasion;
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

    public FullViewHolder(View itemView) {
        super(itemView);
        // The five header views use ids that CompactViewHolder never looks up. A layout without
        // them leaves these fields null, and a view of another type under one of these ids makes
        // the cast throw.
        this.headerWeekday = (TextView) itemView.findViewById(R.id.nama_kol_header_shanbe);
        this.headerDay = (TextView) itemView.findViewById(R.id.nama_kol_header_day);
        this.headerYear = (TextView) itemView.findViewById(R.id.nama_kol_header_year);
        this.headerMonth = (TextView) itemView.findViewById(R.id.nama_kol_header_month);
        this.headerOccasion = (TextView) itemView.findViewById(R.id.nama_kol_header_monasebat);

        this.listId = (TextView) itemView.findViewById(R.id.nama_kol_list_id);
        this.listSubject = (TextView) itemView.findViewById(R.id.nama_kol_list_sub);
        this.listProject = (TextView) itemView.findViewById(R.id.nama_kol_list_proj);
        this.listPlan = (TextView) itemView.findViewById(R.id.nama_kol_list_plan);
        this.listMonth = (TextView) itemView.findViewById(R.id.nama_kol_list_month);
        this.listWeekday = (TextView) itemView.findViewById(R.id.nama_kol_list_shanbe);
        this.listDay = (TextView) itemView.findViewById(R.id.nama_kol_list_day);
        this.listHour = (TextView) itemView.findViewById(R.id.nama_kol_list_hour);
        this.listMinute = (TextView) itemView.findViewById(R.id.nama_kol_list_minute);


        // The card is found under the same cardview1 id as in CompactViewHolder. A missing id
        // leaves cardView null.
        this.cardView = (CardView) itemView.findViewById(R.id.cardview1);

    }
}
