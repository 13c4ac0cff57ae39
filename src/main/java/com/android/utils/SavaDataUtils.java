/*
 * Keeps one member record (uid, type and source id) as a single "##"-joined line in info.dat under
 * the app's internal files directory. saveUserInfo overwrites that file, readUserInfo parses it
 * back into a map keyed uid, type and comeid, and deleteUserInfo removes it. hasSDCard separately
 * reports whether external storage is mounted.
 */
package com.android.utils;

import android.os.Environment;

import com.android.DongSportApp;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public class SavaDataUtils {
	/**
	 * 会员信息 保存 用户名、type、来源 ##
	 * 
	 * @param uid
	 * @param type
	 * @param comeId
	 * @return 是否保存成功
	 */
	public static boolean saveUserInfo(String uid, String type, String comeId) {
		try {
			File file = new File(DongSportApp.mApp.getFilesDir(),
					"/info.dat");
			FileOutputStream fos = new FileOutputStream(file);
			// For example, "u1", "2" and "" give "u1##2##"; a null argument is written as the text
			// "null".
			String userInfo=uid+"##"+type+"##"+comeId;
			try {
				fos.write(userInfo.getBytes());
			} finally {
				fos.close();
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 读取会员信息
	 * 
	 * @return 含 uid、type、comeid 的 Map，出错时为 null
	 */
	public static Map<String, String> readUserInfo() {
		try {
			File file = new File(DongSportApp.mApp.getFilesDir(),
					"info.dat");
			Map<String, String> map=new HashMap<String, String>();
			// A missing file also has length 0, so it yields three empty strings rather than null.
			if(file.length()==0){
				map.put("uid", "");
				map.put("type", "");
				map.put("comeid", "");
				return map;
			}
			FileInputStream fis = new FileInputStream(file);
			BufferedReader bufferedreader = new BufferedReader(
					new InputStreamReader(fis));
			String readline = bufferedreader.readLine();
			bufferedreader.close();
			String uid="";
			String type="";
			String comeId="";
			// The limit -1 keeps trailing empty fields, so "u1##2##" gives three parts and comeId
			// becomes "".
			if(readline.split("##", -1).length>2){
				uid=readline.split("##")[0];
				type=readline.split("##", -1)[1];
				comeId=readline.split("##", -1)[2];
			}else{
				// A line with fewer than three fields, such as "u1##2", sets both type and comeId
				// to "-".
				uid=readline.split("##")[0];
				type="-";
				comeId="-";
			}
			map.put("uid", uid);
			map.put("type", type);
			map.put("comeid", comeId);
			return map;
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, including a null line from an unreadable file, returns null instead of
			// a map.
			return null;
		}

	}

	/**
	 * 删除会员信息
	 */
	public static void deleteUserInfo() {
		try {
			File file = new File(DongSportApp.mApp.getFilesDir(),
					"info.dat");
			// The result of delete is ignored; later reads see length 0 and return empty values.
			file.delete();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/*
	 * 判断是否有sd卡
	 */
	public static boolean hasSDCard() {
		String status = Environment.getExternalStorageState();

		// Only a read-write mount counts; a read-only mount returns false.
		return Environment.MEDIA_MOUNTED.equals(status);
	}
}
