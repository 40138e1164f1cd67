/*
 * Shows three buttons labelled from the B1 to B3 extras that ShowDataAdaptor sends. Each button
 * opens ActivityPM with its matching title and link under TITLE and LINK. initM runs in a set
 * order: pref comes first, since both setApplicationID and loadNativeAd read stored IDs from it,
 * then the native ad request, then the buttons. The loaded native ad is kept in mNativeAd so that
 * onDestroy can release it.
 */
package com.quatetix.lotterysambadresult.screens;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.button.MaterialButton;
import com.quatetix.lotterysambadresult.R;
import com.quatetix.lotterysambadresult.utils.pref;

public class ActivityAfterOldResults extends AppCompatActivity {

    private MaterialButton buttonP1, buttonP2, buttonP3;
    private pref prefObj;
    /**
     * Set only once the ad loader calls back, and stays null if no ad loads; hence the null check
     * on destroy.
     */
    private NativeAd mNativeAd;

    //Work in intent
    private static final String LINK = "LINK";
    /**
     * TITLE and LINK are the keys ActivityPM receives, and the others mirror the keys
     * ShowDataAdaptor writes.
     */
    private static final String TITLE = "TITLE";
    private static final String LINK_B1 = "LINK_B1";
    private static final String LINK_B2 = "LINK_B2";
    private static final String LINK_B3 = "LINK_B3";
    private static final String TITLE_B1 = "TITLE_B1";
    private static final String TITLE_B2 = "TITLE_B2";
    private static final String TITLE_B3 = "TITLE_B3";
    private static final String B1 = "B1";
    private static final String B2 = "B2";
    private static final String B3 = "B3";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_after_old_results);

        initM();
    }

    private void initM(){

        // Must come before loadNativeAd, which reads nativeAdID through prefObj.
        prefObj = new pref(this);
        String ApplicationID = prefObj.read_pref("applicationID");
        setApplicationID(ApplicationID);

        loadNativeAd();

        buttonP1 = findViewById(R.id.buttonP1);
        buttonP2 = findViewById(R.id.buttonP2);
        buttonP3 = findViewById(R.id.buttonP3);

        //Work in intent
        Intent intent = getIntent();

        // An extra that was not sent comes back as null from getStringExtra and is passed on as
        // such.
        String title1 = intent.getStringExtra(TITLE_B1);
        String title2 = intent.getStringExtra(TITLE_B2);
        String title3 = intent.getStringExtra(TITLE_B3);

        String link1 = intent.getStringExtra(LINK_B1);
        String link2 = intent.getStringExtra(LINK_B2);
        String link3 = intent.getStringExtra(LINK_B3);

        String b1 = intent.getStringExtra(B1);
        String b2 = intent.getStringExtra(B2);
        String b3 = intent.getStringExtra(B3);

        buttonP1.setText(b1);
        buttonP2.setText(b2);
        buttonP3.setText(b3);

        // Each listener captures its own title and link pair, so button 1 always opens the first
        // pair, button 2 the second, and button 3 the third.
        buttonP1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityAfterOldResults.this, ActivityPM.class);
                intent.putExtra(TITLE, title1);
                intent.putExtra(LINK, link1);
                startActivity(intent);
            }
        });

        buttonP2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityAfterOldResults.this, ActivityPM.class);
                intent.putExtra(TITLE, title2);
                intent.putExtra(LINK, link2);
                startActivity(intent);
            }
        });

        buttonP3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityAfterOldResults.this, ActivityPM.class);
                intent.putExtra(TITLE, title3);
                intent.putExtra(LINK, link3);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the native ad that was shown in the template view.
        if (mNativeAd != null) mNativeAd.destroy();
        super.onDestroy();
    }

    /**
     * Same meta-data steps as in the other screens: the given ID is put into the meta-data Bundle
     * fetched from the package manager, and lookup or null failures are only logged.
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

    /**
     * MobileAds is initialized before the loader request. The white background is captured by the
     * callback and applied through the template style.
     */
    private void loadNativeAd(){
        final ColorDrawable background = new ColorDrawable(Color.WHITE);

        MobileAds.initialize(ActivityAfterOldResults.this);

        AdLoader adloader = new AdLoader.Builder(ActivityAfterOldResults.this, prefObj.read_pref("nativeAdID"))
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        NativeTemplateStyle styles = new NativeTemplateStyle.Builder().withMainBackgroundColor(background).build();

                        // The ad is kept in mNativeAd for onDestroy, then shown in my_template1
                        // with the white background style.
                        mNativeAd = nativeAd;
                        TemplateView template = findViewById(R.id.my_template1);
                        template.setStyles(styles);
                        template.setNativeAd(nativeAd);
                    }
                })
                .build();

        adloader.loadAd(new AdRequest.Builder().build());
    }
}
