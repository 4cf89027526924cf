/*
 * Shows the entry layout with the action bar hidden, and a tap on btnbasla starts UniteSec with a
 * right-to-left slide animation.
 */
package com.beldafen.ev.almancatest;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Entry screen of the app; its button opens the unit selection.
 */
public class GirisEkrani extends AppCompatActivity {

    Button btnbasla;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_giris_ekrani);
        // Needs a theme that supplies an action bar; hiding it lets the layout fill the screen.
        getSupportActionBar().hide();

        btnbasla = findViewById(R.id.btnbasla);
        btnbasla.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GirisEkrani.this, UniteSec.class);
                startActivity(intent);
                // Must come right after startActivity so the animation applies to this transition.
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            }
        });
    }
}
