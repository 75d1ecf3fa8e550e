/*
 * Shows a static screen by inflating the option_rahnama layout, with no other behavior.
 */
package ir.talsazo.mot;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import ir.motproh.mot.R;

public class Joption_rahnama extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.option_rahnama);
    }
}
