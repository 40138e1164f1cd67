/*
 * Robolectric tests that open each screen with the intent it gets in the app, run what it queued
 * on the main thread, and then check what it shows and which intent it starts next. Database reads
 * come from the JSON file named by the system property firebase.database.file. The adaptor test
 * binds one holder by hand to follow which rows get a banner.
 */
package com.quatetix.lotterysambadresult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.quatetix.lotterysambadresult.adaptor.ShowDataAdaptor;
import com.quatetix.lotterysambadresult.screens.AboutActivity;
import com.quatetix.lotterysambadresult.screens.ActivityAfterOldResults;
import com.quatetix.lotterysambadresult.screens.ActivityOldResults;
import com.quatetix.lotterysambadresult.screens.ActivityPM;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Before
    public void useTestDatabase() {
        // The path is read each time a listener is added, so one test can point it elsewhere and
        // this line resets it before the next test.
        System.setProperty("firebase.database.file", "src/test/resources/db.json");
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup takes the activity through create, start and resume. layOut then delivers what was
        // posted to the main thread, such as database results and ad loads, and measures the
        // screen; without that the RecyclerView would have no laid-out rows to count.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        StartApp.layOut(activity);
        return activity;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static Intent started(Activity activity, Class<?> expected) {
        // Takes the next recorded start and removes it, so successive calls match clicks in order.
        // If no start was recorded the intent is null and getComponent throws.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static boolean hasBanner(Activity activity) {
        // The banner is expected as the first child of the adView container, not as the container
        // itself.
        return ((ViewGroup) activity.findViewById(R.id.adView)).getChildAt(0) instanceof AdView;
    }

    @Test
    public void mainLeadsToOldResultsAndAbout() {
        MainActivity main = open(MainActivity.class, null);
        main.findViewById(R.id.buttonOldResults).performClick();
        started(main, ActivityOldResults.class);
        main.findViewById(R.id.buttonAbout).performClick();
        assertTrue(started(main, AboutActivity.class).getStringExtra("KEY").contains("<b>"));
    }

    @Test
    public void oldResultsListsEachChildInOrderUnderABanner() {
        ActivityOldResults list = open(ActivityOldResults.class, null);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) names.add(text(rows.getChildAt(i), R.id.buttonRecyclerView));
        assertEquals(Arrays.asList("Row 1", "Row 2", "Row 3", "Row 4", "Row 5", "Row 6", "Row 7"), names);
        assertTrue(hasBanner(list));
    }

    @Test
    public void cancelledReadsAddNoRow() {
        // Only this test reads from this file; it checks that a read ending in onCancelled leaves
        // the adapter empty.
        System.setProperty("firebase.database.file", "src/test/resources/missing.json");
        ActivityOldResults list = open(ActivityOldResults.class, null);
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void rowOpensItsResultSetWithANativeAd() {
        ActivityOldResults list = open(ActivityOldResults.class, null);
        ((RecyclerView) list.findViewById(R.id.recyclerView)).getChildAt(1).findViewById(R.id.buttonRecyclerView).performClick();
        Intent set = started(list, ActivityAfterOldResults.class);
        for (String key : new String[]{"B1", "B2", "B3", "TITLE_B1", "TITLE_B2", "TITLE_B3", "LINK_B1", "LINK_B2", "LINK_B3"}) {
            assertEquals(key + "-2", set.getStringExtra(key));
        }
        ActivityAfterOldResults after = open(ActivityAfterOldResults.class, set);
        View screen = after.getWindow().getDecorView();
        assertEquals(Arrays.asList("B1-2", "B2-2", "B3-2"),
                Arrays.asList(text(screen, R.id.buttonP1), text(screen, R.id.buttonP2), text(screen, R.id.buttonP3)));
        // A white background on the native ad frame shows that the screen applied a template style
        // with white as its main background.
        assertEquals(Color.WHITE, ((ColorDrawable) after.findViewById(R.id.my_template1).getBackground()).getColor());
    }

    @Test
    public void drawButtonOpensItsOwnResult() {
        Intent set = new Intent();
        // Each extra holds its own name, so the title and link that reach ActivityPM show which
        // button's pair was sent: buttonP2 should pass TITLE_B2 and LINK_B2.
        for (String key : new String[]{"TITLE_B1", "TITLE_B2", "TITLE_B3", "LINK_B1", "LINK_B2", "LINK_B3"}) set.putExtra(key, key);
        ActivityAfterOldResults after = open(ActivityAfterOldResults.class, set);
        after.findViewById(R.id.buttonP2).performClick();
        Intent draw = started(after, ActivityPM.class);
        ActivityPM page = open(ActivityPM.class, draw);
        assertEquals("TITLE_B2", page.getSupportActionBar().getTitle());
        assertEquals("LINK_B2", ((WebView) page.findViewById(R.id.webView)).getUrl());
    }

    @Test
    public void aboutRendersKeyAndBackReturnsToMain() {
        AboutActivity about = open(AboutActivity.class, new Intent().putExtra("KEY", "<b>Bold</b> text"));
        // The tags are dropped when the text is rendered, so <b>Bold</b> text shows as Bold text.
        assertEquals("Bold text", text(about.getWindow().getDecorView(), R.id.about_txt));
        assertEquals("About", about.getSupportActionBar().getTitle());
        assertTrue(hasBanner(about));
        // Back is expected to start MainActivity as a new screen and to finish About.
        about.onBackPressed();
        started(about, MainActivity.class);
        assertTrue(about.isFinishing());
    }

    @Test
    public void markedRowGetsOneBannerOnceAndARecycledHolderDropsIt() {
        MainActivity context = open(MainActivity.class, null);
        ArrayList<String> row = new ArrayList<>(Arrays.asList("x", "y"));
        // A 1 marks a row that still needs its banner; position 0 is marked and position 1 is not.
        ArrayList<Integer> adsPos = new ArrayList<>(Arrays.asList(1, 0));
        ShowDataAdaptor adaptor = new ShowDataAdaptor(row, row, row, row, row, row, row, row, row, row, adsPos, context);
        ShowDataAdaptor.programmingViewHolder holder = adaptor.onCreateViewHolder(new FrameLayout(context), 0);
        ViewGroup ads = holder.itemView.findViewById(R.id.adView);
        adaptor.onBindViewHolder(holder, 0);
        // Binding position 0 twice must add only one banner, because the first bind clears its
        // mark to 0.
        adaptor.onBindViewHolder(holder, 0);
        assertEquals(1, ads.getChildCount());
        assertEquals(0, (int) adsPos.get(0));
        // Recycling removes the banner, and rebinding the holder to the unmarked position 1 adds
        // none.
        adaptor.onViewRecycled(holder);
        adaptor.onBindViewHolder(holder, 1);
        assertEquals(0, ads.getChildCount());
    }
}
