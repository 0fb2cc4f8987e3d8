/*
 * Mutable group of album images: a bucket name, a list of ImageItem and a count field that is set
 * separately and not derived from imageList.
 */
package com.peldario.lrjc.client.type;

import java.util.List;

public class ImageBucket {
	public int count = 0;
	public String bucketName;
	public List<ImageItem> imageList;
}
