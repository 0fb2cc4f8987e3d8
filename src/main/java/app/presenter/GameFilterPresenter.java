/*
 * Keeps the user's selected game ids in ascending order in a TreeMap and persists them through
 * getGameIds and saveGameIds as a comma-separated string. init creates the view and loads the
 * saved selection. toggleGame flips one id, rebuilds the string and refuses to leave the selection
 * empty. Otherwise it saves the string, updates the view and sends a broadcast so other screens
 * can react to the change.
 */
package app.presenter;

import android.app.Activity;
import android.content.Intent;

import app.ui.HomeMenuView;

import com.peldario.lrjc.client.util.EventReporter;
import com.peldario.lrjc.client.util.StringUtils2;
import com.peldario.lrjc.client.util.ToastUtils;

import java.util.Comparator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class GameFilterPresenter extends BasePresenter {
    private HomeMenuView view;
    /**
     * Each id is stored as both key and value, so the map works as a sorted set.
     */
    private Map<Integer, Integer> selectedGames;

    public GameFilterPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public void init() {
        this.view = new HomeMenuView(activity);
        selectedGames = new TreeMap<Integer, Integer>(
                new Comparator<Integer>() {
                    @Override
                    public int compare(Integer lhs, Integer rhs) {
                        return lhs.compareTo(rhs);
                    }
                });
        loadSelected();
    }

    @Override
    public void refresh() {
    }

    public HomeMenuView getView() {
        return this.view;
    }

    public void loadSelected() {
        String selected = getGameIds();
        // Each comma-separated token becomes an Integer key; for example "3,1" gives keys 1 and 3,
        // while the view receives the saved string unchanged.
        String[] menus = selected.split(",");
        for (String item : menus) {
            selectedGames.put(Integer.valueOf(item), Integer.valueOf(item));
        }
        view.setSelectedMenus(selected);
    }

    public void toggleGame(int gameId) {
        if (selectedGames.get(gameId) == null) {
            selectedGames.put(gameId, gameId);
        } else {
            selectedGames.remove(gameId);
            // The event is reported only when a game is removed, not when it is added.
            switch (gameId) {
            case 1:
                EventReporter.reportEvent(activity, "select_lol");
                break;
            case 2:
                EventReporter.reportEvent(activity, "select_dota");
                break;
            case 3:
                EventReporter.reportEvent(activity, "select_hs");
                break;
            // Case 21 falls through to default, which only breaks.
            case 21:
                EventReporter.reportEvent(activity, "select_fast4ward");
            default:
                break;
            }
        }

        Set<Integer> keys = selectedGames.keySet();
        String val = "";
        // Keys come out in ascending order; for example, keys 1 and 3 build "1,3," before the
        // trailing comma is cut.
        for (Integer key : keys) {
            Integer selectedGameId = selectedGames.get(key);
            val += StringUtils2.allNotEmpty(selectedGameId + "") ? selectedGameId
                    + ","
                    : "";
        }
        // at least one game must stay selected
        if (StringUtils2.isEmpty(val)) {
            // Putting the removed id back leaves the selection unchanged, and nothing is saved or
            // broadcast.
            selectedGames.put(gameId, gameId);
            ToastUtils.showToast(activity, "请至少选择一种游戏");
        } else {
            if (StringUtils2.allNotEmpty(val) && val.endsWith(",")) {
                val = val.substring(0, val.length() - 1);
            }
            saveGameIds(val);
            view.setSelectedMenus(val);
            Intent intent = new Intent(
                    "com.peldario.lrjc.client.homemenu.game.change");
            activity.sendBroadcast(intent);
        }
    }

}
