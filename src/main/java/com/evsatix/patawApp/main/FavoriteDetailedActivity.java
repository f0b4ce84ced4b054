/*
 * Shows one favorite joke as an image, taken from the Jokes object in the launching intent.
 */
package com.evsatix.patawApp.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.evsatix.patawApp.R;
import com.evsatix.patawApp.base.AppController;
import com.evsatix.patawApp.model.Jokes;
import com.evsatix.patawApp.util.AppUtils;

public class FavoriteDetailedActivity extends FragmentActivity {

    private ImageView img;

    private Intent intent;
    private Jokes joke;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite_detailed);

        setResources();
        setViews();
    }

    private void setResources() {
        img = findViewById(R.id.img);
    }

    private void setViews() {
        intent = getIntent();
        // Reads the extra set by FavoritesFragment; a missing extra makes the next line throw
        // NullPointerException.
        joke = intent.getParcelableExtra("joke");

        // A resource containing "http" is loaded remotely with Glide; anything else is treated as
        // a drawable name and resolved to a resource ID through AppUtils.getResId.
        if (joke.getJokeResource().contains("http"))
            Glide.with(AppController.getInstance().getContext()).load(joke.getJokeResource()).into(img);
        else
            img.setImageResource(AppUtils.getResId(joke.getJokeResource(), R.drawable.class));
    }
}
