/*
 * Shows the explanation screen for the unit whose number arrives in the "UniteNo" extra. Both its
 * back button and the hardware back key return to AnaEkran with that same number, so the main
 * screen reopens on the same unit.
 */
package com.beldafen.ev.almancatest;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

public class Aciklamalar extends AppCompatActivity {

    Button geri;
    int uniteNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aciklamalar);
        getSupportActionBar().hide();

        // The launching Intent must carry extras, because getExtras() is used directly; the unit
        // number is kept only so it can be handed back to AnaEkran.
        uniteNo = getIntent().getExtras().getInt("UniteNo");

        geri = findViewById(R.id.btnGeri);
        geri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Aciklamalar.this, AnaEkran.class);
                intent.putExtra("UniteNo", uniteNo);
                startActivity(intent);
                finish();
                // This slide runs left to right, the reverse of the right-to-left transition
                // AnaEkran plays when it opens this screen.
                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Gives the hardware back key the same effect as the on-screen back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(this, AnaEkran.class);
            intent.putExtra("UniteNo", uniteNo);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
        }
        return super.onKeyDown(keyCode, event);
    }
}
