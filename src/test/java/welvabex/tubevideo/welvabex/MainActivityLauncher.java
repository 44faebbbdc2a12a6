/*
 * Launches MainActivity with native graphics so views draw real pixels. It lets the main looper
 * settle, prints the visible texts in tree order, then draws the decor view into a bitmap of its
 * laid-out size and writes a PNG to a path relative to the working directory.
 */
package welvabex.tubevideo.welvabex;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Starts the app as its host does: prints the texts on MainActivity's screen and saves it as target/main-activity.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityLauncher {

  @Test
  public void start() throws Exception {
    View screen = Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView();
    shadowOf(Looper.getMainLooper()).idle();
    print(screen);
    // The size comes from the layout done by setup and the looper idle; a view that was never laid
    // out would have zero size here.
    Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
    screen.draw(new Canvas(bitmap));
    try (FileOutputStream out = new FileOutputStream("target/main-activity.png")) {
      // PNG is lossless, so the quality value of 100 has no effect.
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
  }

  private static void print(View view) {
    // A hidden or gone view skips its whole subtree, so text inside hidden groups is not printed.
    if (view.getVisibility() != View.VISIBLE) return;
    // Buttons and EditTexts are TextViews too, so their text is printed as well.
    if (view instanceof TextView) System.out.println(((TextView) view).getText());
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
    }
  }
}
