/*
 * Shows a rule or help page in a web view by mapping a type key to a fixed address. init creates
 * the view and must run before showRule.
 */
package app.presenter;

import android.app.Activity;

import app.ui.HelpWebView;

public class RulePagePresenter extends BasePresenter{
    private HelpWebView view;

    public RulePagePresenter(Activity activity) {
        super(activity);
    }

    @Override
    public void init() {
        view = new HelpWebView(activity);
    }

    public HelpWebView getView() {
        return this.view;
    }

    @Override
    public void refresh() {

    }

    public void showRule(String type) {
        view.loadUrl(ruleUrl(type));
    }

    /**
     * A type that matches no key, including null, leaves the empty string, which is then passed to
     * loadUrl unchanged.
     */
    private String ruleUrl(String type) {
        String ruleUrl = "";
        if ("user_agreement".equals(type)) {
            ruleUrl = "http://rules.example/help/user.html";
        } else if ("rule_building".equals(type)) {
            ruleUrl = "http://rules.example/prix.html";
        } else if ("rule_competion".equals(type)) {
            ruleUrl = "http://rules.example/help/rule.html";
        } else if ("new_award".equals(type)) {
            ruleUrl = "http://rules.example/photo.html";
        } else if ("rule_dzp".equals(type)) {
            ruleUrl = "http://rules.example/help/dzp_rule.html";
        } else if ("rule_ssj".equals(type)) {
            ruleUrl = "http://rules.example/help/ssc_rule.html";
        } else if ("rule_scjs".equals(type)) {
            ruleUrl = "http://rules.example/help/car_simple.html";
        }
        return ruleUrl;
    }


}
