/*
 * Stores string settings in the private "data" shared preferences file.
 */
package com.rennerix.util;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class PrefUtils {
    public static String getPref(Context context, String key) {
		SharedPreferences sp = context.getSharedPreferences("data", Context.MODE_PRIVATE);
		// A missing key reads as "".
		return sp.getString(key, "");	
    }
    
    public static void setPref(Context context, String key, String value) {
		SharedPreferences sp = context.getSharedPreferences("data", Context.MODE_PRIVATE);
		// Null and empty values both store "", so readers cannot tell them apart from a missing
		// key. commit writes synchronously.
		if(value!=null && value.length()>0){
			SharedPreferences.Editor editor = sp.edit();
			editor.putString(key, value);
			editor.commit();
		}else{
			SharedPreferences.Editor editor = sp.edit();
			editor.putString(key, "");
			editor.commit();
		}   	
    }
}
