/*
 * JSON helpers for module results. apiJsonResult builds an {errno, errmsg, result} object,
 * apiJsonSuccResult fills it with code 0 and "success", and jsonArrayToList turns an array of
 * objects into a list of string maps.
 */
package com.dorrobex.moduleSchedule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Util {

	static public int SUCC_CODE = 0;
	
	/**
	 * 构造JSON结果
	 */
	public static JSONObject apiJsonResult(Integer code, String msg, Map<String, Object> data) throws JSONException {
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("errno", code);
		jsonObj.put("errmsg", msg);
		// With null data the "result" key is left out entirely.
		if (data != null) {
			JSONObject jsonDataObj = new JSONObject(data);
			jsonObj.put("result", jsonDataObj);
		}
		return jsonObj;
	}
	
	public static JSONObject apiJsonSuccResult(Map<String, Object> data) throws JSONException {
		return apiJsonResult(SUCC_CODE, "success", data);
	}
    
    
	public static List<Object> jsonArrayToList(JSONArray jsonArray) {
	       ArrayList<Object> list = new ArrayList<Object>();
	       try {
		       for (int i = 0; i < jsonArray.length(); i++) {
		           // Each element must be a JSON object, and getString turns each value into its
		           // string form.
		           JSONObject jsonObj = jsonArray.getJSONObject(i);
	               Iterator<String> keyit = jsonObj.keys();
	               HashMap<String,String> objmap = new HashMap<String,String>();
	               while (keyit.hasNext()) {
	            	   String key = keyit.next();
	            	   objmap.put(key, jsonObj.getString(key));
	               }	    	   
		           list.add(objmap);
		       }
	       } catch (JSONException e) {
	    	   // One element that is not an object makes the whole method return null rather than
	    	   // a partial list.
	    	   list = null;
	       }
	       return list;
	}
}
