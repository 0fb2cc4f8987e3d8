/*
 * Builds a fixed list of three games, hands it to an adapter bound to the view, and handles a pick
 * from that list. init must run before getView or onItemClick, because it creates both the view
 * and the list, and the adapter calls back into onItemClick with a list position. A pick reports
 * an event chosen by game id, clears the first-run flag in shared preferences, and replaces the
 * current activity with the home screen.
 */
package app.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import app.listener.GameClickListener;
import app.ui.GameSelect2View;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.activitys.HomeActivity;
import com.peldario.lrjc.client.adapter.GameSelectAdapter;
import com.peldario.lrjc.client.type.GameData;
import com.peldario.lrjc.client.util.EventReporter;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 游戏选择
 */
public class GameSelectPresenter extends BasePresenter implements GameClickListener {

    private GameSelect2View view;

    private GameSelectAdapter gameAdapter;
    private List<GameData> games;

    public GameSelectPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public void init() {
        view = new GameSelect2View(activity);

        games = new ArrayList<GameData>();
        GameData lolGame = new GameData();
        lolGame.setName_cn("英雄联盟");
        lolGame.setName_en("League of Legends");
        lolGame.setImg(R.mipmap.game_lol);
        lolGame.setGame_id(1);
        GameData dodaGame = new GameData();
        dodaGame.setName_cn("刀塔");
        dodaGame.setName_en("Dota2");
        dodaGame.setImg(R.mipmap.game_dota2);
        dodaGame.setGame_id(2);
        GameData hearthGame = new GameData();
        hearthGame.setName_cn("炉石传说");
        hearthGame.setName_en("Hearth Stone");
        hearthGame.setImg(R.mipmap.game_lushi);
        hearthGame.setGame_id(3);

        // The display order is Dota2, then League of Legends, then Hearth Stone, which differs
        // from their ids 2, 1, 3. onItemClick maps positions back to ids through this list.
        games.add(dodaGame);
        games.add(lolGame);
        games.add(hearthGame);

        gameAdapter = new GameSelectAdapter(activity, games, this);
        view.setAdapter(gameAdapter);
    }

    @Override
    public void refresh() {
    }

    public GameSelect2View getView() {
        return view;
    }

    @Override
    public void onItemClick(int gameType) {
        // gameType is a list position, not an id. For example, position 0 gives id 2 and reports
        // "select_dota". A position outside 0 to 2 throws.
        int gameId = games.get(gameType).getGame_id();
        if (gameId == 2) {
            EventReporter.reportEvent(activity, "select_dota");
        } else if (gameId == 3) {
            EventReporter.reportEvent(activity, "select_hs");
        } else if (gameId == 1) {
            EventReporter.reportEvent(activity, "select_lol");
        }

        SharedPreferences pref = activity.getSharedPreferences("isFirstData",
                Context.MODE_PRIVATE);
        // commit writes synchronously, so the flag is stored before this activity finishes below.
        pref.edit().putBoolean("isFirst", false).commit();

        // 进入首页
        Intent intent = new Intent(activity, HomeActivity.class);
        intent.putExtra("update", true);
        activity.startActivity(intent);
        // Finishing this activity means pressing back from the home screen does not return to the
        // game selection.
        activity.finish();
    }

}
