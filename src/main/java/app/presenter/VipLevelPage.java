/*
 * Builds a VIP level table and a progress display from two parallel fixed arrays, one giving the
 * minimum experience for VIP0 to VIP10 and the other the coin bonus shown for each level. init
 * fills both arrays and pushes the table to the panel, so it must run before setUserLevel.
 * setUserLevel then places an experience value between two adjacent thresholds and sets the bar.
 */
package app.presenter;

import android.app.Activity;
import app.ui.VipPanel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class VipLevelPage extends BasePresenter {

    private VipPanel levelView;

    /**
     * 经验级别数据
     */
    private int[] expThresholds;
    /**
     * 金币加成数据
     */
    private String[] coinBonuses;
    /**
     * Row 0 holds the column titles, and rows 1 to 11 hold one level each under the keys vip,
     * experience and coin.
     */
    private ArrayList<Map<String, String>> levelRows;

    public VipLevelPage(Activity activity) {
        super(activity);
    }

    @Override
    public void init() {
        levelView = new VipPanel(activity);

        expThresholds = new int[]{0, 100, 500, 1000, 2000, 5000, 10000, 20000,
                50000, 100000, 1000000};
        coinBonuses = new String[]{"0%", "1%", "2%", "3%", "4%", "5%", "6%",
                "7%", "8%", "9%", "10%"};
        buildLevelRows();
    }

    public VipPanel getLevelView() {
        return levelView;
    }

    @Override
    public void refresh() {
        // do nothing here
    }

    private void buildLevelRows() {
        levelRows = new ArrayList<Map<String, String>>();
        Map<String, String> map = new HashMap<String, String>();
        map.put("vip", "等级");
        map.put("experience", "所需经验");
        map.put("coin", "每日任务金币加成");
        levelRows.add(map);
        for (int i = 0; i < expThresholds.length; i++) {
            map = new HashMap<String, String>();
            map.put("vip", "VIP" + i);
            map.put("experience", expThresholds[i] + "");
            // coinBonuses is read with the same index, so it must be at least as long as
            // expThresholds.
            map.put("coin", coinBonuses[i]);
            levelRows.add(map);
        }

        levelView.setPrivilegeTable(levelRows);
    }

    public void setUserLevel(String userUrl, int exp) {
        levelView.setAvatar(userUrl);
        updateProgress(exp);
    }

    private void updateProgress(int exp) {
        // The default keeps index + 1 on the last valid index. For example, exp 750 breaks at
        // 1000, giving index 2, a range from 500 to 1000, a gap of 250, progress 50 and labels
        // from VIP2 to VIP3; exp 1000 gives index 3 and progress 0.
        int index = expThresholds.length - 2;
        for (int i = 0; i < expThresholds.length; i++) {
            if (exp < expThresholds[i]) {
                index = i - 1;
                break;
            }
        }

        // If exp is at or beyond the top threshold, the loop never breaks and index stays on the
        // last bracket. The bar then shows it full with no gap. A negative exp breaks at i=0, so
        // index becomes -1 and the lookups go out of bounds.
        int gap = Math.max(0, expThresholds[index + 1] - exp);
        final int START = expThresholds[index];
        final int END = expThresholds[index + 1];
        final String START_TEXT = "VIP" + index;
        final String END_TEXT = "VIP" + (index + 1);

        levelView.setExperience("" + exp, "" + gap);
        levelView.setVipInfo("" + START, START_TEXT, "" + END, END_TEXT);
        levelView.setProgress((int) Math.min(100, (exp - START) * 100.0 / (END - START)));
    }
}
