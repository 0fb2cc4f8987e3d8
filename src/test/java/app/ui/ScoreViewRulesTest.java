/*
 * Drives the bet screen's views directly on a bare activity. TwoWayScoreView is built with a
 * do-nothing listener and fed stats strings or match data, and ScoreGamblePage is clicked cell by
 * cell. Each check reads the text, color or enabled state of a child view found by id inside one
 * of the two panels or the six cells.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.type.TResResultMatchDetailData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import listener.OnViewClickListener;

/** The match bet screen's score views: odds and stakes become labels, a tapped score is the chosen one, bets close at the start. */
@RunWith(RobolectricTestRunner.class)
public class ScoreViewRulesTest {

    /**
     * A shared do-nothing listener; these tests look at view state, not at callbacks.
     */
    private static final OnViewClickListener NONE = new OnViewClickListener() {
        @Override
        public void onViewClick(int viewId, int position) {
        }
    };

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void oddsAndStakesBecomeEachPanelsLabels() {
        TwoWayScoreView view = new TwoWayScoreView(activity, NONE);
        View win = view.getRootView().findViewById(R.id.ll_score_csf);
        View firstBlood = view.getRootView().findViewById(R.id.ll_score_cyx);

        // The expectations show the first call filling the win panel: stakes 1 and 2 give team 1
        // the share 1 / (1 + 2), shown as 33%, and the odds pair is split at the bar. The empty
        // second call leaves the first-blood panel at its defaults.
        view.updateTeam1Stats("1", "2", "1.85|2.10");
        view.updateTeam2Stats("", "", "");

        assertEquals("赔率1.85", text(win, R.id.tv_team1_amount));
        assertEquals("赔率2.10", text(win, R.id.tv_team2_amount));
        assertEquals("33%", text(win, R.id.tv_team1_percent)); // team 1's share truncated, team 2 the rest
        assertEquals("67%", text(win, R.id.tv_team2_percent));
        assertEquals("赔率0.00", text(firstBlood, R.id.tv_team1_amount)); // no "|": no odds
        assertEquals("赔率0.00", text(firstBlood, R.id.tv_team2_amount));
        assertEquals("50%", text(firstBlood, R.id.tv_team1_percent)); // no stakes: an even split
        assertEquals("50%", text(firstBlood, R.id.tv_team2_percent));
    }

    @Test
    public void tappedScoreIsTheOnlyChosenOne() {
        ScoreGamblePage page = new ScoreGamblePage(activity, NONE);
        int[] cells = {R.id.layout1, R.id.layout2, R.id.layout3, R.id.layout4, R.id.layout5, R.id.layout6};
        String[] scores = {"3 : 0", "3 : 1", "3 : 2", "0 : 3", "1 : 3", "2 : 3"};
        // Before any tap no cell is chosen, which getSelectedIndex reports as -1.
        assertEquals(-1, page.getSelectedIndex());

        // Each pass taps one cell and then checks all six, so a cell chosen earlier must lose its
        // highlight when another is tapped, and every cell keeps its score label.
        for (int chosen = 0; chosen < cells.length; chosen++) {
            page.getRootView().findViewById(cells[chosen]).performClick();
            assertEquals(chosen, page.getSelectedIndex());
            for (int i = 0; i < cells.length; i++) {
                TextView score = (TextView) page.getRootView().findViewById(cells[i]).findViewById(R.id.tv_score);
                assertEquals(scores[i], score.getText().toString());
                // The chosen cell's score is drawn in the highlight color and the rest in the
                // plain color; the message names the cell and the tap, to identify a failing pass.
                assertEquals("cell " + i + " after tapping " + chosen, i == chosen ? Color.parseColor("#FB4544")
                        : Color.parseColor("#444f5d"), score.getCurrentTextColor());
            }
        }
    }

    @Test
    public void betsCloseOnceTheMatchHasStarted() {
        TwoWayScoreView view = new TwoWayScoreView(activity, NONE);
        View win = view.getRootView().findViewById(R.id.ll_score_csf);
        View firstBlood = view.getRootView().findViewById(R.id.ll_score_cyx);
        View[] buttons = {win.findViewById(R.id.btn_team1), win.findViewById(R.id.btn_team2),
                firstBlood.findViewById(R.id.btn_team1), firstBlood.findViewById(R.id.btn_team2)};

        // One hour before now (3600000 ms) is a match that has started, so all four bet buttons,
        // two per panel, are disabled; one hour ahead enables them again, showing the state is
        // worked out anew on each call.
        view.refreshBetEnabled(matchAt(System.currentTimeMillis() - 3600000));
        for (View button : buttons) {
            assertFalse(button.isEnabled());
        }
        view.refreshBetEnabled(matchAt(System.currentTimeMillis() + 3600000));
        for (View button : buttons) {
            assertTrue(button.isEnabled());
        }
    }

    private static TResResultMatchDetailData matchAt(long millis) {
        TResResultMatchDetailData match = new TResResultMatchDetailData();
        // Builds the smallest reply the data class is given here: only match_time, as a yyyy-MM-dd
        // HH:mm:ss string in the JVM's default time zone.
        match.populateFromJson("{\"match_time\":\"" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis)) + "\"}");
        return match;
    }

    /**
     * Looks the id up inside one panel, so the same id can be read from either panel.
     */
    private static String text(View panel, int id) {
        return ((TextView) panel.findViewById(id)).getText().toString();
    }
}
