/*
 * Renders the pager's number indicator over a RecyclerView and checks what it draws, then checks
 * the colours and offset of the line indicator style. IndicatorFactory builds an
 * IndicatorComponent from a style map giving its type, colour and text size. Its config is handed
 * to RecyclerPagerComponent as decorationConfig before onAttach, after which the list has exactly
 * one item decoration. The Canvas subclasses capture drawText and drawLine calls instead of
 * inspecting pixels.
 */
package app.ui.pager.indicator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kwad.v8.V8Object;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PagerIndicatorTest {

    @Test
    public void pagerWithNumberIndicator_drawsTheCurrentPageOverTheList() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IndicatorComponent indicator = new IndicatorFactory().create(activity, new ArrayList<>());
        HashMap<String, Object> style = new HashMap<>();
        style.put("type", "number");
        style.put("color", Color.YELLOW);
        style.put("textSize", 12);
        indicator.setStyle(style);

        RecyclerPagerComponent pager = new RecyclerPagerComponent(activity, new ArrayList<>());
        pager.onCreate();
        // direction, decorationConfig and scriptObject are all set before onAttach; the assertions
        // after it show a vertical layout manager and one decoration.
        pager.direction = 1;
        pager.decorationConfig = indicator.config;
        pager.scriptObject = new V8Object();
        pager.onAttach();
        assertEquals(LinearLayoutManager.VERTICAL, ((LinearLayoutManager) pager.getView().getLayoutManager()).getOrientation());
        assertEquals(1, pager.getView().getItemDecorationCount());

        RecyclerView list = pager.getView();
        // Five fixed 300x200 pages in a 300x200 list show one page at a time, so with the first
        // page in view the indicator reads 1/5.
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView page = new TextView(parent.getContext());
                page.setLayoutParams(new RecyclerView.LayoutParams(300, 200));
                return new RecyclerView.ViewHolder(page) { };
            }
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }
            public int getItemCount() { return 5; }
        });
        activity.setContentView(list);
        // The list is measured and laid out by hand so it has a size and laid-out children when
        // the decoration draws.
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 300, 200);

        final List<String> texts = new ArrayList<>();
        final List<Integer> colors = new ArrayList<>();
        Canvas canvas = new Canvas(Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, int start, int end, float x, float y, Paint paint) {
                texts.add(text.substring(start, end));
                colors.add(paint.getColor());
            }
        };
        // The total of 5 can't come from this new, empty State, so the decoration takes the count
        // from the list's adapter.
        list.getItemDecorationAt(0).onDrawOver(canvas, list, new RecyclerView.State());
        assertEquals(List.of("1/5"), texts);
        assertEquals(Color.YELLOW, (int) colors.get(0));

        // onDestroy also releases the V8 object given to the pager.
        pager.onDestroy();
        assertTrue(pager.scriptObject.isReleased());
    }

    @Test
    public void lineIndicator_drawsOneActiveAndTheRestInactive() {
        final List<Integer> colors = new ArrayList<>();
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawLine(float x0, float y0, float x1, float y1, Paint paint) {
                colors.add(paint.getColor());
            }
        };
        LineIndicatorStyle line = new LineIndicatorStyle();
        Paint paint = line.createPaint();
        // Both calls share one Paint: drawActive sets opaque white and drawInactive sets white at
        // alpha 0x66, in that order.
        line.drawActive(0, 0, 10, 0, 3, 1, paint, canvas);
        line.drawInactive(0, 0, 10, 0, paint, canvas);
        assertEquals(List.of(0xFFFFFFFF, 0x66FFFFFF), colors);
        // The leading offset is minus twice the item height, truncated to an int.
        assertEquals((int) (line.getItemHeight() * -2), line.getLeadingOffset());
    }
}
