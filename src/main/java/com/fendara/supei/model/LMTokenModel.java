/*
 * Stores the login token and user id in the private SharedPreferences file "loginToken", and reads
 * them back from it. Both save methods use commit, which writes synchronously, so a read right
 * after saving sees the new values. The readers return an empty string when nothing is stored, and
 * isLogin treats an empty token as logged out, using the application context.
 */
package com.fendara.supei.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.fendara.supei.LMApplication;

public class LMTokenModel extends LMBaseModel {

    public static void saveToken(String token, Context context){
        SharedPreferences sharedPreferences =context.getSharedPreferences("loginToken", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("loginToken", token);
        editor.commit();

    }
    /**
     * Writes both keys in one commit. The one-argument overload above leaves any stored userID
     * unchanged.
     */
    public static void saveToken(String token,String userId, Context context){
        SharedPreferences sharedPreferences =context.getSharedPreferences("loginToken", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("loginToken", token);
        editor.putString("userID",userId);
        editor.commit();

    }

    public static String token(Context context){
        SharedPreferences sharedPreferences =context.getSharedPreferences("loginToken", Context.MODE_PRIVATE);
        return sharedPreferences.getString("loginToken", "");

    }
    public static String userId(Context context){
        SharedPreferences sharedPreferences =context.getSharedPreferences("loginToken", Context.MODE_PRIVATE);
        return sharedPreferences.getString("userID", "");

    }

    /**
     * This is true only when a non-empty token has been saved.
     */
    public static boolean isLogin(){
       return !TextUtils.isEmpty(token(LMApplication.getContext()));
    }

}
