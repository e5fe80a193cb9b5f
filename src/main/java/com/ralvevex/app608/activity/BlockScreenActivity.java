package com.ralvevex.app608.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.base.BaseActivity;
import com.ralvevex.app608.util.Logger;

/**
 * Shown instead of the app when the server refuses it: trial or monthly fee expired, or the
 * application stopped. It offers no way further in.
 */
public class BlockScreenActivity extends BaseActivity {

    private static final String TAG = BlockScreenActivity.class.getSimpleName();

    /**
     * Started on the caller's task without flags. MenuActivity finishes itself just before, so
     * back does not return into the app.
     */
    public static void start(final Context context) {
        final Intent intent = new Intent(context, BlockScreenActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.v(TAG, "onCreate");
        setContentView(R.layout.activity_block_screen);
    }
}
