/*
 * Wraps one JSON descriptor object and reads every value from it on demand, with no cached copies.
 * Each section getter wraps the matching nested object or array in a new wrapper object on every
 * call. Absent keys yield null. export walks the same getters in a fixed order and writes each
 * present part into a target object through that part's own export, so the output keeps the
 * input's key layout.
 */
package com.taldevia.applicationmetamodel.model.descriptor.json.model;

import com.taldevia.applicationmetamodel.model.descriptor.entity.IDescriptorMetaModelEntity;
import com.taldevia.applicationmetamodel.model.descriptor.json.entity.DescriptorMetaModelEntity;
import com.taldevia.applicationmetamodel.model.descriptor.json.relation.DescriptorMetaModelRelation;
import com.taldevia.applicationmetamodel.model.descriptor.model.IDescriptorMetaModel;
import com.taldevia.applicationmetamodel.model.descriptor.model.IDescriptorMetaModelApplicationProperties;
import com.taldevia.applicationmetamodel.model.descriptor.model.IDescriptorMetaModelDatabaseProperties;
import com.taldevia.applicationmetamodel.model.descriptor.model.IDescriptorMetaModelDisplayProperties;
import com.taldevia.applicationmetamodel.model.descriptor.model.IDescriptorMetaModelModelProperties;
import com.taldevia.applicationmetamodel.model.descriptor.model.IDescriptorMetaModelRightProperties;
import com.taldevia.applicationmetamodel.model.descriptor.relation.IDescriptorMetaModelRelation;
import com.taldevia.datatype.util.json.DataTypeToJSONUtil;
import com.taldevia.datatype.util.json.JSONToDataTypeUtil;
import com.taldevia.lang.flutter.taldevia.annotation.DartName;

import org.json.JSONArray;
import org.json.JSONObject;

public class DescriptorMetaModel implements IDescriptorMetaModel {
	
	/**
	 * The only state. getJson hands out this same instance, so edits made through it show up in
	 * later getter calls and exports.
	 */
	private final JSONObject json;

	@DartName(name = "fromJson")
	public DescriptorMetaModel(JSONObject json) {
		this.json = json;
	}
	
	/**
	 * Starts from an empty object, so every section getter and both array getters return null
	 * until keys are added through getJson.
	 */
	public DescriptorMetaModel() {
		this(new JSONObject());
	}
	
	public JSONObject getJson() {
		return this.json;
	}
	
	@Override
	public String getName() {
		return JSONToDataTypeUtil.getString(this.json, "name");
	}
	
	@Override
	public String getDefaultPackage() {
		// Derived from the name alone, e.g. name "Shop" gives "com.taldevia.shop". A null name
		// would make toLowerCase throw, so this needs a name to be present.
		return "com.taldevia."+this.getName().toLowerCase();
	}
	
	@Override
	public String getPackage() {
		return JSONToDataTypeUtil.getString(this.json, "package");
	}

	@Override
	public IDescriptorMetaModelApplicationProperties getApplicationProperties() {
		// The has check comes first because org.json's getJSONObject throws JSONException for a
		// missing key. A present key holding a non-object value still throws.
		if(this.json.has("application-properties")) {
			JSONObject anObject = this.json.getJSONObject("application-properties");
			return new DescriptorMetaModelApplicationProperties(anObject);
		}
		return null;
	}

	@Override
	public IDescriptorMetaModelModelProperties getModelProperties() {
		if(this.json.has("model-properties")) {
			JSONObject anObject = this.json.getJSONObject("model-properties");
			return new DescriptorMetaModelModelProperties(anObject);
		}
		return null;
	}

	@Override
	public IDescriptorMetaModelDatabaseProperties getDatabaseProperties() {
		if(this.json.has("database-properties")) {
			JSONObject anObject = this.json.getJSONObject("database-properties");
			return new DescriptorMetaModelDatabaseProperties(anObject);
		}
		return null;
	}

	@Override
	public IDescriptorMetaModelRightProperties getRightProperties() {
		if(this.json.has("right-properties")) {
			JSONObject anObject = this.json.getJSONObject("right-properties");
			return new DescriptorMetaModelRightProperties(anObject);
		}
		return null;
	}
	
	@Override
	public IDescriptorMetaModelDisplayProperties getDisplayProperties() {
		if(this.json.has("display-properties")) {
			JSONObject anObject = this.json.getJSONObject("display-properties");
			return new DescriptorMetaModelDisplayProperties(anObject);
		}
		return null;
	}

	@Override
	public IDescriptorMetaModelEntity[] getEntities() {
		// An empty array gives a zero-length result rather than null, so export still writes an
		// empty "entities" array. Each element must be a JSON object, or getJSONObject(i) throws.
		if(this.json.has("entities")) {
			JSONArray anArray = this.json.getJSONArray("entities");
			DescriptorMetaModelEntity[] aValues = new DescriptorMetaModelEntity[anArray.length()];
			for(int i=0;i<anArray.length();i++) {
				// Wrappers are built in array order, so exported entities keep their input order.
				aValues[i] = new DescriptorMetaModelEntity(anArray.getJSONObject(i));
			}
			return aValues;
		}
		return null;
	}
	
	@Override
	public IDescriptorMetaModelRelation[] getRelations() {
		if(this.json.has("relations")) {
			JSONArray anArray = this.json.getJSONArray("relations");
			DescriptorMetaModelRelation[] aValues = new DescriptorMetaModelRelation[anArray.length()];
			for(int i=0;i<anArray.length();i++) {
				aValues[i] = new DescriptorMetaModelRelation(anArray.getJSONObject(i));
			}
			return aValues;
		}
		return null;
	}

	@Override
	public void export(JSONObject aJson) {
		
		// The name is always written, even when it is absent, because the helper receives whatever
		// getName returned.
		DataTypeToJSONUtil.setString(aJson, "name", this.getName());
		
		// The package is left out when it equals the derived default. For example, name "Shop"
		// with package "com.taldevia.shop" is dropped, while "org.shop" is kept. A missing package
		// never equals the default, so the helper is still called with it.
		if(!this.getDefaultPackage().equals(this.getPackage())) {
			DataTypeToJSONUtil.setString(aJson, "package", this.getPackage());
		}
		
		// Each section is exported into a fresh object and attached under the key it was read
		// from. Missing sections add no key at all.
		final IDescriptorMetaModelApplicationProperties anApplicationProperties = this.getApplicationProperties();
		if (anApplicationProperties != null) {
			final JSONObject aJSONApplicationProperties = new JSONObject();
			anApplicationProperties.export(aJSONApplicationProperties);
			aJson.put("application-properties", aJSONApplicationProperties);
		}
		final IDescriptorMetaModelModelProperties aModelProperties = this.getModelProperties();
		if (aModelProperties != null) {
			final JSONObject aJSONModelProperties = new JSONObject();
			aModelProperties.export(aJSONModelProperties);
			aJson.put("model-properties", aJSONModelProperties);
		}
		final IDescriptorMetaModelDatabaseProperties aDatabaseProperties = this.getDatabaseProperties();
		if (aDatabaseProperties != null) {
			final JSONObject aJSONDatabaseProperties = new JSONObject();
			aDatabaseProperties.export(aJSONDatabaseProperties);
			aJson.put("database-properties", aJSONDatabaseProperties);
		}
		final IDescriptorMetaModelRightProperties aRightProperties = this.getRightProperties();
		if (aRightProperties != null) {
			final JSONObject aJSONRightProperties = new JSONObject();
			aRightProperties.export(aJSONRightProperties);
			aJson.put("right-properties", aJSONRightProperties);
		}
		final IDescriptorMetaModelDisplayProperties aDisplayProperties = this.getDisplayProperties();
		if (aDisplayProperties != null) {
			final JSONObject aJSONDisplayProperties = new JSONObject();
			aDisplayProperties.export(aJSONDisplayProperties);
			aJson.put("display-properties", aJSONDisplayProperties);
		}
		
		final IDescriptorMetaModelEntity[] anEntities = this.getEntities();
		if (anEntities != null) {
			final JSONArray aJSONEntities = new JSONArray();
			for (final IDescriptorMetaModelEntity anEntity : anEntities) {
				final JSONObject aJSONEntity = new JSONObject();
				anEntity.export(aJSONEntity);
				aJSONEntities.put(aJSONEntity);
			}
			aJson.put("entities", aJSONEntities);
		}
		
		// Relations get the same treatment as entities: each one is exported into its own object,
		// in order, and added to a new array.
		final IDescriptorMetaModelRelation[] aRelations = this.getRelations();
		if (aRelations != null) {
			final JSONArray aJSONRelations = new JSONArray();
			for (final IDescriptorMetaModelRelation aRelation : aRelations) {
				final JSONObject aJSONRelation = new JSONObject();
				aRelation.export(aJSONRelation);
				aJSONRelations.put(aJSONRelation);
			}
			aJson.put("relations", aJSONRelations);
		}
		
	}
}
