/*
 * Lists old results read from the Firebase Realtime Database root, one row per numbered child from
 * 1 to 7, under a banner ad. initM sets up eleven empty parallel lists, attaches an adaptor to
 * them, then starts one single-value read per child. Each callback appends that child's fields to
 * the lists and installs a fresh ShowDataAdaptor over the same lists. Rows therefore appear in the
 * order the reads complete, and a child whose read is cancelled adds no row.
 */
package com.quatetix.lotterysambadresult.screens;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.quatetix.lotterysambadresult.R;
import com.quatetix.lotterysambadresult.adaptor.ShowDataAdaptor;
import com.quatetix.lotterysambadresult.utils.pref;

import java.util.ArrayList;

public class ActivityOldResults extends AppCompatActivity {

    /**
     * Instance field initializers run at construction, so the database handle exists before
     * onCreate.
     */
    private FirebaseDatabase mDatabase = FirebaseDatabase.getInstance();
    private DatabaseReference mDatabaseReference = mDatabase.getReference();

    /**
     * Shared with every ShowDataAdaptor created here. All lists but adsPos must grow together so
     * that a row index means the same child in each.
     */
    ArrayList<String> name, link1, link2, link3, title1, title2, title3, b1, b2, b3;
    ArrayList<Integer> adsPos;

    private pref prefObj;

    //implementing data to custom recycler view.
    private static final String NAME = "NAME";

    /**
     * Field names read from each child node; they match the intent keys used by the next screens.
     */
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
        setContentView(R.layout.activity_old_results);

        initM();

    }

    private void initM(){
        prefObj = new pref(this);
        String ApplicationID = prefObj.read_pref("applicationID");
        setApplicationID(ApplicationID);

        // The banner unit ID comes from the stored bannerAdID value.
        LinearLayout adViewContainer = findViewById(R.id.adView);
        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);

        mAdView.setAdUnitId(prefObj.read_pref("bannerAdID"));
        adViewContainer.addView(mAdView);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        name = new ArrayList<>();

        link1 = new ArrayList<>();
        link2 = new ArrayList<>();
        link3 = new ArrayList<>();

        title1 = new ArrayList<>();
        title2 = new ArrayList<>();
        title3 = new ArrayList<>();

        b1 = new ArrayList<>();
        b2 = new ArrayList<>();
        b3 = new ArrayList<>();

        adsPos = new ArrayList<>();

        final RecyclerView recycler_view = findViewById(R.id.recyclerView);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        // This first adaptor shows zero rows, since name is still empty.
        ShowDataAdaptor adaptor = new ShowDataAdaptor(name, link1, link2, link3, title1, title2, title3, b1, b2, b3, adsPos, this);
        recycler_view.setAdapter(adaptor);

        try{
            // Children are requested under the keys "1" to "7" at the database root.
            for(int i=1;i<=7;i++){
                // adsPos gets one flag per request, in loop order: 1 when i is a multiple of 10,
                // else 0.
                if(i%10 == 0){
                    adsPos.add(1);
                }else{
                    adsPos.add(0);
                }
                // The field is overwritten on each pass, but each listener reads its own child
                // reference once, so a later change adds no duplicate row.
                mDatabaseReference = mDatabase.getReference().child(String.valueOf(i));
                mDatabaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // A missing field yields null, which is still added so that every list
                        // keeps the same length.
                        name.add(dataSnapshot.child(NAME).getValue(String.class));
                        link1.add(dataSnapshot.child(LINK_B1).getValue(String.class));
                        link2.add(dataSnapshot.child(LINK_B2).getValue(String.class));
                        link3.add(dataSnapshot.child(LINK_B3).getValue(String.class));

                        title1.add(dataSnapshot.child(TITLE_B1).getValue(String.class));
                        title2.add(dataSnapshot.child(TITLE_B2).getValue(String.class));
                        title3.add(dataSnapshot.child(TITLE_B3).getValue(String.class));

                        b1.add(dataSnapshot.child(B1).getValue(String.class));
                        b2.add(dataSnapshot.child(B2).getValue(String.class));
                        b3.add(dataSnapshot.child(B3).getValue(String.class));

                        // A new adaptor over the same lists redraws the whole list with the added
                        // row. For example, if child 3 answers first, it becomes position 0.
                        recycler_view.setAdapter(new ShowDataAdaptor(name, link1, link2, link3, title1, title2, title3, b1, b2, b3, adsPos, ActivityOldResults.this));

                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });
            }
        }catch(Exception e){
            // Only exceptions thrown while the listeners are being set up land here; callbacks run
            // later, outside this block.
            e.printStackTrace();
        }
    }

    /**
     * Same steps as setApplicationID in the other screens: logs the manifest ad application ID,
     * puts the saved value into the fetched meta-data Bundle, and logs it again. Failures are only
     * logged.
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
