/*
 * Edits the current user's profile. The nickname and sign are changed through
 * PersonInfoChangeActivity, and the avatar through the camera or the gallery followed by a system
 * crop. Each sub-screen returns to onActivityResult under its own request code, which updates the
 * view and the presenter's cached user message, and for the avatar uploads the scaled bitmap. The
 * camera path writes to a file whose URI is kept in imageUri and saved across instance-state
 * restores, because the crop step needs it after the camera returns. On back, any changed values
 * are packed into a RESULT_OK intent for the caller.
 */
package com.peldario.lrjc.client.activitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.LinearLayout;

import app.presenter.AvatarUploadPresenter;

import app.ui.PersonInfoPage;
import app.ui.TitleBarPage;

import listener.OnViewClickListener;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.dialog.PhotoSelectDialog;
import com.peldario.lrjc.client.type.TResResultUserMessage;
import com.peldario.lrjc.client.util.ImageLoader;
import com.peldario.lrjc.client.util.StringUtils2;
import com.peldario.lrjc.client.util.ToastUtils;

import java.io.File;
import java.net.URI;

public class PersonInfoActivity extends BaseActivity implements OnViewClickListener,
        PhotoSelectDialog.OnPhotoSourceListener {

    private AvatarUploadPresenter infoPresenter;
    private PersonInfoPage infoView;
    private TitleBarPage titleBar;
    private String userId;
    private String userName;
    private String userImg;
    private String userSign;
    private PhotoSelectDialog avatarDialog;
    /**
     * File URI of the pending camera capture; it is set in onCameraSelected and read when
     * REQUEST_CAMERA returns.
     */
    private URI imageUri;
    private Bitmap avatarBitmap;
    /**
     * These three hold edits made in this session. back() returns them, and any left null counts
     * as unchanged for the caller.
     */
    private String newNickName;
    private String newSign;
    private String newImage;
    /**
     * Request codes must stay distinct, because onActivityResult routes results by them alone.
     */
    private final int REQUEST_NICK_NAME = 111;
    private final int REQUEST_SIGN = 222;
    public final int REQUEST_CAMERA = 333;
    public final int REQUEST_GALLERY = 444;
    public final int REQUEST_CROP = 555;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the pending capture URI when the activity is recreated, so a camera result that
        // arrives afterwards can still be cropped.
        if (savedInstanceState != null) {
            imageUri = (URI) savedInstanceState.getSerializable("image_uri");
        }
        setContentView(R.layout.activity_main);
        LinearLayout mainLayout = (LinearLayout) findViewById(R.id.ll_main);
        infoPresenter = new AvatarUploadPresenter(this);
        titleBar = new TitleBarPage(this);

        infoView = infoPresenter.getAvatarView();
        infoView.setViewClickListener(this);
        titleBar.setViewClickListener(this);
        mainLayout.addView(titleBar.getView());
        mainLayout.addView(infoView.getView());
        titleBar.setTitle("个人信息");
        userId = intent.getStringExtra("user_id");
        userName = intent.getStringExtra("user_name");
        userImg = intent.getStringExtra("user_img");
        userSign = intent.getStringExtra("user_sign");
        // The arguments go in the order sign, image, name.
        infoPresenter.setProfileFields(userSign, userImg, userName);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("image_uri", imageUri);
    }

    @Override
    public void onViewClick(int the_id, int item) {
        switch (the_id) {
            case R.id.bt_back:
                back();
                break;
            case R.id.ll_picture:
                if (avatarDialog == null) {
                    avatarDialog = new PhotoSelectDialog(this, this);
                }
                avatarDialog.showWithAnimation();
                break;
            case R.id.ll_nick_name:
                Intent nickNameIntent = new Intent(this, PersonInfoChangeActivity.class);
                nickNameIntent.putExtra("user_id", userId);
                nickNameIntent.putExtra("user_name", userName);
                nickNameIntent.putExtra("isNickName", true);
                startActivityForResult(nickNameIntent, REQUEST_NICK_NAME);
                overrideSlideInTransition();
                break;
            case R.id.ll_sign:
                Intent signIntent = new Intent(this, PersonInfoChangeActivity.class);
                signIntent.putExtra("user_id", userId);
                signIntent.putExtra("user_sign", userSign);
                signIntent.putExtra("isNickName", false);
                startActivityForResult(signIntent, REQUEST_SIGN);
                overrideSlideInTransition();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_NICK_NAME || requestCode == REQUEST_SIGN) {
                // The edit screen returns the new text in the message extra for both request
                // codes.
                String editString = data.getStringExtra("message");
                TResResultUserMessage userMessage = infoPresenter.getUserMessage();
                if (requestCode == REQUEST_NICK_NAME) {
                    newNickName = editString;
                    infoView.setNickName(editString);
                    userMessage.getData().setNick_name(editString);
                } else if (requestCode == REQUEST_SIGN) {
                    newSign = editString;
                    infoView.setSign(editString);
                    userMessage.getData().setUser_sign(editString);
                }
                // After either field changes, the edited user message is saved under the
                // user_message key.
                infoPresenter.saveData(userMessage, "user_message");
            } else if (requestCode == REQUEST_CAMERA) {
                // Converts the java.net.URI to an android Uri through its string form; imageUri
                // must still hold the value set in onCameraSelected.
                startCrop(Uri.parse("" + imageUri));

            } else if (requestCode == REQUEST_GALLERY) {
                // The gallery returns the chosen image's content Uri, which goes through the same
                // crop as a camera shot.
                Uri uri = data.getData();
                startCrop(uri);

            } else if (requestCode == REQUEST_CROP) {
                try {
                    // Because startCrop sets return-data=true, the crop result arrives as a Bitmap
                    // in the data extra.
                    avatarBitmap = (Bitmap) data.getParcelableExtra("data");
                    avatarBitmap = ImageLoader.scaleBitmap(avatarBitmap, 40);
                    infoView.setAvatar(avatarBitmap);
                    infoPresenter.uploadAvatar(avatarBitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void startCrop(Uri uri) {
        // Asks the system crop activity for a square crop that comes back directly as a bitmap in
        // the result.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1); // 裁剪框比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 450); // 输出图片大小
        intent.putExtra("outputY", 450);
        intent.putExtra("outputFormat", "PNG");
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, REQUEST_CROP);
    }

    @Override
    public void onCameraSelected() {
        // Capture needs mounted external storage; without it a toast is shown and nothing is
        // started.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File imageStorageDir = new File(Environment.getExternalStorageDirectory()
                    + "/myimage/");
            if (!imageStorageDir.exists()) {
                imageStorageDir.mkdirs();
            }
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The timestamped name gives each capture its own file in the myimage directory.
            File file = new File(imageStorageDir, String.valueOf(System.currentTimeMillis())
                    + ".jpg");
            imageUri = file.toURI();
            // With EXTRA_OUTPUT set, the camera writes the full photo to this file instead of
            // returning a thumbnail, which is why the result is read back through imageUri.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            // 设置录制视频质量，可选的值：MediaStore.EXTRA_VIDEO_QUALITY，0--低质量，1--高质量
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);

            startActivityForResult(intent, REQUEST_CAMERA);
        } else {
            ToastUtils.showToast(this, "没有储存卡");
        }
    }

    @Override
    public void onSelectPhotoSelected() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                REQUEST_GALLERY);
    }

    @Override
    public void back() {
        // The uploaded image URL is read from the presenter at exit; in this class newImage is set
        // only here.
        newImage = infoPresenter.getImageUrl();
        // A result is set only when at least one field changed; otherwise the caller receives no
        // result intent and keeps its values.
        if (StringUtils2.allNotEmpty(newNickName) || StringUtils2.allNotEmpty(newSign)
                || StringUtils2.allNotEmpty(newImage)) {
            Intent intent = new Intent();
            intent.putExtra("newNickName", newNickName);
            intent.putExtra("newSign", newSign);
            intent.putExtra("newImage", newImage);
            setResult(RESULT_OK, intent);
        }
        super.back();
    }
}
