/*
 * Downloads a URL over HTTP into a temporary file in a directory on external storage and, in most
 * methods, moves it onto a final file, returning a status code. downloadXml, httpToLocal and
 * httpToLocal_2 report their outcome through the static back, which every path sets before
 * returning. httpToTemp returns the temp file itself instead. Directories and final paths come
 * from Configs. The directory is only created when external storage is mounted; otherwise creating
 * the temp file can throw, which ends in the catch.
 */
package com.garvavia.network;

import android.os.Environment;

import com.garvavia.app.Configs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * @ClassName:DownloadJsonToLocal
 * @Description:下载json
 */
public class DownloadJsonToLocal {

	/**
	 * Status from the latest call of downloadXml, httpToLocal or httpToLocal_2; one value shared
	 * by all three because it is static.
	 */
	private static int back = 0;

	/**
	 * Content length the server declared in downloadXml; -1 when it sends none, which passes the
	 * size check below.
	 */
	private static int count = 0;

	/**
	 * 
	 * @Title:downloadXml
	 * @Description:下载服务器端资源
	 * @param urlStr
	 *            下载路径
	 * @return int 1 成功并替换 2 更新失败,删除临时文件,保留旧文件 3 未连接成功服务器,不能下载 4 下载异常
	 */

	public static int downloadXml(String urlStr) {
		// Any exception, such as a failed temp file creation, a bad URL or a timeout, lands in the
		// catch and yields 4.
		try {
			// 用于缓存下载
			String dir = Environment.getExternalStorageDirectory()
					+ Configs.jsonpath;
			if (Environment.MEDIA_MOUNTED.equals(Environment
					.getExternalStorageState())) {
				File file = new File(dir);
				if (!file.exists()) {
					file.mkdirs();
				}
			}

			// 给下载的文件起个临时文件名,下载完成后重命名为正式文件;
			String tempfileName = "jwzt" + System.currentTimeMillis();
			// dir and the temp name are joined without a separator, so Configs.jsonpath must end
			// with one for the file to land inside dir.
			File tempFile = new File(dir + tempfileName);
			if (!tempFile.exists()) {
				tempFile.createNewFile();
			}

			URL url = new URL(urlStr);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setDoInput(true);
			// 设置读取超时
			conn.setReadTimeout(8000);
			// 设置连接超时
			conn.setConnectTimeout(10000);
			conn.setRequestMethod("GET");
			conn.connect();
			int resCode = conn.getResponseCode();
			System.out.println("it=====HttpURLConnection==" + resCode);
			if (resCode == HttpURLConnection.HTTP_OK) {
				count = conn.getContentLength();
				InputStream is = conn.getInputStream();
				FileOutputStream fos = new FileOutputStream(tempFile);
				byte[] buf = new byte[4096];
				int len;
				while ((len = is.read(buf)) != -1) {
					fos.write(buf, 0, len);
				}
				fos.close();
				is.close();
				// 计算文件长度
				long lenght = tempFile.length();
				// Keeps the file when the bytes written reach the declared length: declared 5000
				// with 5000 written gives 1, with 4000 written gives 2 and the temp file is
				// deleted.
				if (count <= lenght) {
					/* 重命名正式名称 */
					File file = new File(dir, String.valueOf(urlStr.hashCode())
							+ ".txt");
					tempFile.renameTo(file);
					back = 1;
				} else {

					tempFile.delete();
					back = 2;// 2有新的,更新失败
				}

			} else {
				// 若连接不成功，不能实现下载，删除临时文件
				if (tempFile.exists()) {
					tempFile.delete();
				}
				back = 3;
			}

		} catch (Exception e) {
			e.printStackTrace();
			back = 4;
		}
		return back;
	}
	
	
	
	
	/**
	 * Requests urlStr with index appended as text, so a urlStr ending in "p=" with index 3
	 * requests "p=3". Returns 1 for no update, 2 for replaced, 3 for a non-200 response, 4 for an
	 * exception.
	 */
	public static int httpToLocal(String urlStr,int index){
		HttpURLConnection conn = null;
		InputStream inputStream = null;
		FileOutputStream out = null;
		BufferedReader buffer = null;
		
		String tempName;
		File tempfile = null;
		try {
			// The directory and the final file path are both derived by Configs from the same
			// urlStr without the index.
			String dir = Configs.getDirPath(urlStr);
			if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
				File file = new File(dir);
				if (!file.exists()) {
					file.mkdirs();
				}
			}
			// 给下载的文件起个临时文件名,下载完成后重命名为正式文件;
			tempName = "jwzt_" + System.currentTimeMillis();
			tempfile = new File(dir + tempName);
			if (!tempfile.exists()) {
				tempfile.createNewFile();
			}

			String getUrl = urlStr+index;
        URL url = new URL(getUrl);
        //使用HttpURLConnection打开连接
        conn = (HttpURLConnection) url.openConnection();
		conn.setDoInput(true);
		conn.setConnectTimeout(3000); //设置连接超时为 3 秒
		conn.setReadTimeout(4000); //设置读取超时为 4 秒
        conn.connect();
        System.out.println("length:"+conn.getContentLength()+
        		conn.getContentType()
        		);

        int resCode = conn.getResponseCode();
        if(resCode==HttpURLConnection.HTTP_OK){
        	inputStream= conn.getInputStream();
            buffer = new BufferedReader(new InputStreamReader(inputStream));
            String strLine = "";
            // Only the first line is checked for the NoUpdate marker; in that case nothing is
            // written, the temp file is removed and the existing final file stays.
            strLine = buffer.readLine();
            
            if(strLine!=null&&strLine.contains("NoUpdate")){
            	tempfile.delete();
            	back = 1;
            }else{
            	out = new FileOutputStream(tempfile);
            	// The first line is written separately because the check above already consumed
            	// it; every line is rewritten ending in CRLF, whatever line endings the server
            	// sent.
            	out.write((strLine+"\r\n").getBytes());
            	while ((strLine = buffer.readLine()) != null) {
                    out.write((strLine+"\r\n").getBytes());
                }
            	
            	File newFile = new File(Configs.getFilePath(urlStr));
            	// The old final file is deleted first so that the rename can take its place.
            	if(newFile.exists()){
            		newFile.delete();
            	}
				newFile.createNewFile();
				tempfile.renameTo(newFile);
				back = 2;
            }
            
            buffer.close();
            // 无需更新时未打开输出流
            if(out!=null){
            	out.close();
            }
            inputStream.close();
            conn.disconnect();
        }else{
        	tempfile.delete();
			back = 3;
        }
			
		} catch (Exception e) {
			e.printStackTrace();
			if(tempfile.exists()){
				tempfile.delete();
			}
			back = 4;
		} 
	return back;
	}
	
	/**
	 * Same flow as httpToLocal, but it requests urlStr unchanged, has no NoUpdate check and gives
	 * the temp name a .txt suffix; it returns 2, 3 or 4.
	 */
	public static int httpToLocal_2(String urlStr){

		HttpURLConnection conn = null;
		InputStream inputStream = null;
		FileOutputStream out = null;
		BufferedReader buffer = null;
		
		String tempName;
		File tempfile = null;
		try {
			String dir = Configs.getDirPath(urlStr);
			if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
				File file = new File(dir);
				if (!file.exists()) {
					file.mkdirs();
				}
			}
			// 给下载的文件起个临时文件名,下载完成后重命名为正式文件;
			tempName = "jwzt_" + System.currentTimeMillis();
			tempfile = new File(dir+tempName + ".txt");
			if (!tempfile.exists()) {
				tempfile.createNewFile();
			}

        URL url = new URL(urlStr);
        //使用HttpURLConnection打开连接
        conn = (HttpURLConnection) url.openConnection();
		conn.setDoInput(true);
		conn.setConnectTimeout(3000); //设置连接超时为 3 秒
		conn.setReadTimeout(4000); //设置读取超时为 4 秒
        conn.connect();

        int resCode = conn.getResponseCode();
        if(resCode==HttpURLConnection.HTTP_OK){
        	inputStream= conn.getInputStream();
            buffer = new BufferedReader(new InputStreamReader(inputStream));
            String strLine = "";
            out = new FileOutputStream(tempfile);
            while ((strLine = buffer.readLine()) != null) {
                out.write((strLine+"\r\n").getBytes());
            }
            File newFile = new File(Configs.getFilePath(urlStr));
            if(newFile.exists()){
            	newFile.delete();
            }
			newFile.createNewFile();
			tempfile.renameTo(newFile);
			back = 2;
            buffer.close();
            out.close();
            inputStream.close();
            conn.disconnect();
        }else{
        	tempfile.delete();
			back = 3;
        }
			
		} catch (Exception e) {
			e.printStackTrace();
			if(tempfile.exists()){
				tempfile.delete();
			}
			back = 4;
		} 
	return back;
		
	}
	
		
	/**
	 * Returns the temp File in every case. It is deleted on a non-200 response or a failed
	 * download, so callers should check exists() before reading.
	 */
	public static File httpToTemp(String urlStr){

		HttpURLConnection conn = null;
		InputStream inputStream = null;
		FileOutputStream out = null;
		BufferedReader buffer = null;
		
		String tempName;
		File tempfile = null;
		try {
			String dir = Configs.getDirPath(urlStr);
			if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
				File file = new File(dir);
				if (!file.exists()) {
					file.mkdirs();
				}
			}
			// 下载到临时文件temp;
			tempName = "temp";
			tempfile = new File(dir+tempName);
			if (!tempfile.exists()) {
				tempfile.createNewFile();
			}

        URL url = new URL(urlStr);
        //使用HttpURLConnection打开连接
        conn = (HttpURLConnection) url.openConnection();
		conn.setDoInput(true);
		conn.setConnectTimeout(3000); //设置连接超时为 3 秒
		conn.setReadTimeout(4000); //设置读取超时为 4 秒
        conn.connect();

        int resCode = conn.getResponseCode();
        if(resCode==HttpURLConnection.HTTP_OK){
        	inputStream= conn.getInputStream();
            buffer = new BufferedReader(new InputStreamReader(inputStream));
            String strLine = "";
            out = new FileOutputStream(tempfile);
            while ((strLine = buffer.readLine()) != null) {
                out.write((strLine+"\r\n").getBytes());
            }
			
            buffer.close();
            out.close();
            inputStream.close();
            conn.disconnect();
        }else{
        	tempfile.delete();
        }
			
		} catch (Exception e) {
			e.printStackTrace();
			// The null check covers an exception thrown before tempfile is assigned.
			if(tempfile!=null&&tempfile.exists()){
				tempfile.delete();
			}
		} 
	// After a non-200 response or an exception the File points at a deleted path; it is null only
	// if something before its assignment threw.
	return tempfile;
		
	}
	

}
