/*
 * Imports events from a CSV file. The pick button opens a file picker limited to .csv files with
 * request code 1, and onActivityResult puts the chosen path into the showaddress TextView. The
 * save button then passes that text to CsvStorage.loadCsv. The TextView is the only link between
 * picking and saving, so the path used is whatever it last displays.
 */
package ir.talsazo.mot;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.nbsp.materialfilepicker.MaterialFilePicker;

import ir.motproh.mot.R;
import ir.talsazo.mot.storage.CsvStorage;

import java.util.regex.Pattern;

public class Joption_insert_db extends AppCompatActivity {

    Button saveButton,chooseButton;
    TextView showaddress;
    /**
     * Built during field initialization, before onCreate runs, with this activity as its context.
     */
    CsvStorage csvHelper=new CsvStorage(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful pick with request code 1 changes the shown path; a cancelled pick
        // keeps the previous text.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            String filePath  = data.getStringExtra("result_file_path");
            showaddress.setText(filePath);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.option_insert_db);

        saveButton=(Button) findViewById(R.id.saveplan);
        chooseButton=(Button) findViewById(R.id.entekhab);
        showaddress=(TextView)findViewById(R.id.showaddrres);

        chooseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MaterialFilePicker()
                        .withActivity(Joption_insert_db.this)
                        .withRequestCode(1)
                        .withFilter(Pattern.compile(".*\\.csv$"))
                        .withFilterDirectories(false)
                        .withHiddenFiles(true)
                        .withTitle("فایل مورد نظر را انتخاب کنید")
                        .start();
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whatever text the TextView holds is passed to loadCsv, including its initial
                // layout text if no file was picked. The toast appears only when lines were
                // imported: loadCsv tells a failure with a single space, and no event line with
                // empty text.
                String saveaddres=showaddress.getText().toString();
                if (!csvHelper.loadCsv(saveaddres).trim().isEmpty()) {
                    Toast.makeText(getApplicationContext(),"برنامه جدید وارد و ذخیره شد. ",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

}
