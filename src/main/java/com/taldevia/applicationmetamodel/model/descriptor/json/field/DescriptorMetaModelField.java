/*
 * Wraps a field's JSON description and reads each property from it when asked, so getters reflect
 * the object's current contents. Four optional sub-objects are wrapped in their own property
 * classes, and the wrapper for the model sub-object is chosen by the field's type. export rebuilds
 * JSON from the getters instead of copying the source object, so only keys these wrappers read are
 * written out. compare gives an ordering based on the order value.
 */
package com.taldevia.applicationmetamodel.model.descriptor.json.field;

import com.taldevia.applicationmetamodel.model.descriptor.field.IDescriptorMetaModelField;
import com.taldevia.applicationmetamodel.model.descriptor.field.IDescriptorMetaModelFieldDatabaseProperties;
import com.taldevia.applicationmetamodel.model.descriptor.field.IDescriptorMetaModelFieldDisplayProperties;
import com.taldevia.applicationmetamodel.model.descriptor.field.IDescriptorMetaModelFieldModelProperties;
import com.taldevia.applicationmetamodel.model.descriptor.field.IDescriptorMetaModelFieldRightProperties;
import com.taldevia.applicationmetamodel.model.descriptor.json.field.enums.DescriptorMetaModelFieldModelPropertiesEnum;
import com.taldevia.applicationmetamodel.model.descriptor.json.field.template.container.DescriptorMetaModelFieldModelContainerProperties;
import com.taldevia.applicationmetamodel.model.field.generation.type.FieldType;
import com.taldevia.datatype.util.checker.IntegerChecker;
import com.taldevia.datatype.util.json.DataTypeToJSONUtil;
import com.taldevia.datatype.util.json.JSONToDataTypeUtil;

import org.json.JSONObject;

public class DescriptorMetaModelField implements IDescriptorMetaModelField {

	/**
	 * Held by reference, not copied; every getter reads it again, so later changes to this object
	 * show up in later calls.
	 */
	private final JSONObject json;

	public DescriptorMetaModelField(final JSONObject aJSONObject) {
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
	public FieldType getType() {
		return JSONToDataTypeUtil.getEnum(this.json, "type", FieldType.class);
	}

	@Override
	public Integer getOrder() {
		return JSONToDataTypeUtil.getInteger(this.json, "order");
	}

	/**
	 * Picks the wrapper by type: CONTAINER gives container properties with a recursive flag, ENUM
	 * gives enum properties with source and values, and any other type value gives the plain model
	 * properties. Returns null when the key is absent.
	 */
	@Override
	public IDescriptorMetaModelFieldModelProperties getModelProperties() {
		if (this.json.has("model-properties")) {
			// If the key holds something other than an object, org.json's getJSONObject throws a
			// JSONException instead of returning null.
			final JSONObject anObject = this.json.getJSONObject("model-properties");

			if (this.getType() == FieldType.CONTAINER) {
				return new DescriptorMetaModelFieldModelContainerProperties(anObject);
			}else if (this.getType() == FieldType.ENUM) {
				return new DescriptorMetaModelFieldModelPropertiesEnum(anObject);
			} else {
				return new DescriptorMetaModelFieldModelProperties(anObject);
			}
		}
		return null;
	}

	/**
	 * Like the other sub-property getters, returns a new wrapper on each call, or null when the
	 * key is missing.
	 */
	@Override
	public IDescriptorMetaModelFieldDatabaseProperties getDatabaseProperties() {
		if (this.json.has("database-properties")) {
			final JSONObject anObject = this.json.getJSONObject("database-properties");
			return new DescriptorMetaModelFieldDatabaseProperties(anObject);
		}
		return null;
	}

	@Override
	public IDescriptorMetaModelFieldRightProperties getRightProperties() {
		if (this.json.has("right-properties")) {
			final JSONObject anObject = this.json.getJSONObject("right-properties");
			return new DescriptorMetaModelFieldRightProperties(anObject);
		}
		return null;
	}

	@Override
	public IDescriptorMetaModelFieldDisplayProperties getDisplayProperties() {
		if (this.json.has("display-properties")) {
			final JSONObject anObject = this.json.getJSONObject("display-properties");
			return new DescriptorMetaModelFieldDisplayProperties(anObject);
		}
		return null;
	}

	@Override
	public void export(final JSONObject aJson) {
		DataTypeToJSONUtil.setString(aJson, "name", getName());
		DataTypeToJSONUtil.setEnum(aJson, "type", getType());
		DataTypeToJSONUtil.setInteger(aJson, "order", getOrder());

		IDescriptorMetaModelFieldModelProperties aModelProperties = getModelProperties();
		if(aModelProperties!=null) {

			final JSONObject aJSONModelProperties = new JSONObject();

			aModelProperties.export(aJSONModelProperties);

			aJson.put("model-properties", aJSONModelProperties);
		}

		IDescriptorMetaModelFieldDatabaseProperties aDatabaseProperties = getDatabaseProperties();
		if(aDatabaseProperties!=null) {
			final JSONObject aJSONDatabaseProperties = new JSONObject();
			aDatabaseProperties.export(aJSONDatabaseProperties);
			aJson.put("database-properties", aJSONDatabaseProperties);
		}

		IDescriptorMetaModelFieldRightProperties aRightProperties = getRightProperties();
		if(aRightProperties!=null) {
			final JSONObject aJSONRightProperties = new JSONObject();
			aRightProperties.export(aJSONRightProperties);
			aJson.put("right-properties", aJSONRightProperties);
		}

		IDescriptorMetaModelFieldDisplayProperties aDisplayProperties = getDisplayProperties();
		if(aDisplayProperties!=null) {
			final JSONObject aJSONDisplayProperties = new JSONObject();
			aDisplayProperties.export(aJSONDisplayProperties);
			aJson.put("display-properties", aJSONDisplayProperties);
		}
	}

	/**
	 * Negates IntegerChecker's result, so sorting with this comparator reverses that comparison's
	 * order; for example, if it ranks order 1 before 2, fields with order 2 come first.
	 */
	public static int compare(final IDescriptorMetaModelField aField1, final IDescriptorMetaModelField aField2) {
		return -IntegerChecker.getInstance().compare(aField1.getOrder(), aField2.getOrder());
	}

}
