/*
 * Holds no display settings, so "display-properties" is exported as an empty object.
 */
package com.taldevia.applicationmetamodel.model;

import org.json.JSONObject;

/**
 * Meta model display properties.
 */
public class MetaModelDisplayProperties {

    public MetaModelDisplayProperties() {
    }

    public void export(JSONObject aJson) {
    }

}
