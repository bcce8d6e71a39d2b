/*
 * Wraps one enum value's JSON and reads its name and color from the held object on each call;
 * export copies both back out.
 */
package com.taldevia.applicationmetamodel.model.descriptor.json.field.enums;

import com.taldevia.applicationmetamodel.model.descriptor.field.enums.IDescriptorMetaModelFieldEnumValue;
import com.taldevia.datatype.color.ColorEnum;
import com.taldevia.datatype.util.json.DataTypeToJSONUtil;
import com.taldevia.datatype.util.json.JSONToDataTypeUtil;

import org.json.JSONObject;

public class DescriptorMetaModelFieldEnumValue implements IDescriptorMetaModelFieldEnumValue {

	private final JSONObject json;

	public DescriptorMetaModelFieldEnumValue(final JSONObject aJSONObject) {
		super();
		this.json = aJSONObject;
	}

	public JSONObject getJson() {
		return json;
	}

	@Override
	public String getName() {
		return JSONToDataTypeUtil.getString(this.json, "name");
	}

	@Override
	public ColorEnum getColor() {
		return JSONToDataTypeUtil.getColor(this.json, "color");
	}

	@Override
	public void export(final JSONObject aJson) {
		DataTypeToJSONUtil.setString(aJson, "name", this.getName());
		// Color is written only when present, so a value without one exports just its name.
		if(this.getColor()!=null) {
			DataTypeToJSONUtil.setColor(aJson, "color", this.getColor());
		}
	}

}
