package com.live.cricket.match.worldcup2019.score;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.live.cricket.match.worldcup2019.score.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start command (README): runs the launcher in Robolectric against the stand-in server
 * (stubs/cricket-server), with its default data or the file given as -Dcricketserver.data=FILE,
 * waits for the LIVE list, prints the texts on screen and writes a screenshot. It asserts nothing
 * and is left out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h720dp")
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        MainActivity activity = launch();
        final View fragmentRoot = activity.findViewById(R.id.viewpager);
        // Either end state ends the wait (rows in the LIVE list, or the no-data view shown), so
        // data with no live match does not hang.
        waitFor(() -> {
            RecyclerView list = fragmentRoot.findViewById(R.id.today_recyclerview);
            View noData = fragmentRoot.findViewById(R.id.loutNoData);
            return (list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0)
                    || (noData != null && noData.getVisibility() == View.VISIBLE);
        });
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen texts:\n" + texts(root));

        // The bitmap has the decor view's laid-out size.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Set -Dscreenshot=FILE to change the path. The default is relative to the working
        // directory, so the absolute path is printed.
        File png = new File(System.getProperty("screenshot", "target/screenshot.png")).getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so Android ignores the quality argument.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png);
    }
}
