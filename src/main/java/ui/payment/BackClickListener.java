/*
 * Click listener type used by payment channel lists and their back-click factories.
 */
package ui.payment;

import android.view.View;

public interface BackClickListener extends View.OnClickListener {
    // a marker.
}
