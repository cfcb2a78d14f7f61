/*
 * Shows saved history as a horizontal list that snaps to its start edge, fed from HistoryDatabase.
 * onCreateView inflates the layout and binds the list and empty-message views; initView then reads
 * the database and fills the list. initView uses the bound views, so it must be called after
 * onCreateView, and nothing inside this fragment calls it.
 */
package com.lorratix.repostsave.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorratix.repostsave.Adapter.HistoryAdapter;
import com.lorratix.repostsave.Database.HistoryDatabase;
import com.lorratix.repostsave.R;
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper;

public class MainTabHistoryFragment extends Fragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.messageText)
    TextView messageText;

    private GravitySnapHelper snapHelperStart;

    private HistoryDatabase historyDatabase;
    private HistoryAdapter historyAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_tab_history_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The empty message is visible only when the table has no rows.
     */
    public void initView() {
        historyDatabase = new HistoryDatabase(getActivity());

        if (historyDatabase.isData()) {
            messageText.setVisibility(View.GONE);
        } else {
            messageText.setVisibility(View.VISIBLE);
        }

        // The adapter receives the newest-first list, which is null if the read failed.
        historyAdapter = new HistoryAdapter(getActivity(), historyDatabase.getDatas());

        // Errors while configuring the list are swallowed, leaving it without layout or adapter.
        try {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setAdapter(historyAdapter);

            // After a horizontal fling, the item nearest the start edge settles into place.
            snapHelperStart = new GravitySnapHelper(Gravity.START);
            snapHelperStart.attachToRecyclerView(recyclerView);
        } catch (Exception e) {

        }
    }

}
