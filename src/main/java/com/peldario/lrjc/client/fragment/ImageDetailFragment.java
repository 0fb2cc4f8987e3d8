/*
 * Shows one image by url in an ImageView wrapped by a PhotoViewAttacher, with a loading spinner
 * and toast messages on failure. newInstance stores the url in the arguments and onCreate reads it
 * back. onCreateView builds the ImageView, attaches the PhotoViewAttacher and finds the progress
 * bar, and onActivityCreated then starts the load. A tap on the photo finishes the host activity.
 */
package com.peldario.lrjc.client.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.photoView.PhotoViewAttacher;
import com.peldario.lrjc.client.util.ImageLoader;
import com.peldario.lrjc.client.util.ToastUtils;

/**
 * 图片详情fragment - 使用PhotoView - 使用加载组件
 */
public class ImageDetailFragment extends BaseFragment {

    /** 数据 */
    private String imageUrl;

    /** 控件 */
    private ImageView photoImageView;

    private ProgressBar progressBar;

    /** 效果 */
    private PhotoViewAttacher photoViewAttacher;

    /**
     * Passes the url through the arguments Bundle under "url", so it is still there when the
     * system recreates the fragment from its saved arguments.
     */
    public static ImageDetailFragment newInstance(String imageUrl) {
        final ImageDetailFragment f = new ImageDetailFragment();

        final Bundle args = new Bundle();
        args.putString("url", imageUrl);
        f.setArguments(args);

        return f;
    }

    /** 页面初始化 */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // imageUrl stays null when no arguments were set, and it is handed to displayImage as is.
        imageUrl = getArguments() != null ? getArguments().getString("url") : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 填充视图
        final View contentView = inflater.inflate(R.layout.image_detail_fragment, container, false);
        photoImageView = (ImageView) contentView.findViewById(R.id.image);
        // 赋予效果
        photoViewAttacher = new PhotoViewAttacher(photoImageView);
        // 退点图片退出
        photoViewAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {

            @Override
            public void onPhotoTap(View arg0, float arg1, float arg2) {
                // A tap on the photo closes the whole host activity, not just this fragment.
                getActivity().finish();
            }
        });
        progressBar = (ProgressBar) contentView.findViewById(R.id.loading);
        return contentView;
    }

    /**
     * 当activity初始化完成时
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 加载图片
        ImageLoader.displayImage(photoImageView, imageUrl, 0, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {
                // Each of the five FailReason types maps to a fixed message; a type outside these
                // leaves message null, and that null is passed to ToastUtils unchanged.
                String message = null;
                switch (failReason.getType()) {
                    case IO_ERROR:
                        message = "下载错误";
                        break;
                    case DECODING_ERROR:
                        message = "图片无法显示";
                        break;
                    case NETWORK_DENIED:
                        message = "网络有问题，无法下载";
                        break;
                    case OUT_OF_MEMORY:
                        message = "图片太大无法显示";
                        break;
                    case UNKNOWN:
                        message = "未知的错误";
                        break;
                }
                ToastUtils.showToast(activity, message);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                progressBar.setVisibility(View.GONE);
                // The attacher is told to update only after a successful load, since that is when
                // the image it works on changes.
                photoViewAttacher.update();
            }
        });
    }
}
