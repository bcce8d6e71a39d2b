package com.taldevia.applicationmetamodel.model;

import org.json.JSONObject;

/**
 * Meta model right properties.
 */
public class MetaModelRightProperties {

    /**
     * Called from MetaModelProperties.export, whose result is stored under "right-properties".
     */
    public void export(JSONObject aJson) {
    }

}
