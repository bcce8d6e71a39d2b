/*
 * Exposes the rights section of a field descriptor from a wrapped JSONObject: "visible" and
 * "editable" flags, both defaulting to true. Each flag is read with its default supplied to
 * JSONToDataTypeUtil and is exported only when it differs from that default.
 */
package com.taldevia.applicationmetamodel.model.descriptor.json.field;

import com.taldevia.applicationmetamodel.model.descriptor.field.IDescriptorMetaModelFieldRightProperties;
import com.taldevia.datatype.util.json.DataTypeToJSONUtil;
import com.taldevia.datatype.util.json.JSONToDataTypeUtil;

import org.json.JSONObject;

public class DescriptorMetaModelFieldRightProperties implements IDescriptorMetaModelFieldRightProperties {

    private final JSONObject json;

    public DescriptorMetaModelFieldRightProperties(JSONObject aJson) {
        super();
        json = aJson;
    }

    public JSONObject getJson() {
        return json;
    }

    @Override
    public boolean getDefaultVisible() {
        return true;
    }

    @Override
    public boolean getDefaultEditable() {
        return true;
    }

    @Override
    public boolean isVisible() {
        return JSONToDataTypeUtil.getBooleanPrimitive(getJson(), "visible", getDefaultVisible());
    }

    @Override
    public boolean isEditable() {
        return JSONToDataTypeUtil.getBooleanPrimitive(getJson(), "editable", getDefaultEditable());
    }

    /**
     * The two checks are independent, and since both defaults are true only false values are
     * written. For example, visible true with editable false exports just "editable": false.
     */
    @Override
    public void export(JSONObject aJson) {
        if (isVisible() != getDefaultVisible()) {
            DataTypeToJSONUtil.setBoolean(aJson, "visible", isVisible());
        }

        if (isEditable() != getDefaultEditable()) {
            DataTypeToJSONUtil.setBoolean(aJson, "editable", isEditable());
        }
    }
}
