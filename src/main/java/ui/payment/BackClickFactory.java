/*
 * Abstract source of the back-button click listener, bound to one BaseHeaderPage.
 */
package ui.payment;

import android.view.View;

public abstract class BackClickFactory {

    final BaseHeaderPage page;

    public  BackClickFactory(BaseHeaderPage page){
        this.page = page;
    }

    public abstract View.OnClickListener createClickListener();
}
