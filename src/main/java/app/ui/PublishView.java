/*
 * Lets the user write text and pick up to three pictures for a post, shown in a grid whose last
 * cell is an add button while fewer than three pictures are chosen. imageList backs the grid and
 * ends with the shared addItem unless maxReached is set. A tap on that cell asks the page listener
 * to pick a picture, and a tap on any other cell offers to remove it. The host passes a chosen
 * file through setImagePath and then calls addImage, or starts the camera with launchCamera and
 * reads the file back through getPhotoUri. Text edits, removals and additions below the limit call
 * updateState, which tells the EditStateListener whether the post can be submitted.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.dialog.WaitingDialog;
import com.peldario.lrjc.client.util.ImageLoader;
import com.peldario.lrjc.client.util.StringUtils2;
import com.peldario.lrjc.client.widget.TextViewContent;
import listener.EditStateListener;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;

public class PublishView extends BasePage {
    private GridView gridView; // 图片展示排版 gridview
    private Bitmap addIcon; // 添加图标
    private String imagePath; // 图片路径
    /**
     * Picked pictures carry both itemImage and itemImagePath, while addItem carries only
     * itemImage, so the path key tells the two kinds of cell apart.
     */
    private ArrayList<HashMap<String, Object>> imageList; // item 数组
    private HashMap<String, Object> addItem; // 添加按钮对应的 item
    private SimpleAdapter imageAdapter; // 绑定布局和图像
    private TextViewContent contentText; // 编辑框

    private EditStateListener editStateListener;

    private final int mode = 1;
    private URI photoUri;

    private WaitingDialog loadingDialog;

    /**
     * True once three pictures are in the list; addItem is then absent and every grid cell is a
     * picture.
     */
    private boolean maxReached = false;
    /**
     * Mirrors the last value that updateState sent to editStateListener.
     */
    private boolean canSubmit = false;

    public PublishView(Activity activity) {
        super(activity, true);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_publish;
    }

    @Override
    public void initViews() {
        contentText = (TextViewContent) rootView.findViewById(R.id.et_publish);
        gridView = (GridView) rootView.findViewById(R.id.gridView1);

        // Decoded once and reused as the add cell's picture.
        addIcon = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.community_add);
        imageList = new ArrayList<HashMap<String, Object>>();
        addItem = new HashMap<String, Object>();

        addItem.put("itemImage", addIcon);
        imageList.add(addItem);

        imageAdapter = new SimpleAdapter(activity, imageList,
                R.layout.griditem_addpic, new String[] { "itemImage" },
                new int[] { R.id.imageView1 });

        // SimpleAdapter's default image binding handles only resource ids and strings, so this
        // binder sets a Bitmap directly and returns true; returning false hands any other value
        // back to the default binding.
        imageAdapter.setViewBinder(new SimpleAdapter.ViewBinder() {
            @Override
            public boolean setViewValue(View view, Object data, String textRepresentation) {
                if ((view instanceof ImageView) && (data instanceof Bitmap)) {
                    ImageView iv = (ImageView) view;
                    Bitmap bm = (Bitmap) data;
                    iv.setImageBitmap(bm);
                    return true;
                }
                return false;
            }
        });

        gridView.setAdapter(imageAdapter);

    }

    @Override
    public void initListeners() {
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // 点击显示添加资源
                if (!maxReached && position == imageList.size() - 1) {
                    // This is the add cell: the keyboard is hidden and the page listener receives
                    // select_picture to start picking.
                    com.peldario.lrjc.client.util.KeyboardUtils.hideKeyboard(activity, contentText);
                    if (listener != null) {
                        listener.onViewClick(R.id.select_picture, 0);
                    }
                } else {
                    // Any picture cell lands here, and so does every cell once maxReached is set,
                    // because addItem is then gone and the last cell is a picture.
                    showRemoveDialog(position);
                }
            }
        });


        contentText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A leading space wipes the whole input instead of updating state, so the text
                // cannot keep a leading space.
                if (s.toString().startsWith(" ")) {
                    contentText.setText("");
                } else {
                    updateState();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Confirms, then deletes the cell at position; the grid shows imageList in order, so the
     * position indexes that list directly.
     */
    protected void showRemoveDialog(final int position) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setMessage("确认移除已添加图片吗？");
        dialog.setTitle("提示");
        dialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                arg0.dismiss();
                imageList.remove(position);
                // When the list was full, addItem had been removed, so it is appended again; e.g.
                // [a, b, c] minus index 1 gives [a, c, addItem].
                if (!imageList.contains(addItem)) {
                    imageList.add(addItem);
                }
                // At most two pictures remain after a removal, so the limit no longer holds.
                maxReached = false;
                imageAdapter.notifyDataSetChanged();
                updateState();
            }
        });
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                arg0.dismiss();
            }
        });
        dialog.create().show();
    }

    // 显示GridView
    public void addImage() {
        // Does nothing unless setImagePath has stored a path; the path is cleared at the end, so
        // each stored path is added once.
        if (!StringUtils2.isEmpty(imagePath)) {
            Bitmap bm = ImageLoader.decodeFile(imagePath);
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("itemImage", bm);
            map.put("itemImagePath", imagePath);
            imageList.add(map);

            // Size 4 means three pictures plus addItem, e.g. [a, b, addItem] plus c. addItem is
            // then dropped, leaving exactly three picture cells. Otherwise addItem is removed and
            // re-appended so it stays after the new picture.
            if (imageList.size() == 4) {
                maxReached = true;
                imageList.remove(addItem);
            } else {
                maxReached = false;
                imageList.remove(addItem);
                imageList.add(addItem);
                updateState();
            }

            // A fresh adapter with the same layout and binder is installed over the same
            // imageList.
            imageAdapter = new SimpleAdapter(activity, imageList,
                    R.layout.griditem_addpic, new String[] { "itemImage" },
                    new int[] { R.id.imageView1 });

            imageAdapter.setViewBinder(new SimpleAdapter.ViewBinder() {
                @Override
                public boolean setViewValue(View view, Object data, String textRepresentation) {
                    if ((view instanceof ImageView) && (data instanceof Bitmap)) {
                        ImageView iv = (ImageView) view;
                        Bitmap bm = (Bitmap) data;
                        iv.setImageBitmap(bm);
                        return true;
                    }
                    return false;
                }
            });

            gridView.setAdapter(imageAdapter);
            imageAdapter.notifyDataSetChanged();
            imagePath = null;

        }
    }

    public void setListener(EditStateListener listener) {
        this.editStateListener = listener;
    }

    private void updateState() {
        // Size below 2 means only addItem is present, so submitting is turned off just when there
        // is no picture and no text. setListener must have been called before the first text
        // change or picture.
        if (imageList.size() < 2 && contentText.getText().toString().length() == 0) {
            editStateListener.onEditStateChanged(false);
            canSubmit = false;
        } else {
            editStateListener.onEditStateChanged(true);
            canSubmit = true;
        }
    }

    public void setImagePath(String path) {
        imagePath = path;
    }

    public String getContent() {
        return contentText.getText().toString();
    }

    /**
     * Returns the live list, which may still end with addItem; callers can pick out the pictures
     * by their itemImagePath key.
     */
    public ArrayList<HashMap<String, Object>> getImageList() {
        return imageList;
    }

    public boolean isMaxReached() {
        return maxReached;
    }


    public void reset() {

    }

    // 启动摄像头拍照
    public void launchCamera() {
        // 判断是否有SD卡,如果有则使用SD卡存放图片
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // Shots go into a myimage folder under external storage, which is created when it does
            // not exist.
            File dirFile = new File(Environment.getExternalStorageDirectory() + "/myimage/");
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            // 启动相机程序
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The file is named by the current time in milliseconds. Its URI is kept in photoUri
            // so the host's result handling for request code 100 can read it back through
            // getPhotoUri, while the camera receives the same file as an android Uri.
            File cameraFile = new File(dirFile, String.valueOf(System.currentTimeMillis()) + ".jpg");
            photoUri = cameraFile.toURI();
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
            cameraIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
            activity.startActivityForResult(cameraIntent, 100);
        } else {
            Toast.makeText(activity, "没有储存卡", Toast.LENGTH_LONG).show();
        }
    }

    public URI getPhotoUri() {
        return photoUri;
    }

    public void setPhotoUri(URI photoUri) {
        this.photoUri = photoUri;
    }

    public void showLoading() {
        // Each call builds a new dialog and keeps only the latest one, so dismissLoading closes
        // only that one.
        loadingDialog = new WaitingDialog(activity);
        loadingDialog.setMessage("发表中,请稍候");
        loadingDialog.show();
    }

    public void dismissLoading() {
        // Covers a dismiss that comes before any showLoading call.
        if (loadingDialog != null) {
            loadingDialog.dismissDialog();
        }
    }

    public boolean isSubmittable() {
        return canSubmit;
    }

}
