/*
 * Options screen whose buttons lead elsewhere. The listeners start other activities, except the
 * about button, which opens a web page in whatever app handles ACTION_VIEW. Views are looked up in
 * onCreate after setContentView and get their listeners right away. Back returns to MainActivity
 * rather than to the previous screen.
 */
package ir.talsazo.mot;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import ir.motproh.mot.R;

public class Joption extends AppCompatActivity {

/**
 * super is not called. Back starts MainActivity and finishes this screen, so it does not stay on
 * the back stack.
 */
@Override
public void onBackPressed() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
            }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.option);

        // The buttons are local to onCreate, so the listeners reach the activity through
        // Joption.this.
        Button exportData,importData,changecolor,help,about,fulldatabase,alarmsetting;

        exportData = (Button) findViewById(R.id.exportdata);
        importData = (Button) findViewById(R.id.importdata);
        changecolor = (Button) findViewById(R.id.changecolor);
        help = (Button) findViewById(R.id.helplearn);
        about = (Button) findViewById(R.id.aboutus);
        fulldatabase = (Button) findViewById(R.id.fulldatabtn);
        alarmsetting = (Button) findViewById(R.id.alarmbtn);

        // The implicit ACTION_VIEW intent lets the system pick an app for the page; if none can
        // handle it, startActivity throws ActivityNotFoundException.
        about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("http://www.app-site.example"));
                startActivity(intent);
            }
        });
        // Each of these listeners only starts its activity and adds no extras, so the target
        // screens receive no data from here.
        fulldatabase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Joption.this, JnamaFulldatabase.class));
            }
        });
        importData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Joption.this, Joption_insert_db.class));
            }
        });
        exportData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Joption.this, Joption_output_db.class));
            }
        });
        alarmsetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Joption.this, Joption_alarm_setting.class));
            }
        });
        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Joption.this, Joption_rahnama.class));
            }
        });


    }
}
