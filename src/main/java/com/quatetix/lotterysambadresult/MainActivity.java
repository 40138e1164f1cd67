/*
 * Sets up the start screen from activity_main and gives its two buttons click handlers. One button
 * starts ActivityOldResults with no extras; the other starts AboutActivity with the
 * about_description string under the extra KEY.
 */
package com.quatetix.lotterysambadresult;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.button.MaterialButton;
import com.quatetix.lotterysambadresult.screens.AboutActivity;
import com.quatetix.lotterysambadresult.screens.ActivityOldResults;

/**
 * The launcher: leads to the old results and to About.
 */
public class MainActivity extends AppCompatActivity {

    private MaterialButton buttonOldResults, buttonAbout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // This call must follow setContentView, because the lookups in initM search the inflated
        // layout; before it they would return null and setting the listeners would throw.
        initM();
    }

    private void initM(){
        buttonOldResults = findViewById(R.id.buttonOldResults);
        buttonAbout = findViewById(R.id.buttonAbout);

        buttonOldResults.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, ActivityOldResults.class));
            }
        });

        buttonAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // AboutActivity renders KEY as HTML.
                Intent intent = new Intent(MainActivity.this, AboutActivity.class);
                // The receiver reads the text back under this same name, KEY, so the two names
                // must stay in step.
                intent.putExtra("KEY", getString(R.string.about_description));
                startActivity(intent);
            }
        });
    }
}
