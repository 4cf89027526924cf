/*
 * Shows an editing screen for ten names kept in the app's default shared preferences under the
 * keys "u1" to "u10". onCreate loads each stored value into its matching text field. The save
 * button writes all ten fields back. Both buttons then open UniteSec with "UniteNo" set to 1 and
 * finish this screen, so only the save path keeps the edits.
 */
package com.beldafen.ev.almancatest;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

public class uniteisimleri extends AppCompatActivity {
    EditText t1;
    EditText t2;
    EditText t3;
    EditText t4;
    EditText t5;
    EditText t6;
    EditText t7;
    EditText t8;
    EditText t9;
    EditText t10;

    Button btkaydet;

    SharedPreferences preferences ;

    /**
     * Set once in onCreate and reused by the save listener, so the writes in onClick go through
     * this single editor.
     */
    SharedPreferences.Editor  editor = null;

    Button btiptal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide(); // hide the title bar
        setContentView(R.layout.activity_uniteisimleri);


        t1 = findViewById(R.id.editText1);
        t2 = findViewById(R.id.editText2);
        t3 = findViewById(R.id.editText3);
        t4 = findViewById(R.id.editText4);
        t5 = findViewById(R.id.editText5);
        t6 = findViewById(R.id.editText6);
        t7 = findViewById(R.id.editText7);
        t8 = findViewById(R.id.editText8);
        t9 = findViewById(R.id.editText9);
        t10 = findViewById(R.id.editText10);


        preferences = PreferenceManager.getDefaultSharedPreferences (getApplicationContext());
        editor = preferences.edit();


        // A key that is missing falls back to its default, so on first launch the fields read
        // "Test 1" through "Test 10".
        String u1 = preferences.getString("u1","Test 1");
        String u2 = preferences.getString("u2","Test 2");
        String u3 = preferences.getString("u3","Test 3");
        String u4 = preferences.getString("u4","Test 4");
        String u5 = preferences.getString("u5","Test 5");
        String u6 = preferences.getString("u6","Test 6");
        String u7 = preferences.getString("u7","Test 7");
        String u8 = preferences.getString("u8","Test 8");
        String u9 = preferences.getString("u9","Test 9");
        String u10 = preferences.getString("u10","Test 10");


            t1.setText("" + u1);
            t2.setText("" + u2);
            t3.setText("" + u3);
            t4.setText("" + u4);
            t5.setText("" + u5);
            t6.setText("" + u6);
            t7.setText("" + u7);
            t8.setText("" + u8);
            t9.setText("" + u9);
            t10.setText("" + u10);




        btkaydet = findViewById(R.id.button12);
        btkaydet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Every field is written even if it is unchanged. A field left empty is stored as
                // an empty string, so it shows blank next time instead of its "Test N" default.
                editor.putString("u1",t1.getText().toString());
                editor.putString("u2",t2.getText().toString());
                editor.putString("u3",t3.getText().toString());
                editor.putString("u4",t4.getText().toString());
                editor.putString("u5",t5.getText().toString());
                editor.putString("u6",t6.getText().toString());
                editor.putString("u7",t7.getText().toString());
                editor.putString("u8",t8.getText().toString());
                editor.putString("u9",t9.getText().toString());
                editor.putString("u10",t10.getText().toString());
                // commit writes the values synchronously before UniteSec is started.
                editor.commit();


                // finish() follows, so pressing back from UniteSec does not return to this editor.
                Intent intent = new Intent(uniteisimleri.this, UniteSec.class);
                intent.putExtra("UniteNo", 1);
                startActivity(intent);
                finish();
                // Called right after startActivity and finish, so this slide animation applies to
                // the switch to UniteSec.
                overridePendingTransition(R.anim.slide_from_left,R.anim.slide_to_right);
            }
        });

        btiptal = findViewById(R.id.button11);
        btiptal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is put into the editor on this path, so text typed since the screen
                // opened is discarded.
                Intent intent = new Intent(uniteisimleri.this, UniteSec.class);
                intent.putExtra("UniteNo", 1);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.slide_from_left,R.anim.slide_to_right);
            }
        });

    }
}
