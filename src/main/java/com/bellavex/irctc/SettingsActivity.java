/*
 * Shows a settings screen with a single switch that turns alert notifications on or off. onCreate
 * builds the toolbar, shows a spinner, restores the switch from the SHOW_ALERTS preference and
 * registers back handling. Each toggle writes the preference at once. It also calls Firebase
 * Messaging to subscribe to or unsubscribe from the "Alerts" topic, shows the spinner until the
 * request completes, and then reports the result in a toast.
 */
package com.bellavex.irctc;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;
import android.window.OnBackInvokedDispatcher;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.firebase.messaging.FirebaseMessaging;

import prefs.AppPreferences;

public final class SettingsActivity extends AppCompatActivity implements
        CompoundButton.OnCheckedChangeListener {

    /**
     * Assigned in onCreate before setNotificationStatus dereferences it; the order of those two
     * calls matters.
     */
    private SwitchMaterial switchMaterial;

    private void setUpToolBar() {
        Toolbar toolbar = findViewById(ViewIds.app_bar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns the toolbar installed just above, so it is not null here.
        actionBar.setDisplayHomeAsUpEnabled(true);
        TextView textView = toolbar.findViewById(ViewIds.toolbar_title);
        textView.setText(getResources().getString(StringResources.settings));
    }

    private void showProgressView() {
        CircularProgressIndicator progressBar = findViewById(ViewIds.contentLoading);
        progressBar.show();
    }

    private void hideProgressView() {
        CircularProgressIndicator progressBar = findViewById(ViewIds.contentLoading);
        progressBar.hide();
    }

    private void setNotificationStatus() {
        // Reading the preference is synchronous, so the spinner shown in onCreate can be hidden at
        // once.
        hideProgressView();
        // The stored state is applied before the listener is attached, so restoring it does not
        // fire onCheckedChanged and send a subscribe request.
        switchMaterial.setChecked(AppPreferences.INSTANCE.readBoolean(this, AppPreferences.INSTANCE.getSHOW_ALERTS(), false));
        switchMaterial.setOnCheckedChangeListener(this);
    }

    private void setBackPress() {
        // On API 33 and above the platform back-invoked dispatcher is used; older versions fall
        // back to an always-enabled OnBackPressedCallback. Both paths finish the activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getOnBackInvokedDispatcher().registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, () -> {
                finish();
            });
        } else {
            getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    Log.i("TAG", "handleOnBackPressed: Exit");
                    finish();
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(LayoutIds.activity_settings);
        setUpToolBar();
        showProgressView();
        // Must run before setNotificationStatus, which uses this field.
        switchMaterial = findViewById(ViewIds.button_notifications);
        setNotificationStatus();
        setBackPress();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu loginmenu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(MenuIds.overflow_menu, loginmenu);
        return true;
    }

    private void subscribeToNotifications() {
        showProgressView();
        FirebaseMessaging.getInstance()
                .subscribeToTopic("Alerts")
                .addOnCompleteListener(task -> {
                    String msg = task.isSuccessful() ? getString(StringResources.msg_subscribed) :
                            getString(StringResources.msg_subscribe_failed);
                    hideProgressView();
                    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                });
    }

    private void unSubscribeToNotifications() {
        showProgressView();
        FirebaseMessaging.getInstance()
                .unsubscribeFromTopic("Alerts")
                .addOnCompleteListener(task -> {
                    // A failed unsubscribe reuses msg_subscribe_failed, the same text shown when
                    // subscribing fails.
                    String msg = task.isSuccessful() ? getString(StringResources.msg_unsubscribed) :
                            getString(StringResources.msg_subscribe_failed);
                    hideProgressView();
                    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        // The Up arrow enabled in setUpToolBar reports this ID; it closes the screen just as Back
        // does.
        if (item.getItemId() == android.R.id.home) {
            finish();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Read before any write, so it holds the previous state. For example, if the stored value
        // is true and the switch turns on again, no new subscribe request is made.
        boolean storedValue = AppPreferences.INSTANCE.readBoolean(this, AppPreferences.INSTANCE.getSHOW_ALERTS(), false);
        if (!b) {
            // Turning the switch off always sends an unsubscribe request, whatever was stored.
            unSubscribeToNotifications();
            // The preference is written right away and does not wait for the Firebase task, so it
            // tracks the switch rather than the request outcome.
            AppPreferences.INSTANCE.writeBoolean(this, AppPreferences.INSTANCE.getSHOW_ALERTS(), false);
        } else {
            if (!storedValue) {
                subscribeToNotifications();
            }
            AppPreferences.INSTANCE.writeBoolean(this, AppPreferences.INSTANCE.getSHOW_ALERTS(), true);
        }
    }
}
