/*
 * Forwards straight to MainActivity and finishes itself in onCreate, so it never shows content and
 * pressing back from the main screen does not return here.
 */
package com.garveno.sjxyx.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class WelcomeActivity extends Activity {

    private void openMain() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openMain();
    }


}
