package ui.autosize;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.gg.gjtcha.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AutoSizeTextViewTest {

    @Test
    public void styledSizes_clampTheTextWhenDrawn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.minTextSize, "10px")
                .addAttribute(R.attr.maxTextSize, "12px")
                .addAttribute(R.attr.margin, "4px")
                .build();
        AutoSizeTextView view = new AutoSizeTextView(activity, attrs);
        view.setLayoutParams(new ViewGroup.LayoutParams(50, 20));
        assertEquals(10f, view.getmMinTextSize(), 0.01f);
        assertEquals(4f, view.getmMargin(), 0.01f);

        Canvas canvas = new Canvas(Bitmap.createBitmap(50, 20, Bitmap.Config.ARGB_8888));
        view.setText("ab");
        view.measure(View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20, View.MeasureSpec.EXACTLY));
        view.draw(canvas);
        assertEquals(12f, view.getTextSize(), 0.01f);

        view.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, 5f);
        view.draw(canvas);
        assertEquals(10f, view.getTextSize(), 0.01f);
    }
}
