/*
 * Lists result entries as one button per row; tapping a row opens ActivityAfterOldResults with
 * that row's three links, titles and button labels. Rows come from eleven parallel lists handed in
 * by the caller and read by position, so each list must hold at least name.size() entries. The
 * adsPos list is shared with the caller and acts as one-shot state. A row flagged 1 gets a banner
 * ad on its first bind and its flag is then cleared, while onViewRecycled strips the banner from a
 * holder before reuse.
 */
package com.quatetix.lotterysambadresult.adaptor;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;
import com.quatetix.lotterysambadresult.R;
import com.quatetix.lotterysambadresult.screens.ActivityAfterOldResults;
import com.quatetix.lotterysambadresult.utils.pref;

import java.util.ArrayList;

public class ShowDataAdaptor extends RecyclerView.Adapter<ShowDataAdaptor.programmingViewHolder> {

    /**
     * Parallel lists indexed by row position. The adaptor keeps the caller's references, so
     * entries the caller adds later appear on the next bind.
     */
    ArrayList<String> name, link1, link2, link3, title1, title2, title3, b1, b2, b3;
    /**
     * Per-row flag: 1 means attach a banner on the next bind, 0 means none.
     */
    ArrayList<Integer> adsPos;
    Context context;

    /**
     * Supplies the banner ad unit ID stored under bannerAdID.
     */
    private pref prefObj;
    //implementing data to custom recycler view.
    private static final String LINK_B1 = "LINK_B1";
    private static final String LINK_B2 = "LINK_B2";
    private static final String LINK_B3 = "LINK_B3";

    private static final String TITLE_B1 = "TITLE_B1";
    private static final String TITLE_B2 = "TITLE_B2";
    private static final String TITLE_B3 = "TITLE_B3";

    private static final String B1 = "B1";
    private static final String B2 = "B2";
    private static final String B3 = "B3";

    public ShowDataAdaptor(ArrayList<String> name, ArrayList<String> link1, ArrayList<String> link2, ArrayList<String> link3, ArrayList<String> title1, ArrayList<String> title2, ArrayList<String> title3, ArrayList<String> b1, ArrayList<String> b2, ArrayList<String> b3, ArrayList<Integer> adsPos, Context context) {
        this.name = name;

        this.link1 = link1;
        this.link2 = link2;
        this.link3 = link3;

        this.title1 = title1;
        this.title2 = title2;
        this.title3 = title3;

        this.b1 = b1;
        this.b2 = b2;
        this.b3 = b3;

        this.adsPos = adsPos;
        this.context = context;

        prefObj = new pref(context);
    }

    @Override
    public programmingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_view_layout, parent, false);
        return new programmingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ShowDataAdaptor.programmingViewHolder holder, int position) {
        // Values are copied into locals so the click listener keeps this row's data even after the
        // holder is bound to another position.
        String nameData = name.get(position);
        String link1Data = link1.get(position);
        String link2Data = link2.get(position);
        String link3Data = link3.get(position);
        String title1Data = title1.get(position);
        String title2Data = title2.get(position);
        String title3Data = title3.get(position);
        String b1Data = b1.get(position);
        String b2Data = b2.get(position);
        String b3Data = b3.get(position);
        int adsShow = adsPos.get(position);

        holder.buttonRecyclerView.setText(nameData); //show data on custom recycler view

        holder.buttonRecyclerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap sends all nine values, and the next screen reads them back under the
                // same keys.
                Intent intent = new Intent(context, ActivityAfterOldResults.class);
                intent.putExtra(LINK_B1, link1Data);
                intent.putExtra(LINK_B2, link2Data);
                intent.putExtra(LINK_B3, link3Data);
                intent.putExtra(TITLE_B1, title1Data);
                intent.putExtra(TITLE_B2, title2Data);
                intent.putExtra(TITLE_B3, title3Data);
                intent.putExtra(B1, b1Data);
                intent.putExtra(B2, b2Data);
                intent.putExtra(B3, b3Data);
                context.startActivity(intent);
            }
        });

        // A new AdView is built on every bind but is only attached when the row is flagged.
        AdView mAdView = new AdView(context);
        mAdView.setAdSize(AdSize.BANNER);

        // Example: with adsPos [0, 1, 0], only position 1 gets a banner on its first bind. Its
        // flag is then set to 0, so scrolling back to it adds no second banner.
        if(adsShow == 1){
            mAdView.setAdUnitId(prefObj.read_pref("bannerAdID"));
            holder.adView.addView(mAdView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            // This writes into the caller's list, so the cleared flag also holds for any later
            // adaptor built over the same list.
            adsPos.set(position, 0);
        }
    }

    @Override
    public void onViewRecycled(ShowDataAdaptor.programmingViewHolder holder) {
        // A recycled holder may next show another row, so it drops this row's banner.
        holder.adView.removeAllViews();
    }

    @Override
    public int getItemCount() {
        // The row count follows name alone, so the other lists are read only up to this size.
        return name.size();
    }

    public class programmingViewHolder extends RecyclerView.ViewHolder {

        private MaterialButton buttonRecyclerView;
        private LinearLayout adView;

        public programmingViewHolder(View itemView) {
            super(itemView);

            buttonRecyclerView = itemView.findViewById(R.id.buttonRecyclerView);
            adView = itemView.findViewById(R.id.adView);

        }
    }
}
