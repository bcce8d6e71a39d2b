/*
 * Exposes the database section of an entity descriptor from a wrapped JSONObject. Its only value
 * is "unicity", a two-level array of strings that is read through JSONToDataTypeUtil and written
 * back under the same key by export.
 */
package com.taldevia.applicationmetamodel.model.descriptor.json.entity;

import com.taldevia.applicationmetamodel.model.descriptor.entity.IDescriptorMetaModelEntityDatabaseProperties;
import com.taldevia.datatype.util.json.DataTypeToJSONUtil;
import com.taldevia.datatype.util.json.JSONToDataTypeUtil;

import org.json.JSONObject;

public class DescriptorMetaModelEntityDatabaseProperties implements IDescriptorMetaModelEntityDatabaseProperties {

    private final JSONObject json;

    public DescriptorMetaModelEntityDatabaseProperties(JSONObject aJson) {
        super();
        json = aJson;
    }

    public JSONObject getJson() {
        return json;
    }

    /**
     * Read from the JSON anew on every call; nothing is cached.
     */
    @Override
    public String[][] getUnicity() {
        return JSONToDataTypeUtil.getStringArrayArray(getJson(), "unicity");
    }

    @Override
    public void export(JSONObject aJson) {
        DataTypeToJSONUtil.setStringArrayArray(aJson, "unicity", getUnicity());
    }
}
