/*
 * One album image: its id, a thumbnail path, a full image path, and a selection flag that starts
 * as false.
 */
package com.peldario.lrjc.client.type;

import java.io.Serializable;

/**
 * 对应相册中的每张图片
 */
public class ImageItem implements Serializable {
	public String imageId;
	public String thumbnailPath;
	public String imagePath;
	public boolean isSelected = false;
}
