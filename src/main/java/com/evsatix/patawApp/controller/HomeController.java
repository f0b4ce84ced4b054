/*
 * Drives the swipeable joke deck by reacting to fling events. It keeps the fragment's list topped
 * up from the server, saves the id of the card at the head of the list, and sends likes for
 * right-swiped cards. The list and adapter are re-read from the fragment on each event rather than
 * kept between events. onSuccess and onLikeSuccess take server results, write them to JokesTable,
 * and refresh the deck or the favorite flag.
 */
package com.evsatix.patawApp.controller;

import android.util.Log;
import android.view.View;

import com.lorentzos.flingswipe.SwipeFlingAdapterView;
import com.evsatix.patawApp.R;
import com.evsatix.patawApp.adapter.HomeAdapter;
import com.evsatix.patawApp.base.AppController;
import com.evsatix.patawApp.fragment.HomeFragment;
import com.evsatix.patawApp.interfaces.GetContentsListener;
import com.evsatix.patawApp.interfaces.LikeListener;
import com.evsatix.patawApp.model.Contents;
import com.evsatix.patawApp.model.Jokes;
import com.evsatix.patawApp.model.request.GetContentRequest;
import com.evsatix.patawApp.model.request.LikeRequest;
import com.evsatix.patawApp.util.SharedPrefs;
import com.evsatix.patawApp.util.database.table.JokesTable;

import java.util.ArrayList;

public class HomeController implements SwipeFlingAdapterView.onFlingListener{

    private HomeFragment mFragment;
    private AppController mAppController;
    private ArrayList<Jokes> mList;
    private GetContentsListener mCallback;
    private LikeListener mCallbackLike;
    private HomeAdapter mAdapter;
    /**
     * Holds the head card as recorded by the latest removeFirstObjectInAdapter call.
     * onRightCardExit sends the like for this card.
     */
    private Jokes lastItem;
    private SharedPrefs sp;

    public HomeController(HomeFragment mFragment, AppController mAppController, GetContentsListener mCallback, LikeListener mCallbackLike) {
        this.mFragment = mFragment;
        this.mAppController = mAppController;
        this.mCallback = mCallback;
        this.mCallbackLike = mCallbackLike;
        sp = new SharedPrefs(mFragment.getActivity());
    }

    /**
     * The starting id travels as a string, and onSuccess later compares that string with "1".
     */
    private void getContents(int from){
        GetContentRequest req = new GetContentRequest();
        req.setFrom(String.valueOf(from));

        mAppController.mWebServices.getContents(req, mCallback);
    }
    public void likeContent(Jokes item) {
        LikeRequest req = new LikeRequest();
        req.setId(String.valueOf(item.getJokeId()));

        mAppController.mWebServices.likeContent(req, item, mCallbackLike);
    }

    @Override
    public void removeFirstObjectInAdapter() {

        mList = mFragment.getList();
        mAdapter = mFragment.getAdapter();

        Log.d("sak", "mList size: "+mList.size()+" lastcards: ");
        // When exactly five cards remain, the deck prefetches from the head card's id plus five;
        // for a head id of 12 this requests from 17.
        if (mList.size() == 5){

            int last = mList.get(0).getJokeId();

            last += 5;

            getContents(last);
        }

        // Captured before removal so the later exit callback can still reach the swiped card.
        lastItem = mList.get(0);

        // The last card is never removed. Instead the deck reloads from the database and requests
        // from 1, which onSuccess treats as a like-count refresh.
        if (mList.size()  != 1){
            mList.remove(0);
            mAdapter.notifyDataSetChanged();
        }else{
            //new round
            mFragment.retrieveAllJokes();
            getContents(1);
        }
    }

    @Override
    public void onLeftCardExit(Object dataObject) {
        mList = mFragment.getList();
        // Stores the id of the current list head as the latest position.
        sp.saveIntToSharedPrefs(SharedPrefs.LATEST_POSITION, mList.get(0).getJokeId());
        Log.d("sak", "left latest pos: "+mList.get(0).getJokeId());
    }

    @Override
    public void onRightCardExit(Object dataObject) {
        mList = mFragment.getList();
        sp.saveIntToSharedPrefs(SharedPrefs.LATEST_POSITION, mList.get(0).getJokeId());

        Log.d("sak", "right latest pos: "+mList.get(0).getJokeId());

        JokesTable table = new JokesTable();
        int faveCount = table.getFavoritesCount();

        Log.d("sak", "fave coung: "+faveCount+" mList size: "+mList.size());

        // Shows a rewarded video whenever the stored favorite count is a multiple of five, zero
        // included; with 10 favorites, 10 % 5 == 0, so the video shows.
        boolean showVideo = faveCount % 5 == 0;

        if (showVideo){
            mFragment.mActivity.mController.showRewardedVideo();
        }

        likeContent(lastItem);
    }

    @Override
    public void onAdapterAboutToEmpty(int itemsInAdapter) {
        mList = mFragment.getList();
        Log.d("sak", "mList size: "+mList.size()+" lastcards: "+itemsInAdapter);
    }

    @Override
    public void onScroll(float value) {

        View selectedView = mFragment.getSwipeView().getSelectedView();

        View tvR = selectedView.findViewById(R.id.item_swipe_right_indicator);
        View tvL = selectedView.findViewById(R.id.item_swipe_left_indicator);

        // Negative values fade in the right indicator and positive values fade in the left one;
        // for -0.4 the right indicator gets alpha 0.4 and the left gets 0.
        tvR.setAlpha(value < 0 ? -value : 0);
        tvL.setAlpha(value > 0 ? value : 0);
    }

    public void onSuccess(ArrayList<Contents> records, GetContentRequest req) {

        JokesTable table = new JokesTable();

        // A request from "1" refreshes the like counts of stored jokes and reloads the deck. Any
        // other request converts each record to a Jokes, stores it, and appends it to the live
        // list before a single notify.
        if (req.getFrom().equalsIgnoreCase("1")){

            for (Contents contents : records){
                table.updateLikeCount(contents);
            }

            mFragment.retrieveAllJokes();

        }else {

            mList = mFragment.getList();
            mAdapter = mFragment.getAdapter();

            for (Contents contents : records){

                Jokes item = new Jokes();
                item.setJokeId(contents.getContentId());
                item.setJokeResource(contents.getContentFile());
                item.setLikesCount(contents.getLikeCount());

                table.addJoke(item);
                mList.add(item);

            }

            mAdapter.notifyDataSetChanged();
        }


    }

    public void onLikeSuccess(Jokes jokes) {
        JokesTable jokesTable = new JokesTable();

        // Marks the joke as a favorite in the local table.
        jokesTable.updateFavoriteStatus(jokes.getJokeId(), true);
    }

}
