/*
 * Holds a Context for two helpers: converting dp to px with the screen density, and reading a file
 * fully into memory to return its bytes as Base64 text.
 */
package com.cynerix.aoyouframework.core;

import android.content.Context;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 通用工具：dp 转 px，读取图片文件为 Base64 文本（订单签名图上传用）
 */
public class Common {

	private Context context;

	public Common(Context context) {
		this.context = context;
	}

	/**
	 * dp 转 px（四舍五入）
	 */
	public int dip2px(float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to nearest; for example, 10 dp at density 2.75
		// gives 27.5 + 0.5 = 28 px.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 把图片文件读成 Base64 文本（不换行）；文件不存在或读取失败时返回空串
	 */
	public String GetImageBase64(String imagePath) {
		if (imagePath == null) {
			return "";
		}
		File file = new File(imagePath);
		if (!file.exists()) {
			return "";
		}
		InputStream in = null;
		try {
			in = new FileInputStream(file);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// The whole file is gathered in memory before encoding, so memory use grows with the
			// file size.
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			// NO_WRAP gives one line of Base64 with no line breaks.
			return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		} finally {
			// The stream is closed in finally, so it is closed both on success and after a read
			// error.
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
