/*
 * Shows jokes as a stack of swipeable cards and lets the user like or share them. On view creation
 * it reads the saved position from SharedPrefs and loads jokes from JokesTable starting there.
 * Swipe events go to a HomeController, which also gets back the content and like results this
 * fragment forwards. Sharing goes through the Facebook share dialog, whose result returns via
 * onActivityResult.
 */
package com.evsatix.patawApp.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.lorentzos.flingswipe.SwipeFlingAdapterView;
import com.evsatix.patawApp.R;
import com.evsatix.patawApp.adapter.HomeAdapter;
import com.evsatix.patawApp.base.AppController;
import com.evsatix.patawApp.controller.HomeController;
import com.evsatix.patawApp.interfaces.GetContentsListener;
import com.evsatix.patawApp.interfaces.LikeListener;
import com.evsatix.patawApp.main.MainActivity;
import com.evsatix.patawApp.model.Contents;
import com.evsatix.patawApp.model.Jokes;
import com.evsatix.patawApp.model.request.GetContentRequest;
import com.evsatix.patawApp.util.SharedPrefs;
import com.evsatix.patawApp.util.database.table.JokesTable;

import java.util.ArrayList;

public class HomeFragment extends Fragment implements GetContentsListener, LikeListener, HomeAdapter.HomeCallback {

    private static final String TAG = "HomeFragment";
    public HomeController mController;
    private View view;
    private SwipeFlingAdapterView swipeView;

    public MainActivity mActivity;

    private HomeAdapter mAdapter;
    private ArrayList<Jokes> mList = new ArrayList<>();
    private AppController mAppController;
    private GetContentsListener mCallback;

    private LikeListener mCallbackLike;
    private CallbackManager callbackManager;
    private ShareDialog shareDialog;

    /**
     * Starting point passed to getJokes, read from SharedPrefs under LATEST_POSITION, with 0 when
     * nothing is stored.
     */
    private int latestPosition = 0;
    private SharedPrefs sp;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home, container, false);

        setResources();
        setViews();
        setListeners();

        return view;
    }

    private void setResources() {
        swipeView = view.findViewById(R.id.swipe);
    }

    private void setViews() {
        // The cast assumes the host is MainActivity; any other host throws ClassCastException.
        mActivity = (MainActivity) getContext();
        sp = new SharedPrefs(getActivity());
        latestPosition = sp.getIntFromSharedPrefs(SharedPrefs.LATEST_POSITION, 0);

        Log.d("sak", "latest pos: "+latestPosition);
        mAppController = (AppController) getActivity().getApplicationContext();
        // The controller gets this fragment as both listeners, and the fragment's onSuccess and
        // onLikeSuccess hand the results back to the controller.
        mCallback = this;
        mCallbackLike = this;

        mController = new HomeController(this, mAppController, mCallback, mCallbackLike);

        // Must run after mController exists, since displayJokes registers it as the fling
        // listener.
        displayJokes();

        callbackManager = CallbackManager.Factory.create();
        // The dialog is tied to this fragment, so its result arrives in this fragment's
        // onActivityResult.
        shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                Log.d(TAG, "SHARE SUCCESS");
            }

            @Override
            public void onCancel() {
                Log.d(TAG, "SHARE CANCEL");
            }

            @Override
            public void onError(FacebookException error) {
                Log.d(TAG, "SHARE ERROR: "+error.toString());
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the share dialog's result to the callback registered in setViews.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    public void displayJokes() {
        // Each call builds a new list and a new adapter, so callers holding the old list from
        // getList should fetch it again.
        mList = new JokesTable().getJokes(latestPosition);

        Log.d("sak", "list count: "+mList.size());

        mAdapter = new HomeAdapter(getActivity(), mList, this);
        swipeView.setAdapter(mAdapter);
        // HomeController receives the card exit events from the swipe view.
        swipeView.setFlingListener(mController);

    }

    public void retrieveAllJokes() {
        // Appends the jokes JokesTable returns for argument 1 to mList, then notifies the adapter
        // so the swipe view redraws.
        ArrayList<Jokes> list = new JokesTable().getJokes(1);
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }


    public ArrayList<Jokes> getList() {
        return mList;
    }

    public HomeAdapter getAdapter() {
        return mAdapter;
    }

    public SwipeFlingAdapterView getSwipeView() {
        return swipeView;
    }

    private void setListeners() {

    }

    @Override
    public void onSuccess(ArrayList<Contents> list, GetContentRequest request) {
        mController.onSuccess(list, request);
    }

    @Override
    public void onLikeSuccess(String code, Jokes jokes) {
        // Only response code "00", compared without regard to case, reaches the controller; other
        // codes are dropped.
        if (code.equalsIgnoreCase("00"))
            mController.onLikeSuccess(jokes);
    }

    @Override
    public void shareContent() {
        // Shares the first item in mList; a resource without "http" is taken as an uploaded image
        // name and expanded into a full PNG address.
        String joke = mList.get(0).getJokeResource();
        if (!joke.contains("http"))
            joke = "http://203.0.113.45/ph.patawapp.cms/uploads/"+joke+".png";

        Log.d("sak", "share: "+ joke);
        // If the dialog cannot show link content, nothing happens.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent content = new ShareLinkContent.Builder()
                    .setContentTitle("Na-tawa ka ba?")
                    .setContentDescription("Want more? Get the app in the Play Store!")
                    .setImageUrl(Uri.parse(joke))
                    .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=com.evsatix.patawApp"))
                    .build();

            shareDialog.show(content);
        }
    }

    @Override
    public void likeContent() {
        Log.d("sak", "like");
        // Flings the top card right as if swiped, so a like takes the same fling-listener path as
        // a manual right swipe.
        swipeView.getTopCardListener().selectRight();
    }

    @Override
    public void onFailed() {

    }

    @Override
    public void onLikeFailed() {

    }
}
