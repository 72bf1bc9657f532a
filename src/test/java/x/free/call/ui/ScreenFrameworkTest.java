/*
 * Checks shared screen pieces under Robolectric. These are the about screen's text, the crash
 * handler the app installs and its restart screen, and the search bar fragment that feeds a shared
 * view model and the event bus. The last is the fast scroller's touch handling over a synthetic
 * 40-row list. The fast-scroller test builds its views by hand with fixed pixel sizes and no
 * density scaling, so handle positions, fractions and rows can be traced exactly.
 */
package x.free.call.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calberio.nocrashlib.CrashActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.App;
import unnamed.ContactSearchViewModel;
import unnamed.EventBus;
import unnamed.FastScrollAdapter;
import x.free.call.R;
import x.free.call.message.HomeActivity;
import x.free.call.ui.about.AboutActivity;
import x.free.call.ui.base.FastScroller;
import x.free.call.ui.base.SearchBarFragment;

@RunWith(RobolectricTestRunner.class)
public class ScreenFrameworkTest {

    @Test
    public void aboutShowsNameAndVersion() {
        AboutActivity activity = Robolectric.setupActivity(AboutActivity.class);
        assertEquals("Free Call", ((TextView) activity.findViewById(R.id.about_name)).getText().toString());
        assertEquals("Version 2.2.0 (518)", ((TextView) activity.findViewById(R.id.about_version)).getText().toString());
        // The action bar title matches the name shown in the body.
        assertEquals("Free Call", activity.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void uncaughtExceptionOpensCrashScreenThatRestarts() {
        Robolectric.setupActivity(AboutActivity.class);
        // Invoking the default handler directly delivers the exception as if the main thread had
        // thrown it. The handler responds by starting the crash screen.
        Thread.getDefaultUncaughtExceptionHandler()
                .uncaughtException(Looper.getMainLooper().getThread(), new IllegalStateException("boom"));
        Intent crash = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CrashActivity.class.getName(), crash.getComponent().getClassName());

        CrashActivity activity = Robolectric.buildActivity(CrashActivity.class, crash).setup().get();
        // The crash screen shows the exception's toString: the class name, a colon, then the
        // message.
        assertEquals("java.lang.IllegalStateException: boom",
                ((TextView) activity.findViewById(R.id.tv_error)).getText().toString());
        activity.findViewById(R.id.restart_btn).performClick();
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), restart.getComponent().getClassName());
        // Restart also finishes the crash screen, so it does not stay in the back stack behind
        // home.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void searchBarSendsQueryAndCancelClearsIt() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        SearchBarFragment fragment = new SearchBarFragment();
        // commitNow attaches the fragment synchronously, so its views exist for the assertions
        // right after.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        List<Integer> events = new ArrayList<>();
        // Records the type of each event the app's bus delivers to this subscriber.
        EventBus.INSTANCE.subscribe(activity, App.instance.getEventBus(), event -> {
            events.add(event.type);
            return kotlin.Unit.INSTANCE;
        });
        // The model is scoped to the activity, so it is the same instance the fragment writes its
        // query to.
        ContactSearchViewModel model = ViewModelProviders.of(activity).get(ContactSearchViewModel.class);
        // The cancel button is hidden while the input is empty.
        assertEquals(View.INVISIBLE, fragment.mSearchCancel.getVisibility());

        fragment.mSearchInput.setText("ann");
        // Each text change reaches the model immediately, without idling the looper.
        assertEquals("ann", model.getQuery().getValue());
        assertEquals(View.VISIBLE, fragment.mSearchCancel.getVisibility());

        // Cancel clears the input, which resets the query to empty and hides the button again.
        fragment.mSearchCancel.performClick();
        assertEquals("", fragment.mSearchInput.getText().toString());
        assertEquals("", model.getQuery().getValue());
        assertEquals(View.INVISIBLE, fragment.mSearchCancel.getVisibility());
        assertEquals(934734011, (int) events.get(0));
    }

    @Test
    public void fastScrollerDragScrollsListAndShowsSection() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        RecyclerView list = new RecyclerView(activity);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        Sections adapter = new Sections();
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
        FastScroller scroller = new FastScroller(activity, null);
        TextView bubble = new TextView(activity);
        bubble.setId(R.id.fastscroller_bubble);
        View handle = new View(activity);
        handle.setId(R.id.fastscroller_handle);
        // The bubble is 40 x 40 px. The handle's 40 px height sets the track length of 800 - 40 =
        // 760 used below.
        scroller.addView(bubble, new RelativeLayout.LayoutParams(40, 40));
        scroller.addView(handle, new RelativeLayout.LayoutParams(20, 40));
        // Called by hand because the children were added in code, not inflated; the ids set above
        // let the scroller find them.
        scroller.onFinishInflate();
        // attach links the scroller to the adapter's section titles and to the layout manager it
        // scrolls.
        scroller.attach(adapter, layoutManager);
        FrameLayout root = new FrameLayout(activity);
        // The list and the scroller share an area 100 px wide and 800 px tall, so a touch's y maps
        // directly onto the scroller's height.
        root.addView(list, new FrameLayout.LayoutParams(100, 800));
        root.addView(scroller, new FrameLayout.LayoutParams(100, 800));
        activity.setContentView(root);
        // Runs the first layout so the list and scroller have their sizes before any touch.
        shadowOf(Looper.getMainLooper()).idle();

        // Touches left of the 24dp strip are not the scroller's.
        assertFalse(scroller.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 400)));
        // x = 95 lies in the right-edge strip. The handle centres on the finger: 400 - 40/2 = 380,
        // and 380 / 760 = 0.5, which is row 20 of 40, shown as S20.
        assertTrue(scroller.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 95, 400)));
        assertEquals(View.VISIBLE, bubble.getVisibility());
        assertEquals("S20", bubble.getText().toString());
        assertEquals(380f, handle.getY(), 0f);
        // The scroll is applied through posted work, so the looper is idled before the first
        // visible row is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(20, layoutManager.findFirstVisibleItemPosition());

        // The handle clamps to the bottom, which pins the fraction to 1 and the list to its last item.
        scroller.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 95, 790));
        // y = 790 would put the handle at 770, past the 760 limit, so it stops at 760.
        assertEquals(760f, handle.getY(), 0f);
        // At fraction 1 the section is that of row 39, so the row index is capped at count - 1
        // rather than reaching 40.
        assertEquals("S39", bubble.getText().toString());
        scroller.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 95, 5));
        // y = 5 would put the handle above 0, so it clamps to the top, giving fraction 0 and row
        // 0.
        assertEquals("S0", bubble.getText().toString());
        scroller.onTouchEvent(touch(MotionEvent.ACTION_UP, 95, 5));
        // Lifting the finger hides the bubble.
        assertEquals(View.INVISIBLE, bubble.getVisibility());
        // invalidateSections ran three times over the four touches the scroller accepted; only the
        // total is pinned.
        assertEquals(3, adapter.scrollEnds);
    }

    private static MotionEvent touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The down time and event time are both now, with no meta keys pressed.
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    /**
     * Forty fixed rows of 50 px titled S0 to S39. invalidateSections only counts calls, so the
     * test can see how often the scroller asks for fresh sections.
     */
    static final class Sections extends RecyclerView.Adapter<RecyclerView.ViewHolder>
            implements FastScrollAdapter<RecyclerView.ViewHolder> {
        int scrollEnds;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = new View(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(100, 50));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return 40;
        }

        @Override
        public String getSectionTitle(int position) {
            return "S" + position;
        }

        @Override
        public void invalidateSections() {
            scrollEnds++;
        }
    }
}
