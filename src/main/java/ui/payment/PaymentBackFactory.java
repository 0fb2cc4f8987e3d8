/*
 * Back-click factory tied to a PaymentMethodPage that also creates the BackClickListener handed to
 * the payment channel list.
 */
package ui.payment;

public abstract class PaymentBackFactory extends  BackClickFactory{

    /**
     * The same page as the inherited field, kept with its narrower type.
     */
    final PaymentMethodPage payPage;

    public PaymentBackFactory(PaymentMethodPage page) {
        super(page);
        payPage = page;
    }

    public abstract BackClickListener createBackListener();

}
