/*
 * Publishes a post with optional images. Images are uploaded one at a time under request code
 * 100022, and each returned id is appended to image_id with a trailing comma. Once the last needed
 * upload returns, publish sends the post with those ids under code 100023. setDraft must supply
 * the content, location and visibility before publish runs, and the view supplies the images that
 * uploadIndex points into. A successful publish closes the activity with RESULT_OK; a failure at
 * either step resets the counter and the id string and hides the loading indicator.
 */
package app.presenter;

import android.app.Activity;
import android.graphics.Bitmap;

import app.api.RequestCallback;
import app.api.ResponseListener;
import app.ui.PublishView;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.app.LRJCApplication;
import com.peldario.lrjc.client.type.TResResultSimple;
import com.peldario.lrjc.client.util.ImageLoader;
import com.peldario.lrjc.client.util.ToastUtils;

public class PublishPresenter extends BasePresenter implements ResponseListener {

    private PublishView publishView;

    private boolean isPublic;
    private String content, location;
    /**
     * Counts finished uploads and is also the index of the next image to send from the view's
     * image list.
     */
    private int uploadIndex = 0;
    /**
     * Example: after two uploads returning ids 11 and 12 this holds "11,12,".
     */
    private String image_id = "";
    private RequestCallback photoCallback, publishCallback;

    public PublishPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public void init() {
        publishView = new PublishView(activity);
    }

    @Override
    public void refresh() {

    }

    public PublishView getPublishView() {
        return publishView;
    }

    public void publish() {
        publishCallback = new RequestCallback(activity, 100023, this);
        // A public post sends "7" as allow_see and a private one sends "0".
        String allow_see = isPublic ? "7" : "0";
        apiClient.insertDynamic(getUserId(), allow_see, publishView
                .getContent(), image_id, content, location, publishCallback);
    }

    public void setDraft(String content, String location, boolean isPublic) {
        this.content = content;
        this.location = location;
        this.isPublic = isPublic;
    }

    public void uploadImage(Bitmap bitmap) {
        try {
            apiClient = LRJCApplication.getApiClient();
            photoCallback = new RequestCallback(activity, 100022, this);
            apiClient.uploadFile(ImageLoader.encodeBitmap(bitmap), photoCallback);
        } catch (Exception ex) {
            // Only an exception thrown while encoding or sending is caught here. It hides the
            // loading indicator but leaves uploadIndex and image_id unchanged.
            ex.printStackTrace();
            publishView.dismissLoading();
        }
    }

    @Override
    public void onResult(int requestCode, Object result, Exception e) {
        if (result != null) {
            if (requestCode == 100022) {
                uploadIndex++;

                TResResultSimple photoBean = (TResResultSimple) result;
                //取到上传图片的Id
                String getData = photoBean.getData().toString();
                image_id += getData + ",";
                // When the view reports its maximum reached, exactly three uploads are made before
                // publishing. Below the maximum the list's last entry is not uploaded: with 3
                // entries, images 0 and 1 are sent and publish runs when uploadIndex reaches 2.
                if (publishView.isMaxReached()) {
                    if (uploadIndex == 3) {
                        publish();
                    } else {
                        uploadImage((Bitmap) publishView.getImageList()
                                .get(uploadIndex).get("itemImage"));
                    }
                } else if (uploadIndex < publishView.getImageList().size() - 1) {
                    uploadImage((Bitmap) publishView.getImageList().get(uploadIndex)
                            .get("itemImage"));
                } else if (uploadIndex == publishView.getImageList().size() - 1) {
                    publish();
                } else {
                    publishView.dismissLoading();
                    ToastUtils.showStyledToast(activity, "出现异常，请重试", 1);
                }
            } else if (requestCode == 100023) {
                // 处理发布结果
                ToastUtils.showStyledToast(activity, "动态发表成功", 1);
                publishView.dismissLoading();
                uploadIndex = 0;
                image_id = "";
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                activity.overridePendingTransition(R.anim.slide_no_move,
                        R.anim.slide_right_out);
            }
        } else {
            uploadIndex = 0;
            image_id = "";
            publishView.dismissLoading();
            ToastUtils.showStyledToast(activity, e.getMessage(), 1);
        }
    }

    @Override
    public void onError(int requestCode, int status, Throwable e) {
        if (requestCode == 100022 || requestCode == 100023) {
            // After a failed upload or publish the counter and id string start over, so a retry
            // uploads every image again.
            uploadIndex = 0;
            image_id = "";
        }
        publishView.dismissLoading();
    }
}
