package com.taldevia.applicationmetamodel.model.descriptor.json.field;

import com.taldevia.applicationmetamodel.model.descriptor.field.IDescriptorMetaModelFieldDatabaseProperties;
import com.taldevia.datatype.util.json.DataTypeToJSONUtil;
import com.taldevia.datatype.util.json.JSONToDataTypeUtil;

import org.json.JSONObject;

public class DescriptorMetaModelFieldDatabaseProperties implements IDescriptorMetaModelFieldDatabaseProperties {

    private final JSONObject json;

    public DescriptorMetaModelFieldDatabaseProperties(JSONObject aJson) {
        super();
        json = aJson;
    }

    public JSONObject getJson() {
        return json;
    }

    @Override
    public boolean getDefaultNullable() {
        return true;
    }

    @Override
    public boolean getDefaultUnique() {
        return false;
    }

    @Override
    public boolean isNullable() {
        return JSONToDataTypeUtil.getBooleanPrimitive(getJson(), "nullable", getDefaultNullable());
    }

    @Override
    public boolean isUnique() {
        return JSONToDataTypeUtil.getBooleanPrimitive(getJson(), "unique", getDefaultUnique());
    }

    @Override
    public void export(JSONObject aJson) {
        if (isNullable() != getDefaultNullable()) {
            DataTypeToJSONUtil.setBoolean(aJson, "nullable", isNullable());
        }

        if (isUnique() != getDefaultUnique()) {
            DataTypeToJSONUtil.setBoolean(aJson, "unique", isUnique());
        }
    }
}
