/*
 * Shows an about text passed in as HTML under the KEY extra, with a banner ad, and returns to
 * MainActivity on back. onCreate hands off to initM, which first runs setApplicationID with the
 * saved applicationID. It then loads the banner whose unit ID comes from the stored bannerAdID,
 * and finally fills in the text.
 */
package com.quatetix.lotterysambadresult.screens;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.quatetix.lotterysambadresult.MainActivity;
import com.quatetix.lotterysambadresult.R;
import com.quatetix.lotterysambadresult.utils.pref;

public class AboutActivity extends AppCompatActivity {

    private pref prefObj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        initM();
    }

    private void initM(){
        prefObj = new pref(this);
        String ApplicationID = prefObj.read_pref("applicationID");
        setApplicationID(ApplicationID);

        LinearLayout adViewContainer = findViewById(R.id.adView);
        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);

        mAdView.setAdUnitId(prefObj.read_pref("bannerAdID"));
        adViewContainer.addView(mAdView);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        getSupportActionBar().setTitle(getString(R.string.about));

        TextView description = findViewById(R.id.about_txt);
        Intent intent = getIntent();
        String intentData = intent.getStringExtra("KEY");
        // Html.fromHtml turns the tags in the extra into styled text before display.
        description.setText(Html.fromHtml(intentData));
    }

    /**
     * After the default back handling, MainActivity is started and this screen finished, so back
     * leads to a fresh main screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Reads the ad application ID from the manifest meta-data, writes the given value into the
     * returned meta-data Bundle, and logs the value before and after. A missing package or a null
     * metaData Bundle is caught and only logged.
     */
    private void setApplicationID(final String ApplicationID){
        try {
            ApplicationInfo ai = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            String myApiKey = bundle.getString("com.google.android.gms.ads.APPLICATION_ID");
            Log.d("TAG", "Name Found: " + myApiKey);

            ai.metaData.putString("com.google.android.gms.ads.APPLICATION_ID", ApplicationID);

            String applicationID_final = bundle.getString("com.google.android.gms.ads.APPLICATION_ID");
            Log.d("TAG", "ReNamed Found: " + applicationID_final);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("TAG", "Failed to load meta-data, NameNotFound: " + e.getMessage());
        } catch (NullPointerException e) {
            Log.e("TAG", "Failed to load meta-data, NullPointer: " + e.getMessage());
        }
    }
}
