/*
 * Lets the user pick the app's primary language on first run and saves it as a preference before
 * the main screen opens. onCreate fills a spinner with one of two language-name arrays, chosen by
 * Lib.isUni(). Each selection writes a language code under the pref_key_languages key through the
 * shared Lib instance. The finish button's onClick makes sure some code is stored, then starts
 * MainActivity and closes this screen, so the choice exists before Lib.getLanguage is read again.
 */
package com.ixlarix.sports;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixlarix.sports.Utils.Lib;

import java.util.Arrays;
import java.util.List;

public class PrimaryLanguageActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * Created in onCreate and shared by the spinner listener and onClick, which both write the
     * language preference through it.
     */
    private Lib lib;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Lib.hideWindowTitle(this);

        setContentView(R.layout.activity_primary_language);

        TextView header = findViewById(R.id.language_primary_header);
        Spinner primaryLanguageChooser = findViewById(R.id.language_primary_spinner);
        Button languageFinish = findViewById(R.id.language_primary_finish);
        languageFinish.setOnClickListener(this);

        lib = new Lib(PrimaryLanguageActivity.this);
        List<String> languageList = null;

        if (Lib.isUni()){

            header.setText(getString(R.string.primary_language_chooser_uni));
            // Both arrays must list the languages in the same order, because the listener maps
            // positions, not names, to codes.
            languageList = Arrays.asList(getResources().getStringArray(R.array.pref_languages_entries));

        } else {

            header.setText(getString(R.string.primary_language_chooser_zg));
            languageList = Arrays.asList(getResources().getStringArray(R.array.pref_languages_entries_zg));

        }

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(PrimaryLanguageActivity.this, android.R.layout.simple_list_item_1, languageList);
        primaryLanguageChooser.setAdapter(arrayAdapter);

        primaryLanguageChooser.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Position 0 saves "my" and position 1 saves "en"; any other position writes
                // nothing and leaves the earlier stored value in place.
                switch (position){
                    case 0:

                        lib.saveData(getString(R.string.pref_key_languages), "my");

                        break;
                    case 1:

                        lib.saveData(getString(R.string.pref_key_languages), "en");

                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.language_primary_finish){

            // Falls back to "my" when no language was ever saved, which matches position 0, so the
            // next launch skips this screen.
            if (Lib.getLanguage(this) == null){

                lib.saveData(getString(R.string.pref_key_languages), "my");

            }

            startActivity(new Intent(PrimaryLanguageActivity.this, MainActivity.class));
            // Taking this activity off the back stack keeps Back in MainActivity from returning
            // here.
            finish();

        }
    }
}
