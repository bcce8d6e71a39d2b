/*
 * Exposes the container model properties of a field descriptor from a wrapped JSONObject. Its
 * single flag "recursive" defaults to false and is exported only when it differs from that
 * default.
 */
package com.taldevia.applicationmetamodel.model.descriptor.json.field;

import com.taldevia.applicationmetamodel.model.descriptor.field.template.container.IDescriptorMetaModelFieldModelPropertiesContainer;
import com.taldevia.datatype.util.json.DataTypeToJSONUtil;
import com.taldevia.datatype.util.json.JSONToDataTypeUtil;

import org.json.JSONObject;

public class DescriptorMetaModelFieldContainerProperties implements IDescriptorMetaModelFieldModelPropertiesContainer {

    private final JSONObject json;

    public DescriptorMetaModelFieldContainerProperties(JSONObject aJson) {
        super();
        json = aJson;
    }

    public JSONObject getJson() {
        return json;
    }

    @Override
    public boolean getDefaultRecursive() {
        return false;
    }

    /**
     * getDefaultRecursive() is passed to the utility as the default argument for the "recursive"
     * key.
     */
    @Override
    public boolean isRecursive() {
        return JSONToDataTypeUtil.getBooleanPrimitive(getJson(), "recursive", getDefaultRecursive());
    }

    /**
     * With a default of false, only recursive == true is ever written: a stored true exports as
     * true, and a stored false adds nothing.
     */
    @Override
    public void export(JSONObject aJson) {
        if (isRecursive() != getDefaultRecursive()) {
            DataTypeToJSONUtil.setBoolean(aJson, "recursive", isRecursive());
        }
    }
}
