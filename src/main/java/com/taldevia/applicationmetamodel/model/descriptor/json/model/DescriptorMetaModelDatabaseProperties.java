/*
 * Holds the raw JSON object of an entity's database properties, taken from a descriptor and
 * returned as is by getJson.
 */
package com.taldevia.applicationmetamodel.model.descriptor.json.model;

import com.taldevia.applicationmetamodel.model.descriptor.model.IDescriptorMetaModelDatabaseProperties;

import org.json.JSONObject;

public class DescriptorMetaModelDatabaseProperties implements IDescriptorMetaModelDatabaseProperties {

	/**
	 * Kept by reference as passed to the constructor, with no copy and no check for null.
	 */
	private final JSONObject json;

	public DescriptorMetaModelDatabaseProperties(JSONObject json) {
		this.json = json;
	}

	public JSONObject getJson() {
		return json;
	}

	@Override
	public void export(final JSONObject aJson) {
	}

}
