/*
 * Wraps one entity descriptor held as an org.json JSONObject and reads its parts on demand instead
 * of parsing them up front. The name comes straight from the object. On each call, every property
 * section and the field list is wrapped in a new JSON-backed object, or is null when its key is
 * absent. export walks the same getters and fills a JSON object with the same keys, calling each
 * section's and field's own export.
 */
package com.taldevia.applicationmetamodel.model.descriptor.json.entity;

import com.taldevia.applicationmetamodel.model.descriptor.entity.IDescriptorMetaModelEntity;
import com.taldevia.applicationmetamodel.model.descriptor.entity.IDescriptorMetaModelEntityDatabaseProperties;
import com.taldevia.applicationmetamodel.model.descriptor.entity.IDescriptorMetaModelEntityDisplayProperties;
import com.taldevia.applicationmetamodel.model.descriptor.entity.IDescriptorMetaModelEntityModelProperties;
import com.taldevia.applicationmetamodel.model.descriptor.entity.IDescriptorMetaModelEntityRightProperties;
import com.taldevia.applicationmetamodel.model.descriptor.field.IDescriptorMetaModelField;
import com.taldevia.applicationmetamodel.model.descriptor.json.field.DescriptorMetaModelField;
import com.taldevia.datatype.util.json.DataTypeToJSONUtil;
import com.taldevia.datatype.util.json.JSONToDataTypeUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class DescriptorMetaModelEntity implements IDescriptorMetaModelEntity {

    /**
     * The object is kept as passed, not copied, so later changes to it show up in every getter.
     */
    private final JSONObject json;

    public DescriptorMetaModelEntity(JSONObject aJson) {
        super();
        json = aJson;
    }

    public JSONObject getJson() {
        return json;
    }

    @Override
    public String getName() {
        return JSONToDataTypeUtil.getString(getJson(), "name");
    }

    /**
     * has() only checks that the key is present; if "model-properties" holds something other than
     * an object, getJSONObject throws a JSONException. Each call builds a new wrapper over the
     * same sub-object, and the three section getters below follow the same pattern.
     */
    @Override
    public IDescriptorMetaModelEntityModelProperties getModelProperties() {
        if (getJson().has("model-properties")) {
            JSONObject anObject = getJson().getJSONObject("model-properties");
            return new DescriptorMetaModelEntityModelProperties(anObject);
        }

        return null;
    }

    @Override
    public IDescriptorMetaModelEntityDatabaseProperties getDatabaseProperties() {
        if (getJson().has("database-properties")) {
            JSONObject anObject = getJson().getJSONObject("database-properties");
            return new DescriptorMetaModelEntityDatabaseProperties(anObject);
        }

        return null;
    }

    @Override
    public IDescriptorMetaModelEntityRightProperties getRightProperties() {
        if (getJson().has("right-properties")) {
            JSONObject anObject = getJson().getJSONObject("right-properties");
            return new DescriptorMetaModelEntityRightProperties(anObject);
        }

        return null;
    }

    @Override
    public IDescriptorMetaModelEntityDisplayProperties getDisplayProperties() {
        if (getJson().has("display-properties")) {
            JSONObject anObject = getJson().getJSONObject("display-properties");
            return new DescriptorMetaModelEntityDisplayProperties(anObject);
        }

        return null;
    }

    /**
     * Returns null, not an empty array, when "fields" is missing, while an empty JSON array gives
     * a zero-length array. Every element must be a JSON object or getJSONObject(i) throws; two
     * objects yield two DescriptorMetaModelField wrappers in the same order.
     */
    @Override
    public IDescriptorMetaModelField[] getFields() {
        if (getJson().has("fields")) {
            JSONArray anArray = getJson().getJSONArray("fields");
            DescriptorMetaModelField[] aValues = new DescriptorMetaModelField[anArray.length()];

            for (int i = 0; i < anArray.length(); i++) {
                aValues[i] = new DescriptorMetaModelField(anArray.getJSONObject(i));
            }

            return aValues;
        }

        return null;
    }

    /**
     * Fills the caller's object rather than returning a new one. The name is always written. Each
     * section and the field list are written only when their getter returns non-null, so a key
     * absent from the source stays absent from the output.
     */
    @Override
    public void export(JSONObject aJson) {
        DataTypeToJSONUtil.setString(aJson, "name", getName());

        IDescriptorMetaModelEntityModelProperties aModelProperties = getModelProperties();

        if (aModelProperties != null) {
            // Each section exports into its own fresh object, which is then nested under the key
            // it was read from.
            JSONObject aJSONModelProperties = new JSONObject();
            aModelProperties.export(aJSONModelProperties);
            aJson.put("model-properties", aJSONModelProperties);
        }

        IDescriptorMetaModelEntityDatabaseProperties aDatabaseProperties = getDatabaseProperties();

        if (aDatabaseProperties != null) {
            JSONObject aJSONDatabaseProperties = new JSONObject();
            aDatabaseProperties.export(aJSONDatabaseProperties);
            aJson.put("database-properties", aJSONDatabaseProperties);
        }

        IDescriptorMetaModelEntityRightProperties aRightProperties = getRightProperties();

        if (aRightProperties != null) {
            JSONObject aJSONRightProperties = new JSONObject();
            aRightProperties.export(aJSONRightProperties);
            aJson.put("right-properties", aJSONRightProperties);
        }

        IDescriptorMetaModelEntityDisplayProperties aDisplayProperties = getDisplayProperties();

        if (aDisplayProperties != null) {
            JSONObject aJSONDisplayProperties = new JSONObject();
            aDisplayProperties.export(aJSONDisplayProperties);
            aJson.put("display-properties", aJSONDisplayProperties);
        }

        IDescriptorMetaModelField[] aFields = getFields();

        if (aFields != null) {
            // Order is kept: the i-th source field becomes the i-th exported object.
            JSONArray aJSONFields = new JSONArray();

            for (IDescriptorMetaModelField aField : aFields) {
                JSONObject aJSONField = new JSONObject();
                aField.export(aJSONField);
                aJSONFields.put(aJSONField);
            }

            aJson.put("fields", aJSONFields);
        }
    }
}
