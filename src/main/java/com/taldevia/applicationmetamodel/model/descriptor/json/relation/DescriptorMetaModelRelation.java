/*
 * Wraps one relation descriptor held as a JSON object and reads each attribute from it on every
 * getter call, so results follow the object's current contents instead of a snapshot. The object
 * is stored by reference, so the caller and this wrapper share it. export reads six attributes
 * back through the getters and writes them into another JSON object under the same keys.
 */
package com.taldevia.applicationmetamodel.model.descriptor.json.relation;

import com.taldevia.applicationmetamodel.model.descriptor.relation.IDescriptorMetaModelRelation;
import com.taldevia.applicationmetamodel.model.field.relation.RelationType;
import com.taldevia.datatype.util.json.DataTypeToJSONUtil;
import com.taldevia.datatype.util.json.JSONToDataTypeUtil;

import org.json.JSONObject;

public class DescriptorMetaModelRelation implements IDescriptorMetaModelRelation {
    /**
     * Backing store for every getter; no value is cached in a field.
     */
    private final JSONObject json;

    public DescriptorMetaModelRelation(JSONObject json) {
        this.json = json;
    }

    public JSONObject getJson() {
        return json;
    }

    public Integer getOrder() {
        return JSONToDataTypeUtil.getInteger(json, "order");
    }

    public String getName() {
        return JSONToDataTypeUtil.getString(json, "name");
    }

    public String getReverseName() {
        return JSONToDataTypeUtil.getString(json, "reverse-name");
    }

    @Override
    public RelationType getType() {
        // The enum class is passed so the utility can turn the "type" entry into a RelationType
        // constant.
        return JSONToDataTypeUtil.getEnum(json, "type", RelationType.class);
    }

    public String getSource() {
        return JSONToDataTypeUtil.getString(json, "source");
    }

    public String getDestination() {
        return JSONToDataTypeUtil.getString(json, "destination");
    }

    /**
     * Writes into the caller's object, reusing the source key names, so the output can be wrapped
     * again by this class.
     */
    public void export(JSONObject aJson) {
        DataTypeToJSONUtil.setInteger(aJson, "order", getOrder());
        DataTypeToJSONUtil.setString(aJson, "name", getName());
        DataTypeToJSONUtil.setString(aJson, "reverse-name", getReverseName());
        DataTypeToJSONUtil.setEnum(aJson, "type", getType());
        DataTypeToJSONUtil.setString(aJson, "source", getSource());
        DataTypeToJSONUtil.setString(aJson, "destination", getDestination());
    }
}
