/*
 * Shows a crash screen built from two Intent extras. One is an error text shown in R.id.tv_error.
 * The other is the class name of an activity to restart, which the restart button loads by
 * reflection and hands to ActivityNavigator.startAfresh.
 */
package com.calberio.nocrashlib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import unnamed.ActivityNavigator;
import x.free.call.R;

public class CrashActivity extends Activity{


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_crash);

        // Both extras are read once here and captured by the click listener, so a restart uses the
        // class name this activity was launched with.
        final String errorMsg = getIntent().getStringExtra("com.ommne.EXTRA_ERROR_MESSAGE");
        final String restartClassName = getIntent().getStringExtra("com.ommne.EXTRA_RESTART_ACTIVITY_CLASS");
        Button restart_btn = findViewById(R.id.restart_btn);
        TextView tv = findViewById(R.id.tv_error);
        tv.setText(errorMsg);
        restart_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Class.forName throws if restartClassName is null or names no class; the catch
                // only logs it, so the button then does nothing.
                try {
                    // restart app
                    ActivityNavigator.startAfresh(CrashActivity.this, new Intent(CrashActivity.this, Class.forName(restartClassName)));
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });

    }
}
