/*
 * Holds a LuckyRecordPage and fills it with a single LuckyRecordFragment for one date. When the
 * given date is empty, showRecords uses today's date formatted by DateUtils.dateFormat, and passes
 * the date to the fragment in its arguments under the key "date". refresh does nothing, and init
 * must run before showRecords because init creates the page.
 */
package app.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import app.ui.LuckyRecordPage;
import com.peldario.lrjc.client.fragment.LuckyRecordFragment;
import com.peldario.lrjc.client.util.DateUtils;
import com.peldario.lrjc.client.util.StringUtils2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LuckyRecordFragmentPresenter extends BasePresenter {

    private LuckyRecordPage recordView;

    public LuckyRecordFragmentPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public void init() {
        recordView = new LuckyRecordPage(activity);
    }

    @Override
    public void refresh() {

    }

    public LuckyRecordPage getRecordView() {
        return recordView;
    }

    /**
     * 显示中奖记录，日期为空时取当天
     */
    public void showRecords(String date) {
        if (StringUtils2.isEmpty(date)) {
            date = DateUtils.dateFormat.format(new Date());
        }
        List<Fragment> list = new ArrayList<>();
        String now = date;
        LuckyRecordFragment fragment;
        Bundle args;
        // The page always receives a list with exactly one fragment, for the chosen date.
        fragment = new LuckyRecordFragment();
        args = new Bundle();
        args.putString("date", now);
        fragment.setArguments(args);
        list.add(fragment);
        recordView.setFragments(list);
    }
}
