package com.taldevia.applicationmetamodel.model.descriptor.json.field;

import com.taldevia.applicationmetamodel.model.descriptor.field.IDescriptorMetaModelField;
import com.taldevia.applicationmetamodel.model.descriptor.field.IDescriptorMetaModelFieldDatabaseProperties;
import com.taldevia.applicationmetamodel.model.descriptor.field.IDescriptorMetaModelFieldDisplayProperties;
import com.taldevia.applicationmetamodel.model.descriptor.field.IDescriptorMetaModelFieldModelProperties;
import com.taldevia.applicationmetamodel.model.descriptor.field.IDescriptorMetaModelFieldProperties;
import com.taldevia.applicationmetamodel.model.descriptor.field.IDescriptorMetaModelFieldRightProperties;
import com.taldevia.applicationmetamodel.model.descriptor.json.field.enums.DescriptorMetaModelFieldEnumProperties;
import com.taldevia.applicationmetamodel.model.field.generation.type.FieldType;
import com.taldevia.applicationmetamodel.model.field.template.type.TemplateType;
import com.taldevia.datatype.util.json.DataTypeToJSONUtil;
import com.taldevia.datatype.util.json.JSONToDataTypeUtil;

import org.json.JSONObject;

public class DescriptorMetaModelField implements IDescriptorMetaModelField {

    private final JSONObject json;

    public DescriptorMetaModelField(JSONObject aJson) {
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

    @Override
    public String getType() {
        return JSONToDataTypeUtil.getString(getJson(), "type");
    }

    @Override
    public Integer getOrder() {
        return JSONToDataTypeUtil.getInteger(getJson(), "order");
    }

    @Override
    public IDescriptorMetaModelFieldProperties getProperties() {
        if (getJson().has("properties")) {
            JSONObject anObject = getJson().getJSONObject("properties");

            if (getType() != null && getType().equals(TemplateType.CONTAINER.name())) {
                return new DescriptorMetaModelFieldContainerProperties(anObject);
            }

            if (getType() != null && getType().equals(FieldType.ENUM.name())) {
                return new DescriptorMetaModelFieldEnumProperties(anObject);
            }

            return new DescriptorMetaModelFieldProperties(anObject);
        }

        return null;
    }

    @Override
    public IDescriptorMetaModelFieldModelProperties getModelProperties() {
        if (getJson().has("model-properties")) {
            JSONObject anObject = getJson().getJSONObject("model-properties");
            return new DescriptorMetaModelFieldModelProperties(anObject);
        }

        return null;
    }

    @Override
    public IDescriptorMetaModelFieldDatabaseProperties getDatabaseProperties() {
        if (getJson().has("database-properties")) {
            JSONObject anObject = getJson().getJSONObject("database-properties");
            return new DescriptorMetaModelFieldDatabaseProperties(anObject);
        }

        return null;
    }

    @Override
    public IDescriptorMetaModelFieldRightProperties getRightProperties() {
        if (getJson().has("right-properties")) {
            JSONObject anObject = getJson().getJSONObject("right-properties");
            return new DescriptorMetaModelFieldRightProperties(anObject);
        }

        return null;
    }

    @Override
    public IDescriptorMetaModelFieldDisplayProperties getDisplayProperties() {
        if (getJson().has("display-properties")) {
            JSONObject anObject = getJson().getJSONObject("display-properties");
            return new DescriptorMetaModelFieldDisplayProperties(anObject);
        }

        return null;
    }

    @Override
    public void export(JSONObject aJson) {
        DataTypeToJSONUtil.setString(aJson, "name", getName());
        DataTypeToJSONUtil.setString(aJson, "type", getType());
        DataTypeToJSONUtil.setInteger(aJson, "order", getOrder());

        IDescriptorMetaModelFieldProperties aProperties = getProperties();

        if (aProperties != null) {
            JSONObject aJSONProperties = new JSONObject();
            aProperties.export(aJSONProperties);
            aJson.put("properties", aJSONProperties);
        }

        IDescriptorMetaModelFieldModelProperties aModelProperties = getModelProperties();

        if (aModelProperties != null) {
            JSONObject aJSONModelProperties = new JSONObject();
            aModelProperties.export(aJSONModelProperties);
            aJson.put("model-properties", aJSONModelProperties);
        }

        IDescriptorMetaModelFieldDatabaseProperties aDatabaseProperties = getDatabaseProperties();

        if (aDatabaseProperties != null) {
            JSONObject aJSONDatabaseProperties = new JSONObject();
            aDatabaseProperties.export(aJSONDatabaseProperties);
            aJson.put("database-properties", aJSONDatabaseProperties);
        }

        IDescriptorMetaModelFieldRightProperties aRightProperties = getRightProperties();

        if (aRightProperties != null) {
            JSONObject aJSONRightProperties = new JSONObject();
            aRightProperties.export(aJSONRightProperties);
            aJson.put("right-properties", aJSONRightProperties);
        }

        IDescriptorMetaModelFieldDisplayProperties aDisplayProperties = getDisplayProperties();

        if (aDisplayProperties != null) {
            JSONObject aJSONDisplayProperties = new JSONObject();
            aDisplayProperties.export(aJSONDisplayProperties);
            aJson.put("display-properties", aJSONDisplayProperties);
        }
    }
}
