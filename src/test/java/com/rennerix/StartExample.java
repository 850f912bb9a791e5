package com.rennerix;

import android.graphics.Bitmap;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;

/**
 * The start command (see README): runs the app from SplashActivity against the replacement server,
 * started in-process, and saves a picture of the screen it reaches as target/start-screen.png.
 * Surefire's default run leaves it out; `-Dtest=StartExample` runs it. The picture shows the screen
 * when the command also sets -Drobolectric.graphicsMode=NATIVE (Robolectric's native graphics library
 * exists for Linux x86_64 only); otherwise it is blank and the printed text tells what is on screen.
 */
public class StartExample extends AppTestBase {

    @Test
    public void start() throws Exception {
        // The server starts with its topics only; one member asks a question so the feed lists something.
        ask(newMember("小明"), "第一次来，大家平时都在哪里找好书？");
        startApp();
        View screen = main.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
        Bitmap picture = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        screen.draw(new android.graphics.Canvas(picture));
        File out = new File(System.getProperty("user.dir"), "target/start-screen.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Reached page " + main.getCurrentPage() + "; screenshot: " + out + "\nOn screen:\n" + text(screen));
    }
}
