/*
 * Checks how a title bar page routes clicks and shows its buttons, under Robolectric. setUp builds
 * a bare activity, creates the page on it and installs a listener. The listener records each
 * callback as a (view id, position) pair in clicks, which the tests then read in arrival order.
 */
package app.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.peldario.lrjc.client.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import listener.OnViewClickListener;

@RunWith(RobolectricTestRunner.class)
public class BasePageTest {

    private TitleBarPage titleBar;
    private final List<int[]> clicks = new ArrayList<int[]>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        titleBar = new TitleBarPage(activity);
        // Each callback appends, so clicks.get(0) is the first click performed; the position is
        // kept so the value the page passes can be checked as well.
        titleBar.setListener(new OnViewClickListener() {
            @Override
            public void onViewClick(int viewId, int position) {
                clicks.add(new int[] { viewId, position });
            }
        });
    }

    @Test
    public void clickOnAPageViewReachesTheListenerWithThatViewsId() {
        titleBar.getRootView().findViewById(R.id.bt_back).performClick();
        titleBar.getRootView().findViewById(R.id.ib_right).performClick();

        assertEquals(2, clicks.size());
        assertEquals(R.id.bt_back, clicks.get(0)[0]);
        // The back button's click reports position 0; only its position is checked, not the right
        // button's.
        assertEquals(0, clicks.get(0)[1]);
        assertEquals(R.id.ib_right, clicks.get(1)[0]);
    }

    @Test
    public void backButtonAndLeftButtonHideEachOther() {
        View back = titleBar.getRootView().findViewById(R.id.bt_back);
        View left = titleBar.getRootView().findViewById(R.id.ib_left);

        // Each setter makes its own button visible and the other one gone, so the test turns on
        // the left button first and then the back button, checking both views after each call.
        titleBar.setLeftVisible(true);
        assertEquals(View.VISIBLE, left.getVisibility());
        assertEquals(View.GONE, back.getVisibility());

        titleBar.setBackVisible(true);
        assertEquals(View.VISIBLE, back.getVisibility());
        assertEquals(View.GONE, left.getVisibility());
    }
}
