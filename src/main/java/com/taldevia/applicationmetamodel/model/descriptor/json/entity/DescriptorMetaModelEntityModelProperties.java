/*
 * Exposes the model section of an entity descriptor, whose single flag "owned" defaults to true,
 * and exports that flag only when it differs from the default.
 */
package com.taldevia.applicationmetamodel.model.descriptor.json.entity;

import com.taldevia.applicationmetamodel.model.descriptor.entity.IDescriptorMetaModelEntityModelProperties;
import com.taldevia.datatype.util.json.DataTypeToJSONUtil;
import com.taldevia.datatype.util.json.JSONToDataTypeUtil;

import org.json.JSONObject;

public class DescriptorMetaModelEntityModelProperties implements IDescriptorMetaModelEntityModelProperties {

    private final JSONObject json;

    public DescriptorMetaModelEntityModelProperties(JSONObject aJson) {
        super();
        json = aJson;
    }

    public JSONObject getJson() {
        return json;
    }

    @Override
    public boolean getDefaultOwned() {
        return true;
    }

    /**
     * getDefaultOwned() is supplied to the utility as the default argument for the "owned" key.
     */
    @Override
    public boolean isOwned() {
        return JSONToDataTypeUtil.getBooleanPrimitive(getJson(), "owned", getDefaultOwned());
    }

    /**
     * Because the default is true, only owned == false is ever written; a stored true is left out
     * of the output.
     */
    @Override
    public void export(JSONObject aJson) {
        if (isOwned() != getDefaultOwned()) {
            DataTypeToJSONUtil.setBoolean(aJson, "owned", isOwned());
        }
    }
}
