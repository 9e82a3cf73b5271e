/*
 * Lets the user pick a train, either from search results or from recent and popular lists, and
 * then opens a live-status or route screen for it. onCreate builds the recent-plus-popular list in
 * the shared trains list. A text watcher swaps that list for repository search results once the
 * query passes two characters. Clearing the query or resuming the activity rebuilds the
 * recent-plus-popular list. Tapping a row stores it as a favourite, shows an interstitial ad and,
 * once the ad completes, starts LiveTrain or TrainRoutes depending on the activity_name extra.
 */
package com.bellavex.irctc.liverail;

import android.animation.LayoutTransition;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellavex.irctc.ColorResources;
import com.bellavex.irctc.LayoutIds;
import com.bellavex.irctc.ViewIds;
import com.bellavex.irctc.appmanager.AdCompletionListener;
import com.bellavex.irctc.appmanager.AdsManager;
import com.bellavex.irctc.appmanager.FavouriteManager;
import com.bellavex.irctc.appmanager.TrainRepository;
import com.bellavex.irctc.routes.TrainRoutes;

import java.util.ArrayList;
import java.util.Collections;

public class TrainSelect extends AppCompatActivity {

    /**
     * Chooses where a tapped train leads: 0 opens LiveTrain, 1 opens TrainRoutes, and any other
     * value opens nothing. It is static, so every TrainSelect instance shares it and sees the
     * value from the latest onCreate.
     */
    private static int ACTIVITY_NAME = 0;

    TrainAdapter trainsAdapter;
    /**
     * The list the current adapter shows. loadPopularTrains appends to it, so callers clear it
     * first, while fillList replaces it with a fresh search result.
     */
    ArrayList<TrainItem> trains;
    TrainRepository railManager;
    FavouriteManager favouriteManager;
    private AdsManager adsManager;

    /**
     * Shows repository search results for the typed text, but only once the text is at least three
     * characters long; shorter input leaves whatever list is on screen.
     */
    private void fillList(String namePart, RecyclerView recyclerView) {
        if (!namePart.equals("")) {
            // Counts chars: "12" does nothing, "123" runs searchTrains.
            if (namePart.toCharArray().length > 2) {
                // A new list and a new adapter replace the old pair, so later clear calls act on
                // this search list.
                trains = railManager.searchTrains(this, namePart);
                trainsAdapter = new TrainAdapter(trains);

                recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setAdapter(trainsAdapter);
            }
        }
    }

    /**
     * Load Advertisement
     */
    private void loadBannerAd() {
        LinearLayout adContainer = findViewById(ViewIds.ad_container);
        AdsManager.Companion.getInstance(this).showBottomBannerAd(this, adContainer);
    }

    /**
     * Appends a "Recent Searches" header plus favourites, then a "Popular Searches" header plus
     * popular trains, and attaches a new adapter over the result. It never clears trains itself.
     */
    private void loadPopularTrains(RecyclerView recyclerView) {
        ArrayList<TrainItem> popularTrains = railManager.popularTrains(this);
        // A header is added only to a non-empty group. popularTrains may be null, while
        // getFavTrains is used without a null check.
        if (popularTrains != null && popularTrains.size() > 0) {
            TrainItem category = new TrainItem();
            category.setName("Popular Searches");
            // Number "0" marks a header row: the adapter styles it differently, and a tap on it
            // opens no screen.
            category.setNumber("0");
            category.setFullName("Popular Searches");
            popularTrains.add(0, category);
        }

        ArrayList<TrainItem> favouriteTrains = favouriteManager.getFavTrains(this);
        if ((favouriteTrains.size()>0)) {
            // Reverses the order getFavTrains returns before the header goes on top.
            Collections.reverse(favouriteTrains);
            TrainItem category = new TrainItem();
            category.setName("Recent Searches");
            category.setNumber("0");
            category.setFullName("Recent Searches");
            favouriteTrains.add(0, category);
        }

        // The recent block comes first and the popular block second: with two favourites and three
        // popular trains, the list has 1+2+1+3 = 7 rows.
        trains.addAll(favouriteTrains);
        if (popularTrains != null)

        trains.addAll(popularTrains);
        if (trains.isEmpty()) {
            Log.d("TrainSelect", "No Trains");
        } else {
            // Index 1 exists here because any non-empty group brings its header and at least one
            // train.
            Log.d("TrainSelect", "" + trains.get(1).getFullName());
            // Only a non-empty list gets a new adapter; when both groups are empty, the previously
            // attached adapter stays in place.
            trainsAdapter = new TrainAdapter(trains);

            recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(trainsAdapter);
        }
    }

    /**
     * Rebuilds the recent and popular list on resume, so a train just tapped and stored as a
     * favourite shows under Recent Searches on return. Until an adapter exists it does nothing.
     */
    private void refreshHistory() {
        RecyclerView recyclerView = findViewById(ViewIds.listView);
        if (trains != null && trainsAdapter != null) {
            trains.clear();
            loadPopularTrains(recyclerView);
            trainsAdapter.notifyDataSetChanged();
        }
    }

    public class TrainAdapter extends RecyclerView.Adapter {

        /**
         * Kept by reference, so clearing or refilling this same list and then calling
         * notifyDataSetChanged updates the rows.
         */
        ArrayList<TrainItem> data;

        TrainAdapter(ArrayList<TrainItem> data) {
            this.data = data;
        }

        class TrainViewHolder extends RecyclerView.ViewHolder {

            TextView trainNumber, trainName;
            LinearLayout trainHolder;

            TrainViewHolder(View itemView) {
                super(itemView);
                trainNumber = itemView.findViewById(ViewIds.train_number);
                trainName = itemView.findViewById(ViewIds.train_name);
                trainHolder = itemView.findViewById(ViewIds.train_holder);

                // The position is read at tap time, so the item matches the row's current place in
                // the list.
                itemView.setOnClickListener(view -> {

                    final TrainItem trainItem = data.get(getAbsoluteAdapterPosition());
                    // Stored as a favourite before the ad is shown, so the tap is recorded even if
                    // the ad never completes.
                    favouriteManager.addFavTrain(TrainSelect.this, trainItem);

                    if (ACTIVITY_NAME == 0) {
                        adsManager.showInterstitial(TrainSelect.this, new AdCompletionListener() {
                            @Override
                            public void onAdCompleted() {
                                // Header rows end here after the ad without opening a screen;
                                // train rows pass their number and name as extras.
                                if (!trainItem.getNumber().contentEquals("0")) {
                                    Intent intent = new Intent(TrainSelect.this, LiveTrain.class);
                                    intent.putExtra("train_number", trainItem.getNumber());
                                    intent.putExtra("train_name", trainItem.getName());
                                    startActivity(intent);
                                }
                            }
                        });

                    } else if (ACTIVITY_NAME == 1) {
                        adsManager.showInterstitial(TrainSelect.this, new AdCompletionListener() {
                            @Override
                            public void onAdCompleted() {
                                if (!trainItem.getNumber().contentEquals("0")) {
                                    Intent intent = new Intent(TrainSelect.this, TrainRoutes.class);
                                    intent.putExtra("train_number", trainItem.getNumber());
                                    intent.putExtra("train_name", trainItem.getName());
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                });
            }
        }

        /**
         * Each position is its own view type, so RecyclerView reuses a holder only for the same
         * position. onBindViewHolder never resets the header styling (hidden number, size 12,
         * black text), so shared holders would carry it onto train rows.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View listItem = inflater.inflate(LayoutIds.item_train_select,
                    parent, false);
            return new TrainViewHolder(listItem);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            final TrainItem trainItem = data.get(position);
            TrainViewHolder holder1 = (TrainViewHolder) holder;

            // Header row: only the name shows, smaller and in black.
            if (trainItem.getNumber().contentEquals("0")) {
                holder1.trainName.setText(trainItem.getName());
                holder1.trainNumber.setVisibility(View.GONE);
                holder1.trainName.setTextSize(12);
                holder1.trainName.setTextColor(getResources().getColor(ColorResources.colorBlack));
            } else {
                holder1.trainNumber.setText(trainItem.getNumber());
                holder1.trainName.setText(trainItem.getName());
            }
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }

    /**
     * Finishes only after the interstitial reports completion; if onAdCompleted is never called,
     * the activity stays open.
     */
    @Override
    public void onBackPressed() {
        adsManager.showInterstitial(this, new AdCompletionListener() {
            @Override
            public void onAdCompleted() {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.train_select_activity);

        // getLayoutTransition returns null unless the root layout supplies a LayoutTransition, for
        // example through animateLayoutChanges. Enabling CHANGING also animates children whose
        // size changes.
        ViewGroup layout = findViewById(ViewIds.rootLayout);
        LayoutTransition layoutTransition = layout.getLayoutTransition();
        layoutTransition.enableTransitionType(LayoutTransition.CHANGING);

        // Read before any row can be tapped, since the click handler branches on it.
        ACTIVITY_NAME = getIntent().getIntExtra("activity_name", 0);

        // Both managers must exist before loadPopularTrains below, which calls them.
        railManager = new TrainRepository();
        favouriteManager = new FavouriteManager();
        adsManager = AdsManager.Companion.getInstance(TrainSelect.this);

        final EditText editTextTrains = findViewById(ViewIds.edit_text_trains);
        final RecyclerView listView = findViewById(ViewIds.listView);
        View buttonBack = findViewById(ViewIds.button_back);
        final ImageView buttonClear = findViewById(ViewIds.button_clear);

        // Starts empty because loadPopularTrains only appends.
        trains = new ArrayList<>();
        loadPopularTrains(listView);

        editTextTrains.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Runs on every edit; with one or two characters, fillList leaves the list
                // unchanged.
                fillList(editTextTrains.getText().toString(), listView);
                buttonClear.setVisibility(View.VISIBLE);
                // Once the text is empty, the clear button hides and the search results give way
                // to the recent and popular list.
                if (editTextTrains.getText().toString().contentEquals("")) {
                    buttonClear.setVisibility(View.GONE);
                    trains.clear();

                    loadPopularTrains(listView);

                    trainsAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        buttonClear.setOnClickListener(v -> {
            editTextTrains.setText("");
            editTextTrains.requestFocus();

            buttonClear.setVisibility(View.GONE);

            trains.clear();

            loadPopularTrains(listView);
            trainsAdapter.notifyDataSetChanged();
        });

        // Same ad-then-finish path as onBackPressed.
        buttonBack.setOnClickListener(v -> adsManager.showInterstitial(TrainSelect.this, new AdCompletionListener() {
            @Override
            public void onAdCompleted() {
                finish();
            }
        }));

        loadBannerAd();
    }

    @Override
    protected void onResume() {
        // Refreshes before super.onResume; on the first resume this rebuilds the list onCreate has
        // just built.
        refreshHistory();
        super.onResume();
    }
}
