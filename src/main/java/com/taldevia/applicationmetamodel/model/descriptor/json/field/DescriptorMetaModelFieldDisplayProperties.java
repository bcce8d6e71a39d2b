/*
 * Exposes the display section of a field descriptor from a wrapped JSONObject; its only value is
 * the "label" string.
 */
package com.taldevia.applicationmetamodel.model.descriptor.json.field;

import com.taldevia.applicationmetamodel.model.descriptor.field.IDescriptorMetaModelFieldDisplayProperties;
import com.taldevia.datatype.util.json.DataTypeToJSONUtil;
import com.taldevia.datatype.util.json.JSONToDataTypeUtil;

import org.json.JSONObject;

public class DescriptorMetaModelFieldDisplayProperties implements IDescriptorMetaModelFieldDisplayProperties {

    private final JSONObject json;

    public DescriptorMetaModelFieldDisplayProperties(JSONObject aJson) {
        super();
        json = aJson;
    }

    public JSONObject getJson() {
        return json;
    }

    @Override
    public String getLabel() {
        return JSONToDataTypeUtil.getString(getJson(), "label");
    }

    /**
     * Writes "label" back on every export with no default check, so the value round-trips through
     * the same key.
     */
    @Override
    public void export(JSONObject aJson) {
        DataTypeToJSONUtil.setString(aJson, "label", getLabel());
    }
}
