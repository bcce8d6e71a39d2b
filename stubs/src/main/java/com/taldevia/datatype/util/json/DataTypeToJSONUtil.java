// Stand-in for the maker's library (com.taldevia), which no registry serves: only the members this project calls.
package com.taldevia.datatype.util.json;

import com.taldevia.datatype.color.ColorEnum;
import com.taldevia.datatype.email.Email;
import com.taldevia.datatype.password.Password;

import org.json.JSONArray;
import org.json.JSONObject;

// Puts a value under its key; a null value puts nothing
public final class DataTypeToJSONUtil {

	private DataTypeToJSONUtil() {
	}

	public static void setString(JSONObject aJson, String aKey, String aValue) {
		if (aValue != null) {
			aJson.put(aKey, aValue);
		}
	}

	public static void setInteger(JSONObject aJson, String aKey, Integer aValue) {
		if (aValue != null) {
			aJson.put(aKey, aValue.intValue());
		}
	}

	public static void setBoolean(JSONObject aJson, String aKey, Boolean aValue) {
		if (aValue != null) {
			aJson.put(aKey, aValue.booleanValue());
		}
	}

	public static void setEnum(JSONObject aJson, String aKey, Enum<?> aValue) {
		if (aValue != null) {
			aJson.put(aKey, aValue.name());
		}
	}

	public static void setEmail(JSONObject aJson, String aKey, Email aValue) {
		if (aValue != null) {
			aJson.put(aKey, aValue.toString());
		}
	}

	public static void setPassword(JSONObject aJson, String aKey, Password aValue) {
		if (aValue != null) {
			aJson.put(aKey, aValue.toString());
		}
	}

	public static void setColor(JSONObject aJson, String aKey, ColorEnum aValue) {
		setEnum(aJson, aKey, aValue);
	}

	public static void setStringArrayArray(JSONObject aJson, String aKey, String[][] aValue) {
		if (aValue != null) {
			JSONArray anArray = new JSONArray();
			for (String[] anItem : aValue) {
				anArray.put(new JSONArray(anItem));
			}
			aJson.put(aKey, anArray);
		}
	}
}
