package com.renrimex.sytplus.control;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.renrimex.actions.Action1;
import com.renrimex.sytplus.common.SytActivityManager;

/**
 * A screen with no view of its own that lets code without an Activity start another screen for a
 * result: it runs the starting action with itself, hands a successful result's data to the result
 * action, and closes.
 */
public class BridgeActivity extends Activity {

    private static Action1<Activity> pendingStart;
    private static Action1<Intent> pendingResult;
    private static Action1<Intent> activeResult;

    private Action1<Intent> onResult;

    public static void start(Action1<Activity> start, Action1<Intent> onResult) {
        pendingStart = start;
        pendingResult = onResult;
        SytActivityManager.startNew(BridgeActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            onResult = activeResult;
            return;
        }
        Action1<Activity> start = pendingStart;
        onResult = pendingResult;
        activeResult = onResult;
        pendingStart = null;
        pendingResult = null;
        if (start == null) {
            finish();
            return;
        }
        start.run(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null && onResult != null) {
            onResult.run(data);
        }
        activeResult = null;
        finish();
    }
}
