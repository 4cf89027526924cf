/*
 * Finds whichever activity the manifest's launcher intent names and brings it up under Robolectric
 * with native graphics. It then walks the decor view depth first, printing the text of every shown
 * TextView in child order. Finally it draws that same view into an ARGB bitmap and writes it out
 * as a PNG.
 */
package com.beldafen.ev.almancatest;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as the launcher does, under Robolectric: prints the texts on its first screen and
 * saves a picture of it as target/baslat.png. Run: mvn -q test -Dtest=Baslat
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Baslat {

    @Test
    public void baslat() throws Exception {
        // Resolving through the launcher intent, rather than naming a class, makes the test follow
        // the manifest's launcher entry.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup() drives create, start and resume, so the views are laid out and have sizes before
        // the bitmap is made.
        Activity ekran = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        View kok = ekran.getWindow().getDecorView();
        System.out.println("Ekran: " + ekran.getClass().getSimpleName());
        yazdir(kok);
        // Sized from the laid-out decor view; createBitmap throws if either size is zero.
        Bitmap resim = Bitmap.createBitmap(kok.getWidth(), kok.getHeight(), Bitmap.Config.ARGB_8888);
        kok.draw(new Canvas(resim));
        // The path is relative to the working directory, so the target directory must already
        // exist.
        try (FileOutputStream cikis = new FileOutputStream("target/baslat.png")) {
            resim.compress(Bitmap.CompressFormat.PNG, 100, cikis);
        }
        System.out.println("Resim: target/baslat.png");
    }

    private void yazdir(View gorunum) {
        // isShown also checks every ancestor, so texts inside hidden containers are skipped;
        // Buttons are TextViews and are printed too.
        if (gorunum instanceof TextView && gorunum.isShown()) {
            System.out.println("  " + ((TextView) gorunum).getText());
        }
        if (gorunum instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) gorunum).getChildCount(); i++) {
                yazdir(((ViewGroup) gorunum).getChildAt(i));
            }
        }
    }
}
