// Stand-in for the maker's library (com.taldevia), which no registry serves: only the members this project calls.
package com.taldevia.datatype.util.json;

import com.taldevia.datatype.color.ColorEnum;
import com.taldevia.datatype.email.Email;
import com.taldevia.datatype.password.Password;

import org.json.JSONArray;
import org.json.JSONObject;

// Reads the value under a key; null when the key is absent
public final class JSONToDataTypeUtil {

	private JSONToDataTypeUtil() {
	}

	public static String getString(JSONObject aJson, String aKey) {
		return aJson.has(aKey) ? aJson.getString(aKey) : null;
	}

	public static Integer getInteger(JSONObject aJson, String aKey) {
		return aJson.has(aKey) ? aJson.getInt(aKey) : null;
	}

	// The constant of the enum whose name matches the value, case ignored
	public static <T extends Enum<T>> T getEnum(JSONObject aJson, String aKey, Class<T> anEnumClass) {
		String aName = getString(aJson, aKey);
		if (aName == null) {
			return null;
		}
		for (T aConstant : anEnumClass.getEnumConstants()) {
			if (aConstant.name().equalsIgnoreCase(aName)) {
				return aConstant;
			}
		}
		throw new IllegalArgumentException("Unknown " + anEnumClass.getSimpleName() + "(" + aName + ") for key(" + aKey + ")");
	}

	public static boolean getBooleanPrimitive(JSONObject aJson, String aKey, boolean aDefault) {
		return aJson.has(aKey) ? aJson.getBoolean(aKey) : aDefault;
	}

	public static Email getEmail(JSONObject aJson, String aKey) {
		return aJson.has(aKey) ? new Email(aJson.getString(aKey)) : null;
	}

	public static Password getPassword(JSONObject aJson, String aKey) {
		return aJson.has(aKey) ? new Password(aJson.getString(aKey)) : null;
	}

	public static ColorEnum getColor(JSONObject aJson, String aKey) {
		return getEnum(aJson, aKey, ColorEnum.class);
	}

	public static String[][] getStringArrayArray(JSONObject aJson, String aKey) {
		if (!aJson.has(aKey)) {
			return null;
		}
		JSONArray anArray = aJson.getJSONArray(aKey);
		String[][] aValues = new String[anArray.length()][];
		for (int i = 0; i < anArray.length(); i++) {
			JSONArray anItem = anArray.getJSONArray(i);
			aValues[i] = new String[anItem.length()];
			for (int j = 0; j < anItem.length(); j++) {
				aValues[i][j] = anItem.getString(j);
			}
		}
		return aValues;
	}
}
