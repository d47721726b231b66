/*
 * Shrinks an image file and saves the result as a new PNG. A bounds-only decode reads the width
 * and height, and a sample size is derived from the square root of the file size over 100 KiB. The
 * image is then decoded at that reduced size and written into a timestamp-named file that
 * createImageFile places under the external-storage cache folder. copyFileUsingFileChannels copies
 * one file into another through NIO channels.
 */
package com.welveto.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.Date;

public class MyImagUtils {
	public static File compressImage(Uri imgUrl) {
		String srcPath = imgUrl.getPath();
		File srcPathFile=new File(srcPath);
		// 原图大小
		long srcPathFilesize = srcPathFile.length();
		BitmapFactory.Options opts = new BitmapFactory.Options();//1、压缩整个图片的大小
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(srcPath, opts);//只读取图片的宽高
MyLog.gj("压缩后的===btm格式大小="+BitmapFactory.decodeFile(srcPath).getByteCount());
		int h = opts.outHeight;// 原始图片的高
		int w = opts.outWidth;// 原始图片的宽
		// Pixel count falls with the square of the per-side sample size, hence the square root: a
		// 409,600 byte file gives 4.0, root 2.0, so sampleSize is (int)(2.0 + 0.5) = 2 and each
		// side is halved.
		double scale = srcPathFilesize / 102400.0f;
		scale=Math.sqrt(scale);//平方根
		int hh = (int)(h / scale); //按照文件的总大小来计算
		int ww = (int)(w / scale);
		int sampleSize  =(int) (scale + 0.5);
		opts.inSampleSize = sampleSize;// 设置缩放比例
		opts.outHeight = hh;
		opts.outWidth = ww;
		opts.inJustDecodeBounds = false;
		// 压缩图片
		Bitmap bm = BitmapFactory.decodeFile(srcPath, opts);
		File file = new File(MyImagUtils.createImageFile().getPath());
		FileOutputStream fos;
		try {
			fos = new FileOutputStream(file);
			// PNG is lossless, so Android ignores the quality value 80 here.
			bm.compress(Bitmap.CompressFormat.PNG, 80, fos);
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		MyLog.gj("sss ok =" + file.length());
		if (!bm.isRecycled()) {
			bm.recycle();
		} else {
			File newfile = new File(MyImagUtils.createImageFile().getPath());
			copyFileUsingFileChannels(file, newfile);
			file = newfile;
		}
		return file;
	}
	public static Uri createImageFile() {
		// The name is the current time in milliseconds, so two calls in the same millisecond
		// return the same file.
		String imageFileName = new Date().getTime()+".png";
		File mkdir = new File(Environment.getExternalStorageDirectory()
				+ File.separator + "yifulida" + File.separator+"photos"+File.separator, "images/cache");
		mkdir.mkdirs();
		File file = new File(mkdir, imageFileName);
		return Uri.fromFile(file);
	}
	 public static void copyFileUsingFileChannels(File source, File dest) {  
		 
	        FileChannel inputChannel = null;  
	        FileChannel outputChannel = null;  
	        try {  
	            inputChannel = new FileInputStream(source).getChannel();  
	            outputChannel = new FileOutputStream(dest).getChannel();  
	            // Copies from position 0 for the source's full size; an IOException is only
	            // printed, and both channels are closed in the finally block.
	            outputChannel.transferFrom(inputChannel, 0, inputChannel.size());  
	        }  
	        catch (IOException e) {  
	            e.printStackTrace();  
	        }  
	        finally {  
	            try {  
	                if (inputChannel != null) inputChannel.close();  
	                if (outputChannel != null) outputChannel.close();  
	            }  
	            catch (IOException e) {  
	                e.printStackTrace();  
	            }  
	        }  
	    }
}
