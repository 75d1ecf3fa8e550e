// Stand-in for the unserved com.nbsp:materialfilepicker library, written for this project:
// the chooser screen opened by MaterialFilePicker.start(), with its views built in code.
package com.nbsp.materialfilepicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Pattern;

public class FilePickerActivity extends Activity {

    public static final String RESULT_FILE_PATH = "result_file_path";
    public static final String ARG_FILTER = "arg_filter";
    public static final String ARG_FILTER_DIRECTORIES = "arg_filter_directories";
    public static final String ARG_SHOW_HIDDEN = "arg_show_hidden";
    public static final String ARG_TITLE = "arg_title";

    private Pattern filter;
    private boolean filterDirectories;
    private boolean showHidden;
    private final List<File> files = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        filter = (Pattern) intent.getSerializableExtra(ARG_FILTER);
        filterDirectories = intent.getBooleanExtra(ARG_FILTER_DIRECTORIES, false);
        showHidden = intent.getBooleanExtra(ARG_SHOW_HIDDEN, false);
        String title = intent.getStringExtra(ARG_TITLE);
        if (title != null) {
            setTitle(title);
        }

        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                File file = files.get(position);
                if (file.isDirectory()) {
                    open(file);
                } else {
                    setResult(RESULT_OK, new Intent().putExtra(RESULT_FILE_PATH, file.getAbsolutePath()));
                    finish();
                }
            }
        });
        setContentView(list);
        open(Environment.getExternalStorageDirectory());
    }

    private void open(File dir) {
        files.clear();
        File[] children = dir.listFiles();
        if (children != null) {
            for (File f : children) {
                if (!showHidden && f.isHidden()) continue;
                if ((!f.isDirectory() || filterDirectories) && filter != null
                        && !filter.matcher(f.getName()).matches()) continue;
                files.add(f);
            }
        }
        // folders first, then by name
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File x, File y) {
                if (x.isDirectory() != y.isDirectory()) return x.isDirectory() ? -1 : 1;
                int c = x.getName().compareToIgnoreCase(y.getName());
                return c != 0 ? c : x.getName().compareTo(y.getName());
            }
        });
        adapter.clear();
        for (File f : files) {
            adapter.add(f.isDirectory() ? f.getName() + "/" : f.getName());
        }
    }

    @Override
    public void onBackPressed() {
        // In this stub, Back always cancels the whole chooser, even inside a subfolder, while the
        // library's chooser first steps back up through the folders it has opened.
        setResult(RESULT_CANCELED);
        finish();
    }
}
