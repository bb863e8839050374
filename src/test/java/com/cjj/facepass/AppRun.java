/*
 * Launches FPReportActivity in Robolectric with native graphics against a running report server
 * and runs the main looper until the day report has filled the VIP total. It then walks the
 * window's views depth first to print visible texts, and draws the decor view into a bitmap
 * written as PNG.
 */
package com.cjj.facepass;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aqr.facepass.R;
import com.cjj.facepass.feature.report.FPReportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as its host would, against the report server that the README starts: waits
 * until the day report has loaded, prints the texts on the screen and saves it to
 * target/screen.png. Run alone: mvn -B test -Dtest=AppRun -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun
{
    @Test
    public void run() throws Exception
    {
        final FPReportActivity activity = Robolectric.buildActivity(FPReportActivity.class).setup().get();
        // Fails through waitFor's assertion if no reply has filled tvVipTotal within its time
        // limit.
        ServerTestBase.waitFor(() -> ((TextView) activity.findViewById(R.id.tvVipTotal)).length() > 0);
        View screen = activity.getWindow().getDecorView();
        printTexts(screen);
        // The bitmap takes the laid-out window's size; native graphics mode lets draw render real
        // pixels into it.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png"))
        {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void printTexts(View view)
    {
        // Only non-empty texts that have some part on screen are printed; getGlobalVisibleRect is
        // false for hidden or clipped views.
        if (view instanceof TextView && ((TextView) view).length() > 0 && view.getGlobalVisibleRect(new Rect()))
        {
            System.out.println(((TextView) view).getText());
        }
        // The loop condition also tests the type, so a leaf view runs no iterations and the
        // recursion ends there.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
        {
            printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
