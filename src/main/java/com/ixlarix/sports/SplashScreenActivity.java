/*
 * Shows a splash layout for 1000 ms, then opens PrimaryLanguageActivity if no language preference
 * is stored yet, or MainActivity otherwise, and finishes so that Back never returns to the splash.
 */
package com.ixlarix.sports;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.ixlarix.sports.Utils.Lib;

public class SplashScreenActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Lib.hideWindowTitle(this);
        setContentView(R.layout.activity_splash_screen);

        new Handler().postDelayed(() -> {

            if (Lib.getLanguage(this) == null){
                startActivity(new Intent(this, PrimaryLanguageActivity.class));
            }else{
                startActivity(new Intent(this, MainActivity.class));
            }

            finish();

        }, 1000);
    }
}
