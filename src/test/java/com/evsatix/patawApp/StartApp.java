/*
 * Not a check but a look: after five seconds for network answers, it prints the tag of the
 * fragment on screen and each deck card's resource and like count. The null check means only the
 * tab is printed when that fragment has no deck.
 */
package com.evsatix.patawApp;

import com.evsatix.patawApp.main.MainActivity;
import com.evsatix.patawApp.model.Jokes;
import com.lorentzos.flingswipe.SwipeFlingAdapterView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as Android would, with its two permissions granted, and prints what the screen
 * shows. Outside the default test run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Host.install(true);
        MainActivity activity = Host.start().get();
        Host.await(() -> false);
        System.out.println("Tab: " + activity.getSupportFragmentManager().findFragmentById(R.id.fragment).getTag());
        SwipeFlingAdapterView deck = activity.findViewById(R.id.swipe);
        for (int i = 0; deck != null && i < deck.getAdapter().getCount(); i++) {
            Jokes joke = (Jokes) deck.getAdapter().getItem(i);
            System.out.println("Card " + (i + 1) + ": " + joke.getJokeResource() + ", likes " + joke.getLikesCount());
        }
    }
}
