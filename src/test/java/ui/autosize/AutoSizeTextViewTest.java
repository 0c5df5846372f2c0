package ui.autosize;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AutoSizeTextViewTest {

    // Built as AppConfig's splash view builds it: sizes set in code, no attributes.
    @Test
    public void sizesClampTheTextWhenDrawn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AutoSizeTextView view = new AutoSizeTextView(activity);
        view.setmMaxTextSize(12f);
        view.setmMinTextSize(10f);
        view.setmMargin(4f);
        view.setLayoutParams(new ViewGroup.LayoutParams(100, 20));
        Canvas canvas = new Canvas(Bitmap.createBitmap(50, 20, Bitmap.Config.ARGB_8888));
        view.setText("ab");
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, 30f);
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20, View.MeasureSpec.EXACTLY));
        view.draw(canvas);
        assertEquals(12f, view.getTextSize(), 0.01f);

        // a text too long for the width shrinks no further than the minimum
        view.setText("abcdefghijklmnopqrstuvwxyzabcdefghijklmnopqrstuvwxyz");
        view.draw(canvas);
        assertEquals(10f, view.getTextSize(), 0.01f);

        // a shorter text that fits grows back to the maximum
        view.setText("ab");
        view.draw(canvas);
        assertEquals(12f, view.getTextSize(), 0.01f);
    }
}
