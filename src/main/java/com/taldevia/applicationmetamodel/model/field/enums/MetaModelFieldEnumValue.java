/*
 * One named value of a list-based enum field, with an optional color; MetaModelFieldEnum keys its
 * map by this name and exports each value in turn.
 */
package com.taldevia.applicationmetamodel.model.field.enums;

import com.taldevia.datatype.color.ColorEnum;
import com.taldevia.datatype.util.json.DataTypeToJSONUtil;

import org.json.JSONObject;

public class MetaModelFieldEnumValue {

	private final String name;
	private final ColorEnum color;

	/**
	 * Constructor
	 * 
	 * @param aName
	 * @param aColor
	 */
	public MetaModelFieldEnumValue(String aName, ColorEnum aColor) {
		super();

		name = aName;
		color = aColor;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return the color
	 */
	public ColorEnum getColor() {
		return color;
	}

	/**
	 * Export to JSON
	 * 
	 * @param aJson
	 */
	public void export(JSONObject aJson) {

		DataTypeToJSONUtil.setString(aJson, "name", getName());
		// A null color is left out, so the JSON object then holds only the name.
		if (getColor() != null) {
			DataTypeToJSONUtil.setColor(aJson, "color", getColor());
		}

	}

}
