/*
 * Runs MainActivity against the ContentServer on port 8089 and checks how the swipe deck, the
 * jokes table and the server's like counts move together. It covers fetching more jokes as the
 * deck runs low, refreshing like counts after the last card, liking by right swipe or by the like
 * button, a refused like, the rewarded video and a stopped server. Every check after an action
 * waits with Host.await, because server answers are handled only as the main looper is idled.
 */
package com.evsatix.patawApp;

import static org.junit.Assert.*;

import android.support.v7.widget.RecyclerView;

import com.evsatix.patawApp.main.MainActivity;
import com.evsatix.patawApp.model.Jokes;
import com.evsatix.patawApp.util.SharedPrefs;
import com.evsatix.patawApp.util.database.table.JokesTable;
import com.lorentzos.flingswipe.SwipeFlingAdapterView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubs.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class DeckServerTest {
    private ContentServer server;
    private MainActivity activity;
    private SwipeFlingAdapterView deck;

    @Before
    public void startServer() throws Exception {
        server = new ContentServer(8089);
        Host.install(true);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Stores the start position before the activity is built, because the activity reads it as it
     * starts. With 0 the deck holds all six seeded jokes; with 6 it holds only the last.
     */
    private void start(int latestPosition) {
        new SharedPrefs(RuntimeEnvironment.getApplication()).saveIntToSharedPrefs("latest_position", latestPosition);
        activity = Host.start().get();
        deck = activity.findViewById(R.id.swipe);
    }

    private Jokes card(int index) {
        return (Jokes) deck.getAdapter().getItem(index);
    }

    /**
     * Gives the like count of the first joke that getJokes(jokeId) returns, or -1 when it returns
     * none.
     */
    private int likesInTable(int jokeId) {
        for (Jokes joke : new JokesTable().getJokes(jokeId)) return joke.getLikesCount();
        return -1;
    }

    @Test
    public void fiveCardsLeftFetchesMoreJokes() throws Exception {
        start(0);
        deck.getTopCardListener().selectLeft();
        assertTrue(Host.await(() -> deck.getAdapter().getCount() == 5));
        deck.getTopCardListener().selectLeft();
        // the front card was joke 2, so the server is asked from 7: jokes 7 to 12 are appended
        assertTrue(Host.await(() -> deck.getAdapter().getCount() == 10));
        // Six seeded jokes plus six fetched make 12. The deck's 10 cards are jokes 3 to 6 followed
        // by 7 to 12, so index 4 is joke 7 and index 9 is joke 12, whose file is a URL on the
        // server.
        assertEquals(12, new JokesTable().getJokes(0).size());
        assertEquals(7, card(4).getJokeId());
        assertEquals("http://127.0.0.1:8089/images/joke_12.png", card(9).getJokeResource());
        // The table keeps the like count the server sent for joke 12.
        assertEquals(2, likesInTable(12));
    }

    @Test
    public void lastCardStartsANewRoundWithFreshLikeCounts() throws Exception {
        start(6);
        // Position 6 leaves only joke 6 on the deck.
        assertEquals(1, deck.getAdapter().getCount());
        deck.getTopCardListener().selectLeft();
        // Swiping the last card must overwrite the stored like counts with the server's: 30 for
        // joke 3 and 12 for joke 1, where joke 1 showed 0 at first start.
        assertTrue(Host.await(() -> likesInTable(3) == 30));
        assertEquals(12, likesInTable(1));
        // The rebuilt deck must carry the fresh count as well, not only the table.
        assertTrue(Host.await(() -> {
            for (int i = 0; i < deck.getAdapter().getCount(); i++) {
                if (card(i).getJokeId() == 3 && card(i).getLikesCount() == 30) return true;
            }
            return false;
        }));
    }

    @Test
    public void rightSwipeAndLikeButtonLikeTheSwipedCard() throws Exception {
        start(0);
        // The right swipe likes joke 1, so the server's count goes from 12 to 13 and joke 1
        // becomes the first favourite.
        deck.getTopCardListener().selectRight();
        assertTrue(Host.await(() -> server.likeCount(1) == 13));
        assertTrue(Host.await(() -> new JokesTable().getFavoritesCount() == 1));
        // The like button on the new front card, joke 2, raises its count from 7 to 8.
        deck.getSelectedView().findViewById(R.id.img_like).performClick();
        assertTrue(Host.await(() -> server.likeCount(2) == 8));
        assertTrue(Host.await(() -> new JokesTable().getFavoritesCount() == 2));
        assertEquals(2, new JokesTable().getFavorites().get(1).getJokeId());
        // Joke 3, the next card, stays at 30, so neither action liked the card behind the one
        // acted on.
        assertEquals(30, server.likeCount(3));

        // The favourites tab then lists both jokes.
        activity.findViewById(R.id.img_favorites).performClick();
        assertTrue(Host.await(() -> activity.findViewById(R.id.recycler_view) != null));
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void likeThatTheServerRefusesMarksNothing() throws Exception {
        // Joke 99 is stored locally, but the server has no such id and refuses the like.
        Jokes unknown = new Jokes();
        unknown.setJokeId(99);
        unknown.setJokeResource("joke_1");
        new JokesTable().addJoke(unknown);
        start(99);
        deck.getTopCardListener().selectRight();
        // Waits for the like request itself and then the full five seconds, so a late answer would
        // have had time to mark a favourite.
        assertTrue(Host.await(() -> server.likesAsked() == 1));
        Host.await(() -> false);
        assertEquals(0, new JokesTable().getFavoritesCount());
    }

    @Test
    public void rewardedVideoOnEveryFifthFavourite() throws Exception {
        start(0);
        List<String> calls = new ArrayList<>();
        // The recording ad replaces the activity's own before any favourite is made.
        activity.mRewardedVideoAd = Host.rewardedVideo(calls);
        deck.getTopCardListener().selectRight();
        assertTrue(Host.await(() -> new JokesTable().getFavoritesCount() == 1));
        // The first favourite checks that the ad is loaded and then shows it. The second favourite
        // adds no call.
        assertEquals("[isLoaded, show]", calls.toString());
        deck.getTopCardListener().selectRight();
        assertTrue(Host.await(() -> new JokesTable().getFavoritesCount() == 2));
        assertEquals("[isLoaded, show]", calls.toString());
    }

    @Test
    public void serverDownKeepsTheDeckGoing() throws Exception {
        // Stopped before start, so every request the app makes fails.
        server.stop();
        start(0);
        deck.getTopCardListener().selectLeft();
        assertTrue(Host.await(() -> deck.getAdapter().getCount() == 5));
        deck.getTopCardListener().selectLeft();
        // The swipes still shrink the deck from 6 to 5, 4 and 3, though no fetch succeeds.
        assertTrue(Host.await(() -> deck.getAdapter().getCount() == 4));
        deck.getTopCardListener().selectRight();
        assertTrue(Host.await(() -> deck.getAdapter().getCount() == 3));
        // After five seconds the deck has neither refilled nor emptied further, and the unanswered
        // like marked no favourite.
        Host.await(() -> false);
        assertEquals(3, deck.getAdapter().getCount());
        assertEquals(0, new JokesTable().getFavoritesCount());
    }
}
