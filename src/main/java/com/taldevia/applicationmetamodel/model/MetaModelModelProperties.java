/*
 * Holds no model settings, so "model-properties" is exported as an empty object.
 */
package com.taldevia.applicationmetamodel.model;

import org.json.JSONObject;

/**
 * Meta model model properties.
 */
public class MetaModelModelProperties {

    public MetaModelModelProperties() {
    }

    public void export(JSONObject aJson) {
    }

}
