package com.dravevel.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TabHost;

import com.dravevel.android.ui.SplashActivity;
import com.dravevel.android.ui.TabMainActivity;
import com.dravevel.common.qdl.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start of the app, doing the host's part only: starts the backend stand-in, opens SplashActivity as
 * the launcher would, lets it move on to the main tabs, and writes a PNG of each tab under target/start/.
 * Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartExample {

    @Test
    public void start() throws Exception {
        TestBackend.start();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        for (int i = 0; i < 4; i++) {
            TestBackend.idle();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        Intent next = shadowOf(splash).getNextStartedActivity();
        TabMainActivity main = Robolectric.buildActivity(TabMainActivity.class, next).setup().get();
        int[] buttons = {R.id.tab_rbtn_index, R.id.tab_rbtn_destination, R.id.tab_rbtn_found,
                R.id.tab_rbtn_product, R.id.tab_rbtn_mine};
        File dir = new File("target/start");
        dir.mkdirs();
        for (int i = 0; i < buttons.length; i++) {
            ((RadioButton) main.findViewById(buttons[i])).setChecked(true);
            // Robolectric's TabHost keeps the tab's intent without starting it: the host starts it here.
            TabHost.TabSpec spec = shadowOf(TabMainActivity.tabHost).getCurrentTabSpec();
            Intent content = shadowOf(spec).getContentAsIntent();
            @SuppressWarnings("unchecked")
            Activity tab = Robolectric.buildActivity(
                    (Class<? extends Activity>) Class.forName(content.getComponent().getClassName()), content)
                    .setup().get();
            TestBackend.idle();
            // a first pass gives the views their sizes, so Glide can load the images it waits with
            tab.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888)));
            TestBackend.idle();
            Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            draw(main.getWindow().getDecorView(), 1280, canvas);
            int[] bar = new int[2];
            main.findViewById(R.id.tab_rg).getLocationInWindow(bar);
            draw(tab.getWindow().getDecorView(), bar[1], canvas);
            File png = new File(dir, "tab-" + (i + 1) + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("wrote " + png.getAbsolutePath());
        }
    }

    private static void draw(View root, int height, Canvas canvas) {
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, height);
        root.draw(canvas);
    }
}
