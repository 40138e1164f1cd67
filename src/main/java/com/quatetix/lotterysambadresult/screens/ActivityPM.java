package com.quatetix.lotterysambadresult.screens;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.quatetix.lotterysambadresult.R;

/**
 * Shows one draw's result: TITLE on the action bar and the page at LINK.
 */
public class ActivityPM extends AppCompatActivity {

    //Work in intent
    private static final String LINK = "LINK";
    private static final String TITLE = "TITLE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pm);

        initM();
    }

    private void initM(){
        Intent intent = getIntent();
        getSupportActionBar().setTitle(intent.getStringExtra(TITLE));

        WebView webView = findViewById(R.id.webView);
        webView.loadUrl(intent.getStringExtra(LINK));
    }
}
