package com.peldario.lrjc.client.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.peldario.lrjc.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The bet dialog's amount: held coins cap it (in whole hundreds), leading zeros go, an empty field is 0, the win follows the odds. */
@RunWith(RobolectricTestRunner.class)
public class MatchPayDialogTest {

    @Test
    public void amountIsCappedByTheBalanceAndShowsTheWin() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MatchPayDialog dialog = new MatchPayDialog(activity, null);
        dialog.setupWithTeam("1234", "Alpha", 1.85);
        dialog.show();
        TextView income = (TextView) dialog.findViewById(R.id.tv_income);
        // Starts at 100, and 100 x 1.85 = 185.
        assertEquals("100", dialog.getCoinText());
        assertEquals("预计可赢：185金币", income.getText().toString());

        // Asks for more than the 1234 held, so the amount becomes the balance cut to whole
        // hundreds, 1200, and 1200 x 1.85 = 2220.
        dialog.findViewById(R.id.btn_5000).performClick();
        assertEquals("1200", dialog.getCoinText()); // more than the 1234 held
        assertEquals("预计可赢：2220金币", income.getText().toString());

        // Four deletes clear the four digits of 1200; the empty field reads 0, and the next 0 key
        // adds no leading zero.
        for (int i = 0; i < 4; i++) {
            dialog.findViewById(R.id.btn_key_delete).performClick();
        }
        assertEquals("0", dialog.getCoinText());
        dialog.findViewById(R.id.btn_key_0).performClick();
        dialog.findViewById(R.id.btn_key_7).performClick();
        assertEquals("7", dialog.getCoinText());
        assertEquals("预计可赢：12金币", income.getText().toString()); // 7 x 1.85, cut to whole coins
    }
}
