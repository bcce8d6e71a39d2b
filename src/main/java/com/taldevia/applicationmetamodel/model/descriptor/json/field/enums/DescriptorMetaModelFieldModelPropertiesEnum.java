/*
 * Extends the plain model properties for enum fields with a source string and a list of values,
 * each wrapped as an enum value. export adds both after whatever the parent writes.
 */
package com.taldevia.applicationmetamodel.model.descriptor.json.field.enums;

import com.taldevia.applicationmetamodel.model.descriptor.field.enums.IDescriptorMetaModelFieldEnumValue;
import com.taldevia.applicationmetamodel.model.descriptor.field.enums.IDescriptorMetaModelFieldModelPropertiesEnum;
import com.taldevia.applicationmetamodel.model.descriptor.json.field.DescriptorMetaModelFieldModelProperties;
import com.taldevia.datatype.util.json.DataTypeToJSONUtil;
import com.taldevia.datatype.util.json.JSONToDataTypeUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class DescriptorMetaModelFieldModelPropertiesEnum  extends DescriptorMetaModelFieldModelProperties  implements IDescriptorMetaModelFieldModelPropertiesEnum {

	public DescriptorMetaModelFieldModelPropertiesEnum(JSONObject aJSONObject) {
		super(aJSONObject);
	}

	@Override
	public String getSource() {
		return JSONToDataTypeUtil.getString(this.getJson(), "source");
	}

	/**
	 * Builds a new wrapper array from the JSON array on each call. It returns null when "values"
	 * is missing but an empty array for "values": []. Each element must be a JSON object, or
	 * getJSONObject throws.
	 */
	@Override
	public IDescriptorMetaModelFieldEnumValue[] getValues() {
		if (this.getJson().has("values")) {
			final JSONArray anArray = this.getJson().getJSONArray("values");
			final DescriptorMetaModelFieldEnumValue [] aValues = new DescriptorMetaModelFieldEnumValue[anArray.length()];
			for (int i = 0; i < anArray.length(); i++) {
				aValues[i] = new DescriptorMetaModelFieldEnumValue(anArray.getJSONObject(i));
			}
			return aValues;
		}
		return null;
	}

	@Override
	public void export(final JSONObject aJson) {

		super.export(aJson);

		if(this.getSource()!=null) {
			DataTypeToJSONUtil.setString(aJson, "source", this.getSource());
		}

		IDescriptorMetaModelFieldEnumValue [] aValues = this.getValues();
		// An empty array is non-null, so "values": [] survives export as an empty array, while a
		// missing key stays missing.
		if(aValues!=null) {

			final JSONArray aJSONValues = new JSONArray();

			for(IDescriptorMetaModelFieldEnumValue aValue : aValues) {
				JSONObject aJSONValue = new JSONObject();

				aValue.export(aJSONValue);
				aJSONValues.put(aJSONValue);
			}

			aJson.put("values", aJSONValues);
		}

	}

}
