/*
 * Builds the lucky-number calculation text for one period and shows it in a TimeBetCalculateView;
 * init must run before showLuckyCalc.
 */
package app.presenter;

import android.app.Activity;

import app.ui.TimeBetCalculateView;
import com.peldario.lrjc.client.type.TResResultDetailOfPeriodData;

/**
 * 幸运号计算
 */
public class LuckyNumberPresenter extends BasePresenter {
    private TimeBetCalculateView luckyView;

    public LuckyNumberPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public void init() {
        luckyView = new TimeBetCalculateView(activity);
    }

    public TimeBetCalculateView getLuckyView() {
        return luckyView;
    }

    @Override
    public void refresh() {

    }

    /**
     * Example: sumNumber 123456 and numAll 100 give 123456 % 100 = 56, then 56 + 10000001 =
     * 10000057. Null data leaves the view unchanged; a numAll of 0 throws ArithmeticException.
     */
    public void showLuckyCalc(TResResultDetailOfPeriodData data) {
        if (data != null) {
            long sumNumber = data.getSumNumber();
            int numAll = Integer.parseInt(data.getNumAll());
            StringBuilder sb = new StringBuilder();
            sb.append("数值A%奖品所需人次（取余）+ 10000001");
            sb.append("\n= " + sumNumber + "%" + numAll + " + 10000001");
            sb.append("\n= " + ((sumNumber % numAll) + 10000001));
            luckyView.setLuckyNum(sb.toString());
        }
    }
}
