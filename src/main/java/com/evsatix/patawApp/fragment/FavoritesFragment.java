/*
 * Shows the jokes marked as favorites in a three-column grid, and opens FavoriteDetailedActivity
 * for the tapped one. The list is read from JokesTable once, when the view is created, so it
 * reflects favorites as they stand each time MainActivity creates this fragment.
 */
package com.evsatix.patawApp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evsatix.patawApp.R;
import com.evsatix.patawApp.adapter.FavoriteAdapter;
import com.evsatix.patawApp.main.FavoriteDetailedActivity;
import com.evsatix.patawApp.model.Jokes;
import com.evsatix.patawApp.util.database.table.JokesTable;

import java.util.ArrayList;

public class FavoritesFragment extends Fragment {

    private View view;
    private RecyclerView mRecyclerView;
    private FavoriteAdapter mAdapter;
    private GridLayoutManager mGridLayoutManager;

    private ArrayList<Jokes> mList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_favorites, container, false);

        setResources();
        setViews();
        // setListeners must follow setViews, which creates the adapter it attaches to.
        setListeners();

        return view;
    }

    private void setResources() {
        mRecyclerView = view.findViewById(R.id.recycler_view);
    }

    private void setViews() {
        // Favorites are loaded during view creation only; the grid is not reloaded if favorites
        // change while it is shown.
        mList = new JokesTable().getFavorites();
        mAdapter = new FavoriteAdapter(mList);

        mGridLayoutManager = new GridLayoutManager(getActivity(), 3);
        mRecyclerView.setLayoutManager(mGridLayoutManager);

        mRecyclerView.setAdapter(mAdapter);
    }

    private void setListeners() {
        mAdapter.setOnItemClickListener(new FavoriteAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, ArrayList<Jokes> list, int position) {
                Intent intent = new Intent(getActivity(), FavoriteDetailedActivity.class);
                // Passed under the key "joke", which FavoriteDetailedActivity reads back with
                // getParcelableExtra.
                intent.putExtra("joke", list.get(position));
                getActivity().startActivity(intent);
            }
        });
    }
}
