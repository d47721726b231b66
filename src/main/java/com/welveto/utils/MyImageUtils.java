/*
 * Compresses images for upload and caching with three routines that follow one pattern: a
 * bounds-only decode reads the size, an inSampleSize is derived from the file's byte size (or from
 * a 400x800 box in getCacheImage), and the image is decoded smaller and written out as JPEG. The
 * single-URI compressImage targets 300 KiB and first runs compressImgByQuality. The list version
 * targets 100 KiB and rotates each image by its EXIF angle from getBitmapDegree. createImageFile
 * names the new files under the external-storage screenshots folder, and clearFile empties a
 * directory tree.
 */
package com.welveto.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.Date;
import java.util.List;

public class MyImageUtils {
	/**
	 * Static state written by the batch compressImage for each image in turn; it is shared by
	 * every caller.
	 */
	public static int degree;
	public static Bitmap bitmap;
	
	public static File compressImage(Uri imgUrl) {
		String srcPath = imgUrl.getPath();
		File srcPathFile = new File(srcPath);
		// 原图大小
		long srcPathFilesize = srcPathFile.length();
		File newfile = null;
		// Files under 300 KiB are returned as the source File itself, not a copy, so the caller
		// gets the original path back.
		if (srcPathFilesize < 300 * 1024) {// 如果小于300K就这样返回图片
			return srcPathFile;
		} else {
			BitmapFactory.Options opts = new BitmapFactory.Options();//1、压缩整个图片的大小
			opts.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(srcPath, opts);// 只读取图片的宽高
			int h = opts.outHeight;// 原始图片的高
			int w = opts.outWidth;// 原始图片的宽
			// Example: a 1,228,800 byte file gives 4.0, square root 2.0, and sampleSize (int)(2.0
			// + 0.5) = 2, halving each side.
			double scale = srcPathFilesize / (300 * 1024.0f);
			scale = Math.sqrt(scale);// 平方根
			int hh = (int) (h / scale); // 按照文件的总大小来计算
			int ww = (int) (w / scale);
			//2、压缩多大就设置为多大
			int sampleSize = (int) (scale + 0.5);
			opts.inSampleSize = sampleSize;// 设置缩放比例
			opts.outHeight = hh;
			opts.outWidth = ww;
			opts.inJustDecodeBounds = false;
			// 压缩图片.//3、真正压缩但没改变格式
			Bitmap bm = BitmapFactory.decodeFile(srcPath, opts);
			//4、在改变存储格式
			bm=compressImgByQuality(bm);
			
			File file = new File(createImageFile().getPath());
			FileOutputStream fos;
			try {
				fos = new FileOutputStream(file);
				bm.compress(Bitmap.CompressFormat.JPEG, 50, fos);// 这个地方设置质量为50
				fos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			MyLog.gj("sss ok =" + file.length());
			if (!bm.isRecycled()) {
				bm.recycle();
			} else {
				newfile = new File(createImageFile().getPath());
				copyFileUsingFileChannels(file, newfile);
				file = newfile;
			}
			return file;
		}
	}

	//批量压缩图片
		public static File[] compressImage(List<String> imgUrls) {
			int total=imgUrls.size();
			File[] newfiles = new File[total];
			for (int i = 0; i < imgUrls.size(); i++) {
				Log.e("要压缩图片的路径%s", imgUrls.get(i)+"--"+degree);
				String srcPath = imgUrls.get(i);
				File srcPathFile = new File(srcPath);
				// The EXIF angle is read for every image but applied only on the compress path
				// below; files under 100 KiB are kept as they are, unrotated.
				degree = getBitmapDegree(srcPath);
				Log.e("图片的旋转角度%s", degree+"");
				Log.e("要压缩的图片大小%s", "==="+srcPathFile.length());
				// 原图大小
				long srcPathFilesize = srcPathFile.length();
				File newfile = null;
				if (srcPathFilesize < 100 * 1024) {// 如果小于100K就这样返回图片
					newfiles[i] = srcPathFile;
				} else {
				BitmapFactory.Options opts = new BitmapFactory.Options();//1、压缩整个图片的大小
				opts.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(srcPath, opts);// 只读取图片的宽高
				int h = opts.outHeight;// 原始图片的高
				int w = opts.outWidth;// 原始图片的宽
				// A 409,600 byte file gives 4.0, root 2.0 and sampleSize 2.
				double scale = srcPathFilesize / (100 * 1024.0f);
				scale = Math.sqrt(scale);// 平方根
				int hh = (int) (h / scale); // 按照文件的总大小来计算
				int ww = (int) (w / scale);
				//2、压缩多大就设置为多大
				int sampleSize = (int) (scale + 0.5);
				opts.inSampleSize = sampleSize;// 设置缩放比例
				opts.outHeight = hh;
				opts.outWidth = ww;
				opts.inJustDecodeBounds = false;
				// 压缩图片.//3、真正压缩但没改变格式
				bitmap = BitmapFactory.decodeFile(srcPath, opts);		
				// rotateBitmapByDegree recycles the decoded bitmap when it returns a new rotated
				// one, so only the returned bitmap may be used after this.
				bitmap=rotateBitmapByDegree(bitmap,degree);
				
				File file = new File(createImageFile().getPath());//这是要存入的位置
				FileOutputStream fos;
				try {
					fos = new FileOutputStream(file);
					bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);// 这个地方设置质量为90
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				if (!bitmap.isRecycled()) {
					bitmap.recycle();
				} else {
					Log.e("压缩后的图片大小11%s", file.length()+"");
					newfile = new File(createImageFile().getPath());
					copyFileUsingFileChannels(file, newfile);
					file = newfile;
				}
				newfiles[i] = file;
			}
				// Both branches fill newfiles[i] first, so this read does not see null.
				Log.e("压缩后的图片大小%s", newfiles[i].length()+"图片张数="+total);
			}
			return newfiles;
		}
    //通过压缩质量，压缩图片大小，适用于上传图片
  	public static Bitmap compressImgByQuality(Bitmap image) {  
  		
  		 ByteArrayOutputStream baos = new ByteArrayOutputStream();  
  	        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);//质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中  
  	        int options = 100;  
  	        // Integer division makes the loop run while the JPEG is at least 301 KiB (308,224
  	        // bytes); each pass lowers quality by 10 and re-encodes from the same source bitmap.
  	        while ( baos.size()/1024 > 300) {  //循环判断如果压缩后图片是否大于300kb,大于继续压缩  
  	            options -=10;//每次都减少10  
  	            baos.reset();//重置baos即清空baos  
  	            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中  
  	            Log.e("TAG", "压缩--" + baos.size());  
  	        }  
  	        
  	        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中  
  		    
  		    Bitmap bitmap= BitmapFactory.decodeStream(isBm);//把ByteArrayInputStream数据生成图片  
  		    Log.e("压缩完成后的图片大小", bitmap.getByteCount()+"");
  		  // Falls back to the input bitmap if decoding the bytes yields null; the input is not
  		  // recycled in either case.
  		  if(bitmap!=null){
  			  return bitmap;
  		  }else{
  			  return image;
  		  }
  	} 
  	
	/**
	 * Fits the image into a 400x800 box with an integer sample size and returns the result of
	 * compress, or false when the output cannot be opened. For example, 1600x2400 gives scalew 4
	 * and scaleh 3, so the scale is 4.
	 */
	public static boolean getCacheImage(String srcPath, String cachePath) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// inJustDecodeBounds fills outWidth and outHeight without allocating pixels; it is reset
		// before the real decode.
		BitmapFactory.decodeFile(srcPath, options);

		options.inJustDecodeBounds = false;
		int w = options.outWidth;
		int h = options.outHeight;
		int hh = 800;// 这里设置高度为800
		int ww = 400;// 这里设置宽度为400
		int scale = 1;
		// Integer division: a side smaller than its box limit gives 0, e.g. width 300 against 400.
		int scalew = w / ww;
		int scaleh = h / hh;
		if (scalew > scaleh && w > ww) {
			scale = scalew;
		} else if (scalew < h && h > hh) {
			scale = scaleh;
		}
		options.inSampleSize = scale;// 设置缩放比例
		Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);

		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(new File(cachePath));
			boolean compressed = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.close();
			return compressed;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}

	public static Uri createImageFile() {
		// Timestamp plus four random digits from getRand, so calls in the same millisecond still
		// differ unless the digits also match.
		String imageFileName = new Date().getTime() + "" + getRand() + ".png";
		// Also sets the static storageDir, which holds the last directory used.
		storageDir = new File(Environment.getExternalStorageDirectory()
				+ File.separator + "yifulida" + File.separator + "photos"
				+ File.separator, "images/screenshots");
		if (!storageDir.exists()) {
			storageDir.mkdirs();
		}
		File file = new File(storageDir, imageFileName);
		return Uri.fromFile(file);
	}

	public static File storageDir;

	/**
	 * Deletes everything inside clearFile, depth first, but leaves clearFile itself; a plain file
	 * argument gets null from listFiles and nothing happens. Failed deletes are ignored.
	 */
	public static void clearFile(File clearFile) {
		File files[] = clearFile.listFiles();
		if (files != null) {
			for (int i = 0; i < files.length; i++) {
				if (files[i].isDirectory()) {
					clearFile(files[i]);
					try {
						files[i].delete();
					} catch (Exception e) {
					}
				} else {
					if (files[i].exists()) {
						clearFile(files[i]);
						try {
							files[i].delete();
						} catch (Exception e) {
						}

					}
				}
			}
		}
	}

	public static String getRand() {
		String string = "";
		for (int i = 0; i < 4; i++) {
			// Each pass appends one digit 0–9, so the result is four characters with leading zeros
			// kept, e.g. 0372.
			string += (int) (Math.random() * 10) + "";
		}
		return string;
	}

	public static void copyFileUsingFileChannels(File source, File dest) {
		FileChannel inputChannel = null;
		FileChannel outputChannel = null;
		try {
			inputChannel = new FileInputStream(source).getChannel();
			outputChannel = new FileOutputStream(dest).getChannel();
			outputChannel.transferFrom(inputChannel, 0, inputChannel.size());
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (inputChannel != null) inputChannel.close();
				if (outputChannel != null) outputChannel.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	// 读取图片属性：旋转的角度
	public static int getBitmapDegree(String path) {
		int degree = 0;
		try {
			// 从指定路径下读取图片，并获取其EXIF信息
			ExifInterface exifInterface = new ExifInterface(path);
			// 获取图片的旋转信息
			int orientation = exifInterface.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			// Only the three pure rotation values are mapped; a missing tag, flips and transposes
			// all leave 0, as does an IOException.
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}

	// 旋转图片
	public static Bitmap rotateBitmapByDegree(Bitmap bm, int degree) {
		Bitmap returnBm = null;

		// 根据旋转角度，生成旋转矩阵
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		try {
			// 将原始图片按照旋转矩阵进行旋转，并得到新的图片
			returnBm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(),
					bm.getHeight(), matrix, true);
		} catch (OutOfMemoryError e) {
		}
		if (returnBm == null) {
			returnBm = bm;
		}
		// The source is recycled only when a distinct bitmap was produced.
		if (bm != returnBm) {
			bm.recycle();
		}
		return returnBm;
	}
}
