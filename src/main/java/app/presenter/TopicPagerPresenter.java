/*
 * Hosts a TopicView with two TopicFragment pages for one topic, one created with isLatset true and
 * one with false, and lets callers refresh both lists. init creates the view and an empty fragment
 * list. loadTopics then builds both fragments with their arguments and passes the list to the
 * view. Each call to loadTopics appends two more fragments to the same list.
 */
package app.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import app.api.ResponseListener;
import app.ui.TopicView;
import com.peldario.lrjc.client.fragment.TopicFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题详情页面
 */
public class TopicPagerPresenter extends BasePresenter implements ResponseListener {
    private TopicView topicView;
    private List<Fragment> fragments;

    public TopicPagerPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public void init() {
        topicView = new TopicView(activity);
        fragments = new ArrayList<Fragment>();
    }

    public TopicView getTopicView() {
        return topicView;
    }

    @Override
    public void onResult(int requestCode, Object obj, Exception exception) {
    }

    @Override
    public void onError(int requestCode, int error, Throwable exception) {

    }

    @Override
    public void refresh() {

    }

    public void loadTopics(String topicId) {
        TopicFragment latest = new TopicFragment();
        Bundle bundle = new Bundle();
        // TopicFragment has to read these exact keys, isLatset and topic_id.
        bundle.putBoolean("isLatset", true);//最新
        bundle.putString("topic_id", topicId);
        latest.setArguments(bundle);

        TopicFragment hot = new TopicFragment();
        // A new Bundle is needed here; reusing the first one would change isLatset for the latest
        // fragment too.
        bundle = new Bundle();
        bundle.putBoolean("isLatset", false);//最热
        bundle.putString("topic_id", topicId);
        hot.setArguments(bundle);

        fragments.add(latest);
        fragments.add(hot);
        topicView.setFragments(fragments);
    }

    public void refreshTopics() {
        // Only loadTopics adds to the list, so the cast holds for each entry; before loadTopics
        // the loop does nothing.
        for (int i = 0; i < fragments.size(); i++) {
            ((TopicFragment) fragments.get(i)).refreshList();
        }
    }
}
