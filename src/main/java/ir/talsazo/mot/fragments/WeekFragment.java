/*
 * Fills a vertical RecyclerView with the result of EventDatabase.getWeekEvents. A new database
 * object and a fresh query are made each time onCreateView builds the view, and then the list is
 * handed to an EventAdapter.
 */
package ir.talsazo.mot.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

import ir.motproh.mot.R;
import ir.talsazo.mot.adapter.EventAdapter;
import ir.talsazo.mot.entries.CalendarEvent;
import ir.talsazo.mot.storage.EventDatabase;

public class WeekFragment extends Fragment {

    private ArrayList<CalendarEvent> entries;
    private EventAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    EventDatabase storage;

    // builds the fragment's view with the week's events
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // false leaves attaching to the fragment manager. Attaching here as well would add the
        // view to container twice.
        View v = inflater.inflate(R.layout.fragment_namakol_hafte, container, false);
        final RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.resy);
        storage=new EventDatabase(getActivity());
        entries = new ArrayList<>();

        entries = storage.getWeekEvents();
        // Vertical, not reversed: LinearLayout.VERTICAL equals LinearLayoutManager.VERTICAL, so
        // the first event is at the top.
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayout.VERTICAL, false);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.animate();

        adapter = new EventAdapter(entries, getActivity());
        recyclerView.setAdapter(adapter);

        return v;
    }
}
