/*
 * Checks the home deck and the favourites tab with no content server running. It covers seeding
 * the jokes table on first start, the saved swipe position, and the favourites grid and detail
 * screen. Cards and icons are compared by the drawable resource id Robolectric recorded when each
 * drawable was created, not by pixels.
 */
package com.evsatix.patawApp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsatix.patawApp.main.FavoriteDetailedActivity;
import com.evsatix.patawApp.main.MainActivity;
import com.evsatix.patawApp.model.Jokes;
import com.evsatix.patawApp.util.SharedPrefs;
import com.evsatix.patawApp.util.database.table.JokesTable;
import com.lorentzos.flingswipe.SwipeFlingAdapterView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class HomeDeckTest {

    @Before
    public void install() {
        Host.install(true);
    }

    /**
     * Gives the resource id Robolectric noted when the image's drawable was created.
     */
    static int drawableOf(ImageView img) {
        return shadowOf(img.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void firstStartSeedsTheTableAndShowsTheDeck() {
        MainActivity activity = Host.start().get();
        assertFalse(ShadowLog.getLogsForTag("KeyHash").isEmpty());
        // Seeding writes ids 1 to 6 with resources joke_1 to joke_6 in that order. The deck shows
        // all six, with joke 1 in front showing 0 likes.
        ArrayList<Jokes> jokes = new JokesTable().getJokes(0);
        assertEquals(6, jokes.size());
        for (int i = 0; i < 6; i++) {
            assertEquals(i + 1, jokes.get(i).getJokeId());
            assertEquals("joke_" + (i + 1), jokes.get(i).getJokeResource());
        }
        SwipeFlingAdapterView deck = activity.findViewById(R.id.swipe);
        assertEquals(6, deck.getAdapter().getCount());
        View front = deck.getSelectedView();
        assertEquals(R.drawable.joke_1, drawableOf(front.findViewById(R.id.img)));
        assertEquals("0", ((TextView) front.findViewById(R.id.tv_like)).getText().toString());

        // A second start must not seed again, so the table still has six rows, not twelve.
        Host.start();
        assertEquals(6, new JokesTable().getJokes(0).size());
    }

    @Test
    public void leftSwipeSavesThePositionForTheNextStart() throws Exception {
        MainActivity activity = Host.start().get();
        SwipeFlingAdapterView deck = activity.findViewById(R.id.swipe);
        deck.getTopCardListener().selectLeft();
        // No server runs here, so the wait only lets the swipe settle; the next line checks the
        // count.
        Host.await(() -> deck.getAdapter().getCount() == 5);
        assertEquals(5, deck.getAdapter().getCount());
        // One left swipe from joke 1 stores 2, the id now in front. The next start shows the five
        // cards from joke 2 on.
        assertEquals(2, new SharedPrefs(activity).getIntFromSharedPrefs("latest_position"));

        SwipeFlingAdapterView next = Host.start().get().findViewById(R.id.swipe);
        assertEquals(5, next.getAdapter().getCount());
        assertEquals(R.drawable.joke_2, drawableOf(next.getSelectedView().findViewById(R.id.img)));
    }

    @Test
    public void heartTabShowsTheFavouritesAndOpensOne() {
        MainActivity activity = Host.start().get();
        ImageView heart = activity.findViewById(R.id.img_favorites);
        heart.performClick();
        // Idling runs the fragment switch that the click queued, so the grid exists before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        assertEquals(0, grid.getAdapter().getItemCount());
        assertEquals(R.drawable.ic_heart_on, drawableOf(heart));

        // Marks jokes 2 and 4 directly in the table. The test then leaves and reopens the tab so
        // the grid is rebuilt from the table.
        new JokesTable().updateFavoriteStatus(2, true);
        new JokesTable().updateFavoriteStatus(4, true);
        activity.findViewById(R.id.img_home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The heart icon is off on the home tab and on on the favourites tab.
        assertEquals(R.drawable.ic_heart_off, drawableOf(heart));
        heart.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        grid = activity.findViewById(R.id.recycler_view);
        assertEquals(2, grid.getAdapter().getItemCount());
        // The two favourites sit in a three-column grid.
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());

        // Child 1 is joke 4, and its detail screen must show joke_4.
        grid.getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FavoriteDetailedActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric records a started intent but does not launch it, so the test builds the
        // detail activity from the intent itself.
        FavoriteDetailedActivity detail = Robolectric.buildActivity(FavoriteDetailedActivity.class, intent).setup().get();
        assertEquals(R.drawable.joke_4, drawableOf(detail.findViewById(R.id.img)));
    }
}
