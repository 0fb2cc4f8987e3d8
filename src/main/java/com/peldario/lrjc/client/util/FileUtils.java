/*
 * Reads a whole file into a UTF-8 string and deletes single files or whole directory trees,
 * working on the file system directly with no state kept.
 */
package com.peldario.lrjc.client.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件读取与删除。
 */
public class FileUtils {

	/**
	 * 读取文本文件全部内容（UTF-8）；文件不存在或读取失败时返回 null。
	 */
	public static String readFile(String path) {
		File file = new File(path);
		// A missing path or a directory returns null before any stream is opened.
		if (!file.isFile()) {
			return null;
		}
		InputStream in = null;
		try {
			in = new FileInputStream(file);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			return out.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 删除文件；目录连同其中的内容一起删除。
	 */
	public static boolean deleteFile(File file) {
		// listFiles gives null for a plain file, which ends the recursion. Children go first
		// because a directory can only be deleted once it is empty, and only the top delete's
		// result is returned.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteFile(child);
			}
		}
		return file.delete();
	}
}
