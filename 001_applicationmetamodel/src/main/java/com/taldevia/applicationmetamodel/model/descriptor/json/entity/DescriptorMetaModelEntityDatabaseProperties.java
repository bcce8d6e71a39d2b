package com.taldevia.applicationmetamodel.model.descriptor.json.entity;

import com.taldevia.applicationmetamodel.model.descriptor.entity.IDescriptorMetaModelEntityDatabaseProperties;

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

    @Override
    public void export(JSONObject aJson) {
    }
}
