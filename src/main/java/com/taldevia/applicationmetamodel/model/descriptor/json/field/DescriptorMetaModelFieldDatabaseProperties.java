/*
 * Wraps a field's database JSON and reads the nullable, unique and indexed flags. When a key is
 * absent it falls back to fixed defaults: nullable true, unique and indexed false.
 */
package com.taldevia.applicationmetamodel.model.descriptor.json.field;

import com.taldevia.applicationmetamodel.model.descriptor.field.IDescriptorMetaModelFieldDatabaseProperties;
import com.taldevia.datatype.util.json.DataTypeToJSONUtil;
import com.taldevia.datatype.util.json.JSONToDataTypeUtil;

import org.json.JSONObject;

public class DescriptorMetaModelFieldDatabaseProperties implements IDescriptorMetaModelFieldDatabaseProperties {

	private final JSONObject json;

	public DescriptorMetaModelFieldDatabaseProperties(final JSONObject aJSONObject) {
		super();
		this.json = aJSONObject;
	}

	public JSONObject getJson() {
		return json;
	}

	/**
	 * The defaults serve both as read fallbacks and as the test for what export omits, so changing
	 * one changes both.
	 */
	@Override
	public boolean getDefaultNullable() {
		return true;
	}

	@Override
	public boolean getDefaultUnique() {
		return false;
	}

	@Override
	public boolean getDefaultIndexed() {
		return false;
	}

	@Override
	public boolean isNullable() {
		return JSONToDataTypeUtil.getBooleanPrimitive(this.json, "nullable", getDefaultNullable());
	}

	@Override
	public boolean isUnique() {
		return JSONToDataTypeUtil.getBooleanPrimitive(this.json, "unique", getDefaultUnique());
	}

	@Override
	public boolean isIndexed() {
		return JSONToDataTypeUtil.getBooleanPrimitive(this.json, "indexed", getDefaultIndexed());
	}

	/**
	 * Writes a flag only when it differs from its default, so {"nullable": false, "unique": false}
	 * exports as {"nullable": false}. The dropped key reads back the same because the default
	 * fills it in.
	 */
	@Override
	public void export(final JSONObject aJson) {

		if(this.isNullable()!=getDefaultNullable()) {
			DataTypeToJSONUtil.setBoolean(aJson, "nullable", this.isNullable());
		}

		if(this.isUnique()!=getDefaultUnique()) {
			DataTypeToJSONUtil.setBoolean(aJson, "unique", this.isUnique());
		}

		if(this.isIndexed()!=getDefaultIndexed()) {
			DataTypeToJSONUtil.setBoolean(aJson, "indexed", this.isIndexed());
		}
	}

}
