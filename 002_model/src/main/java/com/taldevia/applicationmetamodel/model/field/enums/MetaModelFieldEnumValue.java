package com.taldevia.applicationmetamodel.model.field.enums;

import com.taldevia.datatype.color.ColorEnum;
import com.taldevia.datatype.util.json.DataTypeToJSONUtil;

import org.json.JSONObject;

public class MetaModelFieldEnumValue {

	private final String name;
	private final ColorEnum color;

	public MetaModelFieldEnumValue(String aName, ColorEnum aColor) {
		super();

		name = aName;
		color = aColor;
	}

	public String getName() {
		return name;
	}

	public ColorEnum getColor() {
		return color;
	}

	public void export(JSONObject aJson) {

		DataTypeToJSONUtil.setString(aJson, "name", getName());
		if (getColor() != null) {
			DataTypeToJSONUtil.setColor(aJson, "color", getColor());
		}

	}

}
